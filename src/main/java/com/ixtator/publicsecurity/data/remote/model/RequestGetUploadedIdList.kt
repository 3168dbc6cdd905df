/*
 * Gson request body sending an album ID and a version string.
 */
package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName

data class RequestGetUploadedIdList(
    @SerializedName("AlbumID")
    val albumId: String,
    @SerializedName("Ver")
    val ver: String
)
