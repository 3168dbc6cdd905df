package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName
import com.ixtator.publicsecurity.data.usecase.LocalUseCase

/**
 * The UserID default reads LocalUseCase.getLoginData() at each construction, so build this after login
 * data is set. Ver is an Int here.
 */
data class RequestUploadAlbum(
    @SerializedName("AlbumID")
    val albumId: String,
    @SerializedName("CaseID")
    val caseID: String,
    @SerializedName("Name")
    val name: String,
    @SerializedName("ImageCount")
    val imgCount: Int,
    @SerializedName("Latitude")
    val lat: String,
    @SerializedName("Longitude")
    val lng: String,
    @SerializedName("isWithin")
    val isWithIn: Boolean,
    @SerializedName("isDelete")
    val isDelete: Boolean = false,
    @SerializedName("UserID")
    val userID: String = LocalUseCase.getLoginData().userID,
    @SerializedName("Ver")
    val version: Int
)
