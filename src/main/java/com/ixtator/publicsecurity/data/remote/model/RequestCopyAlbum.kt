/*
 * Pairs an album ID with a case ID, serialized under the keys AlbumID and CaseID.
 */
package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName

data class RequestCopyAlbum(

    @SerializedName("AlbumID")
    val albumId: String,

    @SerializedName("CaseID")
    val caseID: String,

)
