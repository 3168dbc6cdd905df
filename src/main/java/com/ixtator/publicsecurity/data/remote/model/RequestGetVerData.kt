/*
 * Gson request body whose only field, OS, defaults to Android.
 */
package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName

data class RequestGetVerData(
    @SerializedName("OS")
    val os: String = "Android"
)
