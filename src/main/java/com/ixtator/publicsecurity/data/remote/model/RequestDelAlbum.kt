/*
 * Names a case, an album and a user by string ID, serialized under the same capitalized keys.
 */
package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName

data class RequestDelAlbum(
    @SerializedName("CaseID")
    val CaseID : String,
    @SerializedName("AlbumID")
    val AlbumID : String,
    @SerializedName("UserID")
    val UserID : String
)
