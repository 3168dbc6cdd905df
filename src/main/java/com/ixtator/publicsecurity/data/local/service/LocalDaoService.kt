package com.ixtator.publicsecurity.data.local.service

import com.ixtator.publicsecurity.data.local.model.EntityAlbum
import com.ixtator.publicsecurity.data.local.model.EntityCase
import com.ixtator.publicsecurity.data.local.model.EntityPhoto
import com.ixtator.publicsecurity.data.local.model.FloorPlanData

/**
 * DB 處理
 */
interface LocalDaoService {
    /**
     * 新增案件
     */
    suspend fun insertCase(data: EntityCase)

    /**
     * 移除案件
     */
    suspend fun deleteCase(data: EntityCase)

    /**
     * 更新案件
     */
    suspend fun updateCase(data: EntityCase)

    /**
     * 新增相簿
     */
    suspend fun insertAlbum(data: EntityAlbum)

    /**
     * 移除相簿
     */
    suspend fun deleteAlbum(data: EntityAlbum)

    /**
     * 更新相簿
     */
    suspend fun updateAlbum(data: EntityAlbum)

    /**
     * 更新多筆相簿
     */
    suspend fun updateAlbums(albums: List<EntityAlbum>)

    /**
     * 查詢此案被使用者已新增幾個案件
     *
     * @param userId user id
     */
    suspend fun queryCaseList(userId: String): List<EntityCase>

    /**
     * query case by case id
     *
     * @param id case id
     */
    suspend fun queryCase(id: String): EntityCase?

    /**
     * query album
     *
     * @param albumId album id
     */
    suspend fun queryAlbum(albumId: String): EntityAlbum?

    /**
     * 查詢案件底下相簿
     *
     * @param casePrimaryId case 主要 id
     */
    suspend fun queryAlbumList(casePrimaryId: String): List<EntityAlbum>

    /**
     * 查詢此案件底下有幾個相簿
     *
     * @param casePrimaryId case 主要 id
     */
    suspend fun queryAlbumCount(casePrimaryId: String): Int

    /**
     * 查詢尚未上傳至後端的相簿
     */
    suspend fun queryNotUploadAlbumList(): List<EntityAlbum>

    /**
     * 新增照片
     *
     * @param data photo data
     */
    suspend fun insertPhoto(data: EntityPhoto)

    /**
     * query photo by album id
     *
     * @param albumId album id
     */
    suspend fun queryPhotoListByAlbumId(albumId: String): List<EntityPhoto>

    /**
     * query photo by album id
     *
     * @param albumId album id
     * @param floorPlanData floor plan data
     */
    suspend fun queryPhotoListByAlbumIdAndFloorPlanData(
        albumId: String,
        floorPlanData: FloorPlanData
    ): List<EntityPhoto>

    /**
     * 查詢此 album id 照片張數
     *
     * @param albumId album id
     */
    suspend fun queryPhotoListSize(albumId: String): Int

    /**
     * 查詢此案件底下的照片
     *
     * @param casePrimaryId case 主要 id
     */
    suspend fun queryPhotoListByCase(casePrimaryId: String): List<EntityPhoto>

    /**
     * query photo by entityPhotoId
     *
     * @param entityPhotoId photo id
     */
    suspend fun queryPhoto(entityPhotoId: String): EntityPhoto?

    /**
     * update photo
     */
    suspend fun updatePhoto(data: EntityPhoto)

    /**
     * remove photo
     *
     * @param entityPhotoId photo id
     */
    suspend fun removePhoto(entityPhotoId: String)
}
