package com.ixtator.publicsecurity.data.local.service

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ixtator.publicsecurity.data.local.model.EntityAlbum
import com.ixtator.publicsecurity.data.local.model.EntityCase
import com.ixtator.publicsecurity.data.local.model.EntityPhoto
import com.ixtator.publicsecurity.data.local.model.FloorPlanData

/**
 * DB 處理
 */
@Dao
interface LocalDaoService {
    /**
     * 新增案件
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCase(data: EntityCase)

    /**
     * 移除案件
     */
    @Delete
    suspend fun deleteCase(data: EntityCase)

    /**
     * 更新案件
     */
    @Update
    suspend fun updateCase(data: EntityCase)

    /**
     * 新增相簿
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAlbum(data: EntityAlbum)

    /**
     * 移除相簿
     */
    @Delete
    suspend fun deleteAlbum(data: EntityAlbum)

    /**
     * 更新相簿
     */
    @Update
    suspend fun updateAlbum(data: EntityAlbum)

    /**
     * 更新多筆相簿
     */
    @Update
    suspend fun updateAlbums(albums: List<EntityAlbum>)

    /**
     * 查詢此案被使用者已新增幾個案件
     *
     * @param userId user id
     */
    @Query("SELECT * FROM EntityCase WHERE userId = :userId")
    suspend fun queryCaseList(userId: String): List<EntityCase>

    /**
     * query case by case id
     *
     * @param id case id
     */
    @Query("SELECT * FROM EntityCase WHERE id = :id")
    suspend fun queryCase(id: String): EntityCase?

    /**
     * query album
     *
     * @param albumId album id
     */
    @Query("SELECT * FROM EntityAlbum WHERE id = :albumId")
    suspend fun queryAlbum(albumId: String): EntityAlbum?

    /**
     * 查詢案件底下相簿
     *
     * @param casePrimaryId case 主要 id
     */
    @Query("SELECT * FROM EntityAlbum WHERE entityCasePrimaryId = :casePrimaryId")
    suspend fun queryAlbumList(casePrimaryId: String): List<EntityAlbum>

    /**
     * 查詢此案件底下有幾個相簿
     *
     * @param casePrimaryId case 主要 id
     */
    @Query("SELECT COUNT(id) FROM EntityAlbum WHERE entityCasePrimaryId = :casePrimaryId")
    suspend fun queryAlbumCount(casePrimaryId: String): Int

    /**
     * 查詢尚未上傳至後端的相簿
     */
    @Query("SELECT * FROM EntityAlbum WHERE haveUploaded = 0 AND lock = 1")
    suspend fun queryNotUploadAlbumList(): List<EntityAlbum>

    /**
     * 新增照片
     *
     * @param data photo data
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPhoto(data: EntityPhoto)

    /**
     * query photo by album id
     *
     * @param albumId album id
     */
    @Query("SELECT * FROM EntityPhoto WHERE entityAlbumPrimaryId = :albumId")
    suspend fun queryPhotoListByAlbumId(albumId: String): List<EntityPhoto>

    /**
     * query photo by album id
     *
     * @param albumId album id
     * @param floorPlanData floor plan data
     */
    @Query("SELECT * FROM EntityPhoto WHERE entityAlbumPrimaryId = :albumId AND floorPlanData = :floorPlanData")
    suspend fun queryPhotoListByAlbumIdAndFloorPlanData(
        albumId: String,
        floorPlanData: FloorPlanData
    ): List<EntityPhoto>

    /**
     * 查詢此 album id 照片張數
     *
     * @param albumId album id
     */
    @Query("SELECT COUNT(entityAlbumPrimaryId) FROM EntityPhoto WHERE entityAlbumPrimaryId = :albumId")
    suspend fun queryPhotoListSize(albumId: String): Int

    /**
     * 查詢此案件底下的照片
     *
     * @param casePrimaryId case 主要 id
     */
    @Query("SELECT * FROM EntityPhoto WHERE entityCasePrimaryId = :casePrimaryId")
    suspend fun queryPhotoListByCase(casePrimaryId: String): List<EntityPhoto>

    /**
     * query photo by entityPhotoId
     *
     * @param entityPhotoId photo id
     */
    @Query("SELECT * FROM EntityPhoto WHERE id = :entityPhotoId")
    suspend fun queryPhoto(entityPhotoId: String): EntityPhoto?

    /**
     * update photo
     */
    @Update
    suspend fun updatePhoto(data: EntityPhoto)

    /**
     * remove photo
     *
     * @param entityPhotoId photo id
     */
    @Query("DELETE FROM EntityPhoto WHERE id = :entityPhotoId")
    suspend fun removePhoto(entityPhotoId: String)
}
