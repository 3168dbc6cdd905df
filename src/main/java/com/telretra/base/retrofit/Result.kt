/*
 * Models an API outcome as Success, which carries the body, or as one of several failure kinds.
 * Each failure kind has a fixed user-facing msg taken from the constants below, except Error,
 * which carries its own message. The helper functions run a block only on success or only on
 * failure and return the same Result, so calls can be chained.
 */
package com.telretra.base.retrofit

/**
 * Des: 定義 API 回傳的狀態
 */
sealed class Result<DataType>(open val msg: String = "", open val body: DataType? = null) {
    //正常
    class Success<DataType>(override val body: DataType) :
        Result<DataType>()

    //業務API錯誤
    class Error<DataType>(override val msg: String, override val body: DataType? = null) :
        Result<DataType>(msg)

    //伺服器錯誤
    class ApiError<DataType>(val error: String?) : Result<DataType>(msg = API_ERROR)

    //網絡連接問題
    class NetworkError<DataType>(val error: String?) : Result<DataType>(msg = NETWORK_ERROR)

    //未知錯誤
    class UnKnownError<DataType>(val error: String?) : Result<DataType>(msg = ERROR_UNKNOWN)

    //資料解析錯誤
    class JsonConverterError<DataType>(val error: String?) :
        Result<DataType>(msg = DATA_ERROR)

    /** 協程版 */
    suspend fun doWhenSuccessSuspend(dsl: suspend (DataType) -> Unit): Result<DataType> {
        if (this is Success)
            dsl(body)
        return this
    }

    suspend fun doWhenFailSuspend(dsl: suspend (String) -> Unit): Result<DataType> {
        // Every subclass other than Success counts as a failure, and the block receives msg rather
        // than the raw error text.
        if (this !is Success)
            dsl(msg)
        return this
    }


}

const val API_ERROR = "伺服器錯誤"

const val NETWORK_ERROR = "網路連線錯誤，請稍後再試"

const val DATA_ERROR = "資料解析失敗"

const val ERROR_UNKNOWN = "未知錯誤"

const val ERROR_DATA_EMPTY = "查無資料!"





/**
 * body is also passed, and it is non-null only for an Error built with one.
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
