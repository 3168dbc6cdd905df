/*
 * Turns floor-plan data and remote album lists into Gson JSON text for Room columns, and parses
 * that text back. Each pair of methods must round-trip, so a value written by one method reads
 * back through its partner.
 */
package com.ixtator.publicsecurity.data.local.model

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixtator.publicsecurity.data.remote.model.LsAlbum

class FloorPlanConverter {
    @TypeConverter
    fun fromFloorPlanList(dataList: List<FloorPlanData>): String {
        // The anonymous TypeToken keeps the List element type, which erasure would otherwise lose,
        // so Gson parses elements as FloorPlanData.
        val listType = object : TypeToken<List<FloorPlanData>>() {}.type
        return Gson().toJson(dataList, listType)
    }

    @TypeConverter
    fun toFloorPlanList(str: String): List<FloorPlanData> {
        val listType = object : TypeToken<List<FloorPlanData>>() {}.type
        // If Gson returns null, the elvis fallback gives an empty list instead.
        return Gson().fromJson(str, listType) ?: emptyList()
    }

    @TypeConverter
    fun fromFloorPlan(data: FloorPlanData?): String {
        // A null FloorPlanData is saved as an empty string, and toFloorPlan maps that back to
        // null.
        return data?.let {
            Gson().toJson(it)
        }.orEmpty()
    }

    @TypeConverter
    fun toFloorPlan(str: String): FloorPlanData? {
        if(str.isEmpty()) return null
        else return Gson().fromJson(str, FloorPlanData::class.java)
    }

    @TypeConverter
    fun fromRemoteAlbumList(dataList: List<LsAlbum>): String {
        val listType = object : TypeToken<List<LsAlbum>>() {}.type
        return Gson().toJson(dataList, listType)
    }

    @TypeConverter
    fun toRemoteAlbumList(str: String): List<LsAlbum> {
        val listType = object : TypeToken<List<LsAlbum>>() {}.type
        return Gson().fromJson(str, listType) ?: emptyList()
    }

}
