/*
 * Wraps the list of Point coordinates that Gson maps from the ls_Coordinate key.
 */
package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName

data class WithinData(
    @SerializedName("ls_Coordinate")
    val lsCoordinate: List<Point>,
)
