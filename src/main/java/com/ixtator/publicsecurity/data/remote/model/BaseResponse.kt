/*
 * Gson model of a server reply with a success flag and message.
 */
package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName

data class BaseResponse(
    @SerializedName("Result")
    val result: Boolean,
    @SerializedName("Message")
    val message: String
)
