package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The code list to fetch, sent under the key Code ("100" or "101").
 */
data class RequestGetCode(@SerializedName("Code") val code: String)
