package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName
import com.ixtator.publicsecurity.data.usecase.LocalUseCase

/**
 * The UserID default reads LocalUseCase.getLoginData() at each construction, so build this after login
 * data is set. isDelete defaults to true; PhotoTime alone is nullable.
 */
data class RequestUploadPhoto(
    @SerializedName("PhotoID")
    val photoId: String,
    @SerializedName("AlbumID")
    val albumId: String,
    @SerializedName("CaseID")
    val caseID: String,
    @SerializedName("Type")
    val type: String,
    @SerializedName("Note")
    val note: String,
    @SerializedName("Name")
    val name: String,
    @SerializedName("Url")
    val url: String,
    @SerializedName("Width")
    val width: Int,
    @SerializedName("Height")
    val height: Int,
    @SerializedName("Base64")
    val base64: String,
    @SerializedName("isDelete")
    val isDelete: Boolean = true,
    @SerializedName("UserID")
    val userID: String = LocalUseCase.getLoginData().userID,
    @SerializedName("PhotoTime")
    val photoTime: String?
)
