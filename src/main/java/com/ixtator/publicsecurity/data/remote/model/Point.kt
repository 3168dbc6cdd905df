/*
 * Carries one coordinate: y maps to the JSON key Latitude and x to Longitude.
 */
package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName

data class Point(@SerializedName("Latitude")val y:Double, @SerializedName("Longitude")val x:Double)
