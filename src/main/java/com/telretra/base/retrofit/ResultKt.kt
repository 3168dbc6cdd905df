@file:JvmName("ResultKt")

package com.telretra.base.retrofit

const val API_ERROR = "伺服器錯誤"

const val NETWORK_ERROR = "網路連線錯誤，請稍後再試"

const val DATA_ERROR = "資料解析失敗"

const val ERROR_UNKNOWN = "未知錯誤"

const val ERROR_DATA_EMPTY = "查無資料!"





/**
 * Runs for every non-Success state, passing msg and the body. Only Error can carry a non-null
 * body. Because the function is inline, the block can return from the caller.
 */
inline infix fun <DataType> Result<DataType>.doWhenFail(dsl: (String,DataType?) -> Unit): Result<DataType> {
    if (this !is Result.Success)
        dsl(msg,body)
    return this
}

inline infix fun <DataType> Result<DataType>.doWhenSuccess(dsl: (DataType) -> Unit): Result<DataType> {
    if (this is Result.Success)
        dsl(body)
    return this
}
