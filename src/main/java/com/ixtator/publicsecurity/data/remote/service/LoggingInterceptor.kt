/*
 * Logs each HTTP call through OkHttp: the request and its URL before passing it on, then the start
 * of the response body and its status code, all tagged with the URL path, and returns the response
 * unchanged.
 */
package com.ixtator.publicsecurity.data.remote.service

import android.util.Log

import okhttp3.Interceptor

class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val request = chain.request()
        val logTag = request.url.toUrl().path

        Log.d(logTag, "請求 request-----------> $request")
        Log.d(logTag, "----")
        Log.d(logTag, "----")

        Log.d(logTag, "請求 Url -----------------> ${request.url}")
        val response = chain.proceed(request)


        Log.d(logTag, "----")
        Log.d(logTag, "----")


        // peekBody reads at most 1024 bytes without consuming the body, so later readers still get
        // the whole response.
        Log.d(logTag, "回應 ---> ${response.peekBody(1024).string()}")
        Log.d(logTag, "code ---> ${response.code}")


        Log.d(logTag, "----")
        Log.d(logTag, "----")
        return response
    }
}
