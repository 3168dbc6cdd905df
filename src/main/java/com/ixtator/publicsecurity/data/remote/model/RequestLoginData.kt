/*
 * Gson login request body; OS defaults to Android, so callers supply LID, PWD and Ver.
 */
package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName

data class RequestLoginData(
    @SerializedName("LID")
    val lid: String,
    @SerializedName("PWD")
    val pwd: String,
    @SerializedName("OS")
    val os: String = "Android",
    @SerializedName("Ver")
    val ver: String
)
