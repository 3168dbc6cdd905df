/*
 * Identifies one point by its case, floor, point and user string IDs. Each JSON key matches its
 * property name.
 */
package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName

data class RequestDelPoint(

    @SerializedName("CaseID")
    val CaseID: String,
    @SerializedName("FloorID")
    val FloorID: String,
    @SerializedName("PointID")
    val PointID: String,
    @SerializedName("UserID")
    val UserID: String

)
