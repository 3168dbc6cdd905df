/*
 * Wraps a Retrofit call so that every outcome reaches the callback through onResponse as a
 * successful Response holding a Result. A response with a body becomes Success, and an HTTP error
 * becomes ApiError with the error body text. An IOException becomes NetworkError and any other
 * throwable becomes UnKnownError. Callers therefore never get onFailure and must check the Result
 * instead. Only asynchronous enqueue is supported, and the remaining Call members forward to the
 * wrapped call.
 */
package com.telretra.base.retrofit

import android.util.Log
import java.io.IOException
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Des: 封裝 Response
 */
internal class NetworkResultCall<R>(private val delegate: Call<R>) : Call<Result<R>> {

    /**
     * The clone wraps a clone of the delegate, so the copy keeps the same Result mapping.
     */
    override fun clone(): Call<Result<R>> = NetworkResultCall(delegate.clone())

    override fun execute(): Response<Result<R>> =
        throw UnsupportedOperationException("ResultCall doesn't support execute")

    override fun enqueue(callback: Callback<Result<R>>) = delegate.enqueue(object : Callback<R> {

        override fun onResponse(call: Call<R>, response: Response<R>) {
            val path = response.raw().request.url.encodedPathSegments.last()
            val isSuccess = response.isSuccessful
            val data = response.body()
            val errorBody = response.errorBody()
            if (isSuccess) {
                if (data != null) {
                    callback.onResponse(this@NetworkResultCall, Response.success(Result.Success(data)))
                } else {
                    // A 2xx response whose converted body is null becomes JsonConverterError;
                    // NormalResponseConverter returns null when parsing fails.
                    GlobalMessageHandler.responseErrorLog(errorBody?.string())
                    callback.onResponse(
                        this@NetworkResultCall,
                        Response.success(Result.JsonConverterError(errorBody?.string()))
                    )
                }
            } else {
                // the error body can only be read once
                val errorMsg = errorBody?.string()
                GlobalMessageHandler.responseErrorLog(errorMsg)
                callback.onResponse(this@NetworkResultCall, Response.success(Result.ApiError(errorMsg)))
            }
        }

        override fun onFailure(call: Call<R>, throwable: Throwable) {
            GlobalMessageHandler.responseErrorLog(throwable.message)
            // IOException covers transport failures such as timeouts and lost connections, which
            // map to NetworkError.
            val networkResponse: Result<R> = when (throwable) {
                is IOException -> {
                    Log.d("test123", "throwable.message: ${throwable.message}")
                    Result.NetworkError(throwable.message)
                }
                else -> Result.UnKnownError(throwable.message)
            }
            callback.onResponse(this@NetworkResultCall, Response.success(networkResponse))
        }

    })

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
