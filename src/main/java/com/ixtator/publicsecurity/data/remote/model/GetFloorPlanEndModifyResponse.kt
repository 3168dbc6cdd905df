/*
 * Gson maps a JSON reply onto these properties by key: a Result flag, a Message string, a Messages
 * list and a Datas string.
 */
package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName

data class GetFloorPlanEndModifyResponse (

    @SerializedName("Datas") val Datas : String,
    @SerializedName("Message") val Message : String,
    @SerializedName("Messages") val Messages : List<Any>,
    @SerializedName("Result") val Result : Boolean
)
