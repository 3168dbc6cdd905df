package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName

// 相簿列表物件
data class LsAlbum(
    @SerializedName("AlbumID")
    val albumID: String,//相簿 ID
    @SerializedName("ImageCount")
    val imageCount : Int, //相簿中照片數量
    @SerializedName("isWithin") //是否為管區
    val isWithin: Boolean,
    @SerializedName("Latitude")
    val latitude:String,
    @SerializedName("Longitude")
    val longitude:String,
    @SerializedName("Name")
    val name: String,//相簿名稱
    @SerializedName("UserID")
    val userID: String?//相簿所歸屬的用戶 ID
)
