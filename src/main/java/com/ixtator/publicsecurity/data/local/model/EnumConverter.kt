/*
 * Room stores Orientation as its enum ordinal, so reordering the Orientation constants changes
 * what saved integers mean.
 */
package com.ixtator.publicsecurity.data.local.model

import androidx.room.TypeConverter
import com.ixtator.publicsecurity.customview.Orientation

class EnumConverter {
    @TypeConverter
    fun toOrientation(value: Int): Orientation {
        // An integer outside the ordinal range throws ArrayIndexOutOfBoundsException.
        return Orientation.values()[value]
    }

    @TypeConverter
    fun fromOrientation(value: Orientation): Int {
        return value.ordinal
    }
}
