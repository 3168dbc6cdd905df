/*
 * Gson target mapping the JSON keys NAME and UserID to name and userID.
 */
package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName

data class LoginData(
    @SerializedName("NAME")
    val name: String,
    @SerializedName("UserID")
    val userID: String
)
