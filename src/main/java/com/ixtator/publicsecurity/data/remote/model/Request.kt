/*
 * Wraps a payload of any type so that it serializes under the JSON key data.
 */
package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName

data class Request<RequestDataType>(@SerializedName("data")val data:RequestDataType      )
