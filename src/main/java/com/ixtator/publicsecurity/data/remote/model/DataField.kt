/*
 * Gson model pairing a CaseID with the nullable string list ls_FloorID.
 */
package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName

data class DataField(
    @SerializedName("CaseID")
    val CaseID: String,
    @SerializedName("ls_FloorID")
    val ls_FloorID: List<String?>
)
