/*
 * Describes one photo for JSON transfer: its album, case, photo and user IDs, pixel width and
 * height, name, note, type, URL, delete flag and the image content as a Base64 string.
 */
package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * photoTime is the only field typed as nullable, so a reply without PhotoTime still fits the type.
 */
data class UploadPhotoData(
    @SerializedName("AlbumID")
    val albumID: String,
    @SerializedName("Base64")
    val base64: String,
    @SerializedName("CaseID")
    val caseID: String,
    @SerializedName("Height")
    val height: Int,
    @SerializedName("Name")
    val name: String,
    @SerializedName("Note")
    val note: String,
    @SerializedName("PhotoID")
    val photoID: String,
    @SerializedName("Type")
    val type: String,
    @SerializedName("Url")
    val url: String,
    @SerializedName("UserID")
    val userID: String,
    @SerializedName("Width")
    val width: Int,
    @SerializedName("isDelete")
    val isDelete: Boolean,
    @SerializedName("PhotoTime")
    val photoTime: String?,
)
