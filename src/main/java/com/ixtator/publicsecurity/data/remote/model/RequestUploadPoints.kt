/*
 * Holds one point of a case, tied to a floor and a photo, with X/y coordinates, position text, a
 * defect flag and two defect codes, which Gson writes as JSON under the SerializedName keys.
 */
package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName
import com.ixtator.publicsecurity.data.usecase.LocalUseCase

/**
 * isDelete defaults to true, and userID is read from LocalUseCase.getLoginData() each time an
 * instance is built without one.
 */
data class RequestUploadPoints(
    @SerializedName("PointID")
    val pointId: String,
    @SerializedName("CaseID")
    val caseID: String,//案件ID
    @SerializedName("FloorID")
    val floorId: String,
    @SerializedName("PhotoID")
    val imageId: String,
    @SerializedName("Name")
    val name: String,
    @SerializedName("X")
    val x: Int,
    @SerializedName("y")
    val y: Int,
    @SerializedName("Position")
    val position: String,
    @SerializedName("isDefect")
    val isDefect: Boolean,
    @SerializedName("DefectCode100")
    val code100: String,
    @SerializedName("DefectCode101")
    val code101: String,
    @SerializedName("isDelete")
    val isDelete: Boolean = true,
    @SerializedName("UserID")
    val userID: String = LocalUseCase.getLoginData().userID,
)
