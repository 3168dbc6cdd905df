/*
 * Gson target for one JSON record that pairs a name, address, dates and IDs with lists of albums
 * (LsAlbum) and floor plans (LsFloor). Gson fills the properties by reflection, so a key missing
 * from the JSON leaves null in these non-null types.
 */
package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName

data class GetRowData(
    @SerializedName("Address")
    val address: String,
    @SerializedName("CaseUpdateDate")
    val caseUpdateDate: String, //案件異動日期
    @SerializedName("CheckNumber")
    val checkNumber: String,
    @SerializedName("isSpecial")
    val isSpecial: Boolean, //true為有特殊狀況
    @SerializedName("Name")
    val name: String,
    @SerializedName("WithinUpdateDate")
    val withinUpdateDate: String,//管區異動日期
    @SerializedName("ls_Album")
    val lsAlbum: List<LsAlbum>,
    @SerializedName("ls_Floor")
    val lsFloor: List<LsFloor>,
    @SerializedName("UserID")
    val userID: String,
    @SerializedName("CaseID")
    val caseID: String
)
