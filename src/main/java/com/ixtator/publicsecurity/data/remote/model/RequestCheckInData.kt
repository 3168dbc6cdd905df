/*
 * Holds a check-in body made of a case ID plus latitude and longitude. All three are sent as
 * strings, not numbers.
 */
package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName

data class RequestCheckInData(
    @SerializedName("CaseID")
    val caseID: String,
    @SerializedName("Latitude")
    val latitude: String,
    @SerializedName("Longitude")
    val longitude: String
)
