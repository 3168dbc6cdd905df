/*
 * Gson target for one floor-plan entry. The JSON key PhotoID is read into floorPlanId, and Width
 * and Height are parsed as integers.
 */
package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName

data class LsFloor(
    @SerializedName("PhotoID")
    val floorPlanId: String,
    @SerializedName("Name")
    val name: String,//樓層圖名稱
    @SerializedName("Url")
    val url: String, //樓層圖網址
    @SerializedName("Width")
    val width: Int, //樓層圖之寬
    @SerializedName("Height")
    val height: Int, //樓層圖之高
)
