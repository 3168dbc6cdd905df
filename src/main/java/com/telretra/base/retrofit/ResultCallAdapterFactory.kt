package com.telretra.base.retrofit

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Adapts calls declared as Call<Result<T>>, which is how Retrofit sees a suspend function that
 * returns Result<T>, so every outcome arrives as a Result. Other return types are left to the
 * default adapters.
 */
class ResultCallAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) {
            return null
        }
        val callType = getParameterUpperBound(0, returnType)
        if (getRawType(callType) != Result::class.java || callType !is ParameterizedType) {
            return null
        }
        return ResultCallAdapter<Any>(getParameterUpperBound(0, callType))
    }
}
