/*
 * Converts a Retrofit response body to T with a Gson type adapter and logs the raw text first. Any
 * failure while reading or parsing is reported and returns null instead of throwing.
 */
package com.telretra.base.retrofit

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import java.io.StringReader
import okhttp3.ResponseBody
import retrofit2.Converter

class TestResponseConverter<T>(private val gson: Gson, private val adapter: TypeAdapter<out T>) :
    Converter<ResponseBody, T> {
    override fun convert(value: ResponseBody): T? {
        try {
            val response = value.string()
            Log.d("測試一下", "response: $response")
            val jsonReader = gson.newJsonReader(StringReader(response))
            val result = adapter.read(jsonReader)
            // Content left after the first value, such as a second object, counts as a failure and
            // is caught below.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            return result
        } catch (e: Throwable) {
            GlobalMessageHandler.responseErrorLog("converter " + e.message)
            return null
        }
    }
}
