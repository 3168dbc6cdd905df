/*
 * Wraps another body converter so that any parse failure is logged and yields a null body, which
 * NetworkResultCall reports as JsonConverterError.
 */
package com.telretra.base.retrofit

import okhttp3.ResponseBody
import retrofit2.Converter

internal class NormalResponseConverter<T>(private val converter: Converter<ResponseBody, T>) :
    Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T? {
        return try {
            converter.convert(value)
        } catch (e: Throwable) {
            GlobalMessageHandler.responseErrorLog("converter ${e.message}")
            null
        }
    }
}
