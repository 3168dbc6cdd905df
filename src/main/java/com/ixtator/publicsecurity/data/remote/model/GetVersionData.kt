/*
 * Gson target for a JSON object holding a Ver string and a Url.
 */
package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName

data class GetVersionData(
    @SerializedName("Ver")
    val ver: String,
    @SerializedName("Url")
    val url: String
)
