/*
 * Gson model of a server reply with a string Datas payload, messages and a Boolean result, in the
 * same shape as CheckNewCase.
 */
package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName

data class DeleteAlbumResponse(
    @SerializedName("Datas")
    val Datas: String,
    @SerializedName("Message")
    val Message: String,
    @SerializedName("Messages")
    val Messages: List<Any>,
    @SerializedName("Result")
    val Result: Boolean
)
