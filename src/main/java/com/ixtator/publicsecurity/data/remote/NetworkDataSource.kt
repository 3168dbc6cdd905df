/*
 * Creates the Retrofit AppService used for server calls when the object is first accessed, with
 * Gson JSON conversion and a base URL taken from the case.server.url system property or a fixed
 * default.
 */
package com.ixtator.publicsecurity.data.remote

import com.ixtator.publicsecurity.data.remote.service.AppService
import com.ixtator.publicsecurity.data.remote.service.LoggingInterceptor
import java.util.Collections
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkDataSource {

    /**
     * AppService
     */
    var appService: AppService

    /**
     * OkHttp
     */
    private val okHttpClient: OkHttpClient
        get() {
            // Each read builds a new client, and init reads it once; a zero call timeout disables
            // the whole-call limit, so only the ten-minute connect, write and read limits apply.
            return OkHttpClient.Builder()
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .callTimeout(0L, TimeUnit.SECONDS)
                .connectTimeout(600L, TimeUnit.SECONDS)
                .writeTimeout(600L, TimeUnit.SECONDS)
                .readTimeout(600L, TimeUnit.SECONDS)
                .addInterceptor(LoggingInterceptor()).build()
        }

    init {
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("case.server.url") ?: "https://api.example/AppWbs/PublicSafety.asmx/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()

        appService = retrofit.create(AppService::class.java)
    }
}
