/*
 * Saves the whole MissItem as one Gson JSON string and reads it back.
 */
package com.ixtator.publicsecurity.data.local.model

import androidx.room.TypeConverter
import com.google.gson.Gson

class MissItemConverter {
    @TypeConverter
    fun toMissItem(value: String): MissItem {
        return Gson().fromJson(value, MissItem::class.java)
    }

    @TypeConverter
    fun fromMissItem(value: MissItem): String {
        // By default Gson leaves out null code fields.
        return Gson().toJson(value)
    }
}
