package com.ixtator.publicsecurity.data.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.ixtator.publicsecurity.customview.Orientation
import java.util.UUID

@Entity(
    tableName = "EntityPhoto"
)
/**
 * floorPlanData is kept as one JSON text column and orientation as its enum ordinal, both through
 * the converters listed here.
 */
@TypeConverters(value = [FloorPlanConverter::class, MissItemConverter::class, EnumConverter::class])
data class EntityPhoto(
    @PrimaryKey
    var id: String,
    val entityCasePrimaryId: String,
    val entityAlbumPrimaryId: String,
    val floorPlanData: FloorPlanData,
    var photoContent: String,
    var photoLocalUrl: String,
    var orientation: Orientation = Orientation.None,
    var missItem: MissItem = MissItem(),
    var isDefect: Int = 0,
    var x: Float = 0f,
    var y: Float = 0f,
    val pointId: String = UUID.randomUUID().toString()
) {
    // Scales the stored x (in floor plan photo pixels) to the on-screen width
    fun getX(photoScreenWidth: Int): Float {
        // floorPlanData.photoWidth must be nonzero. For example, with x = 500 on a 2000 px wide
        // plan and a 1000 px wide screen, this returns 250.
        return photoScreenWidth * x / floorPlanData.photoWidth
    }

    // Scales the stored y (in floor plan photo pixels) to the on-screen height
    fun getY(photoScreenHeight: Int): Float {
        return photoScreenHeight * y / floorPlanData.photoHeight
    }

    // Stores an on-screen x back in floor plan photo pixels
    fun updateX(onScreenPhotoX: Float, photoScreenWidth: Int) {
        // Inverse of getX: 250 on a 1000 px screen with a 2000 px plan stores 500.
        x = floorPlanData.photoWidth * onScreenPhotoX / photoScreenWidth
    }

    // Stores an on-screen y back in floor plan photo pixels
    fun updateY(onScreenPhotoY: Float, photoScreenHeight: Int) {
        y = floorPlanData.photoHeight * onScreenPhotoY / photoScreenHeight
    }

    fun getNote(): String {
        // When a floor plan is specified, the note is always empty, whatever photoContent holds.
        return if(!floorPlanData.specifyFloorPlan) photoContent
            else ""
    }
}
