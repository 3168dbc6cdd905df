/*
 * Gson model of a server reply carrying a string Datas payload, messages and a Boolean result.
 */
package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName

data class CheckNewCase(
    @SerializedName("Datas")
    val Datas: String,
    @SerializedName("Message")
    val Message: String,
    @SerializedName("Messages")
    val Messages: List<Any>,
    @SerializedName("Result")
    val Result: Boolean
)
