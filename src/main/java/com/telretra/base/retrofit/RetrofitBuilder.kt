/*
 * Builds a Retrofit service on an OkHttp client that logs each exchange twice:
 * HttpLoggingInterceptor logs full bodies, and ApiLogger receives the URL with the response text.
 * The client uses HTTP/1.1 only. The client is built with the Result converter factory and the
 * Result call adapter factory installed.
 */
package com.telretra.base.retrofit

import com.telretra.base.log.ApiLogger
import java.util.Collections
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

object RetrofitBuilder {

    /**
     * 建立連線
     *
     * @param baseUrl baseUrl
     * @param service interface 實體化對象
     * @param interceptors 自定義Interceptor陣列
     */
    fun <Service> create(
        baseUrl: String,
        service: Class<Service>,
        vararg interceptors: Interceptor,
    ): Service {
        val loggingInterceptor = HttpLoggingInterceptor()
            .apply { level = HttpLoggingInterceptor.Level.BODY }
        val interceptor = Interceptor {
            it.request().let { request ->
                val response = it.proceed(request)
                // peekBody copies the body without consuming it, so Retrofit can still read it
                // afterwards; with Long.MAX_VALUE the whole body is buffered.
                ApiLogger.log(
                    request.url.toString(),
                    response.peekBody(Long.MAX_VALUE).string()
                )
                response
            }
        }
        // A callTimeout of 0 sets no overall limit, so only the 600-second connect, write and read
        // limits apply.
        val client = OkHttpClient.Builder()
            .protocols(Collections.singletonList(Protocol.HTTP_1_1))
            .callTimeout(0, TimeUnit.SECONDS)
            .connectTimeout(600, TimeUnit.SECONDS)// 连接超时
            .writeTimeout(600, TimeUnit.SECONDS)//写
            .readTimeout(600, TimeUnit.SECONDS)//读
            .addInterceptor(loggingInterceptor)
            .addInterceptor(interceptor).apply {
                // Interceptors from the caller are added after the two logging ones, in argument
                // order.
                interceptors.forEach {
                    this.addInterceptor(it)
                }
            }
            .build()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(ResultConverterFactory())
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .build()
            .create(service)
    }

}
