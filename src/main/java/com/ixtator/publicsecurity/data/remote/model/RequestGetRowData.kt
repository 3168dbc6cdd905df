/*
 * Builds a row-data body whose case ID defaults to an empty string and whose CaseIDShort defaults
 * to the string "0".
 */
package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName
import com.ixtator.publicsecurity.data.usecase.LocalUseCase

/**
 * When no userID is passed, its default is read from LocalUseCase.getLoginData() each time an
 * instance is built.
 */
data class RequestGetRowData(
    @SerializedName("CaseID")
    val caseID: String = "",
    @SerializedName("UserID")
    val userID: String = LocalUseCase.getLoginData().userID,
    @SerializedName("CaseIDShort")
    val caseIDShort:String = "0"
)
