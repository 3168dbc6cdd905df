/*
 * A Retrofit call adapter that reports the given response type for body conversion and wraps each
 * call in NetworkResultCall.
 */
package com.telretra.base.retrofit

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

internal class ResultCallAdapter<R>(
    private val responseType: Type,
) : CallAdapter<R, NetworkResultCall<R>> {
    override fun responseType(): Type = responseType
    override fun adapt(call: Call<R>): NetworkResultCall<R> = NetworkResultCall(call)
}
