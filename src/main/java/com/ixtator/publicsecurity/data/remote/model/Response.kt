/*
 * A generic reply wrapper that Gson fills, with the typed payload under Datas beside Message and
 * Result.
 */
package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName

data class Response<ResponseDataType>(
    @SerializedName("Datas")
    val data: ResponseDataType,
    @SerializedName("Message")
    val message: String,
    @SerializedName("Result")
    val result: Boolean,
)
