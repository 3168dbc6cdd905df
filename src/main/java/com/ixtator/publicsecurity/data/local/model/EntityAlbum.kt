/*
 * Holds one album row that belongs to a case and tracks its lock, photo count and upload progress
 * as integer flags.
 */
package com.ixtator.publicsecurity.data.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "EntityAlbum")
data class EntityAlbum(
    @PrimaryKey var id: String,
    val entityCasePrimaryId: String,//外键
    val lat: String,//纬度
    val lng: String,//经度
    val floorPlanList: List<FloorPlanData>,//平面图list
    val name: String,//条目名
    val isWithIn: Int,//1为在内0为在外
    var lock: Int = 0,//1为锁定
    var size: Int = 0,//一个条目内包含的照片数量
    var haveUploaded: Int = 0,//1为已上传
    var curUploadVersion: Int = 0,//正在上传或已上传的版本
    var curVersionUploadSuccess: Int = 1,//1为上版本成功
) {
    /**
     * Every flag check compares against 1, so any other stored value, not just 0, reads as false.
     */
    fun isLock(): Boolean{
        return lock == 1
    }

    fun withIn(): Boolean{
        return isWithIn == 1
    }

    fun setHaveUploaded(){
        haveUploaded = 1
    }

    fun haveUploaded(): Boolean{
        return haveUploaded == 1
    }

    /**
     * The field defaults to 1, so a new album counts as successful until it is set to another
     * value.
     */
    fun isCurTimeUploadSuccess(): Boolean{
        return curVersionUploadSuccess == 1
    }

}
