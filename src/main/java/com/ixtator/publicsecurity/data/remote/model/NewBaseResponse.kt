/*
 * Holds a server reply that Gson reads from the keys Datas, Message, Messages and Result. Datas
 * arrives as one plain string.
 */
package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName

data class NewBaseResponse(
    @SerializedName("Datas")
    val Datas: String,
    @SerializedName("Message")
    val message: String,
    @SerializedName("Messages")
    val Messages: List<Any>,
    @SerializedName("Result")
    val result: Boolean
)
