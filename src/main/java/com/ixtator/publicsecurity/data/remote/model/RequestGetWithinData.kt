/*
 * Gson request body holding a single case ID, serialized as CaseID.
 */
package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName

data class RequestGetWithinData(
    @SerializedName("CaseID")
    val caseID: String
)
