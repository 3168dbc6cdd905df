/*
 * Gson model of a server reply whose Datas is a list of nullable strings, with messages and a
 * result flag.
 */
package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName

data class ChkHasFloorPlanResponse(
    @SerializedName("Datas")
    val Datas: List<String?>,
    @SerializedName("Message")
    val Message: String,
    @SerializedName("Messages")
    val Messages: List<Any>,
    @SerializedName("Result")
    val Result: Boolean
)
