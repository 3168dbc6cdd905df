/*
 * Holds only a CaseID, serialized under that same key.
 */
package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName

data class RequestGetFloorPlanEndModify(
    @SerializedName("CaseID")
        val CaseID :String
)
