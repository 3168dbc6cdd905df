/*
 * Keeps the local store of cases, albums and photos in step with data from the server, and wraps
 * the server calls about a case. insertCase and updateCase turn a GetRowData into an EntityCase,
 * and both build the case's floor plan list the same way. The photo methods build or change
 * EntityPhoto rows from a PointViewData or a local file path. The delete methods remove the photo
 * files from disk before they delete the rows. The remote calls turn the service Result into a
 * Result that carries either the body data or an error message.
 */
package com.ixtator.publicsecurity.data.usecase

import com.telretra.base.retrofit.Result
import com.ixtator.publicsecurity.customview.PointViewData
import com.ixtator.publicsecurity.data.local.DataBase
import com.ixtator.publicsecurity.data.local.model.EntityAlbum
import com.ixtator.publicsecurity.data.local.model.EntityCase
import com.ixtator.publicsecurity.data.local.model.EntityPhoto
import com.ixtator.publicsecurity.data.local.model.FloorPlanData
import com.ixtator.publicsecurity.data.local.model.NotUploadRVUse
import com.ixtator.publicsecurity.data.local.model.PhotoType
import com.ixtator.publicsecurity.data.remote.model.CheckNewCase
import com.ixtator.publicsecurity.data.remote.model.GetFloorPlanEndModifyResponse
import com.ixtator.publicsecurity.data.remote.model.GetRowData
import com.ixtator.publicsecurity.data.remote.model.Request
import com.ixtator.publicsecurity.data.remote.model.RequestCheckNewCase
import com.ixtator.publicsecurity.data.remote.model.RequestGetFloorPlanEndModify
import com.ixtator.publicsecurity.data.remote.model.RequestGetWithinData
import com.ixtator.publicsecurity.data.remote.model.WithinData
import com.ixtator.publicsecurity.data.remote.service.AppService

import java.io.File
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CaseUseCase {
    /**
     * The database service is fetched only on first use, so the database instance must be set up
     * before any method of this object runs.
     */
    private val dbService by lazy { DataBase.getInstance().getLocalDaoService() }

    /**
     * Unlike dbService, the service is taken as soon as the object is first loaded.
     */
    private val appService = AppService.get()

    /**
     * The stored id and albumSize both come from data alone: albumSize counts only the remote
     * albums, while updateCase also adds the local ones. userId is the currently logged-in user.
     */
    suspend fun insertCase(caseId: String, data: GetRowData) {
        dbService.insertCase(
            EntityCase(
                caseId = data.caseID,
                userId = LocalUseCase.getLoginData().userID,
                checkNumber = data.checkNumber,
                address = data.address,
                isSpecial = if (data.isSpecial) "是" else "否",
                albumSize = data.lsAlbum.size,
                caseUpdateDate = data.caseUpdateDate,
                withinUpdateDate = data.withinUpdateDate,
                floorPlanList = getFloorPlanList(data),
                remoteAlbumList = data.lsAlbum,
                placeName = data.name
            )
        )
    }

    /**
     * With a null getRowData the entity is written back as it is, so callers can also use this to
     * save their own changes.
     */
    suspend fun updateCase(entityCase: EntityCase, getRowData: GetRowData?) {
        if (getRowData != null) {
            // Local albums are looked up by the entity's primary id, so they must be read before
            // the entity fields are overwritten.
            val localAlbumList = getAlbumList(entityCase.id)
            entityCase.let {
                it.checkNumber = getRowData.checkNumber
                it.address = getRowData.address
                // The flag is stored as the text "是" or "否", not as a boolean, so readers of
                // isSpecial must compare against these strings.
                it.isSpecial =
                    if (getRowData.isSpecial) "是" else "否"
                // The size counts both sources, for example 2 local albums plus 3 remote ones
                // gives 5.
                it.albumSize = localAlbumList.size + getRowData.lsAlbum.size
                it.caseUpdateDate = getRowData.caseUpdateDate
                it.withinUpdateDate = getRowData.withinUpdateDate
                it.floorPlanList = getFloorPlanList(getRowData)
                it.remoteAlbumList = getRowData.lsAlbum
                it.placeName = getRowData.name
            }
        }
        dbService.updateCase(entityCase)
    }

    private suspend fun getAlbumCount(casePrimaryId: String): Int =
        dbService.queryAlbumCount(casePrimaryId)

    suspend fun getCase(caseId: String): EntityCase? =
        dbService.queryCase(caseId)

    suspend fun getCaseList(): List<EntityCase> =
        dbService.queryCaseList(LocalUseCase.getLoginData().userID)

    suspend fun insertAlbum(entityAlbum: EntityAlbum) {
        dbService.insertAlbum(entityAlbum)
    }

    /**
     * A missing album becomes an error with a fixed message instead of a null.
     */
    suspend fun getAlbum(albumId: String): Result<EntityAlbum> {
        val entityAlbum = dbService.queryAlbum(albumId)

        return if (entityAlbum != null) {
            Result.Success(entityAlbum)
        } else {
            Result.Error(msg = "未知錯誤")
        }
    }

    suspend fun getAlbumList(casePrimaryId: String): List<EntityAlbum> =
        dbService.queryAlbumList(casePrimaryId)

    suspend fun getNotUploadAlbumList(): List<EntityAlbum> {
        return dbService.queryNotUploadAlbumList()
    }

    suspend fun getEntityPhotoList(
        curFloorPlanData: FloorPlanData,
        curAlbum: EntityAlbum
    ): List<EntityPhoto> {
        // Only photos that match both this album's id and the given floor plan are returned.
        return dbService.queryPhotoListByAlbumIdAndFloorPlanData(curAlbum.id, curFloorPlanData)
    }

    /**
     * The photo keeps the point's entityPhotoId as its id, so updateEntityPhotoByViewData and
     * removeEntityPhotoById can later find it with that same id.
     */
    suspend fun addEntityPhotoByPoint(
        floorPlanData: FloorPlanData,
        curAlbum: EntityAlbum,
        pointViewData: PointViewData,
        photoScreenWidth: Int,
        photoScreenHeight: Int
    ) {
        val entityPhoto = EntityPhoto(
            id = pointViewData.entityPhotoId,
            entityCasePrimaryId = curAlbum.entityCasePrimaryId,
            entityAlbumPrimaryId = curAlbum.id,
            floorPlanData = floorPlanData,
            photoContent = pointViewData.content,
            photoLocalUrl = pointViewData.photoLocalUrl,
            orientation = pointViewData.orientation,
            missItem = pointViewData.missItem,
            isDefect = if (pointViewData.loseLocation) 1 else 0
        ).apply {
            // The position is set through updateX and updateY with the on-screen width and height,
            // not assigned directly.
            updateX(pointViewData.x, photoScreenWidth)
            updateY(pointViewData.y, photoScreenHeight)
        }
        dbService.insertPhoto(entityPhoto)
    }

    suspend fun addEntityPhoto(
        photoLocalUrl: String,
        curAlbum: EntityAlbum,
        curFloorPlanData: FloorPlanData
    ) {
        // Each plain photo gets a fresh random UUID and empty content. Its other fields keep their
        // constructor defaults.
        val entityPhoto = EntityPhoto(
            id = UUID.randomUUID().toString(),
            entityCasePrimaryId = curAlbum.entityCasePrimaryId,
            entityAlbumPrimaryId = curAlbum.id,
            floorPlanData = curFloorPlanData,
            photoContent = "",
            photoLocalUrl = photoLocalUrl
        )
        dbService.insertPhoto(entityPhoto)
    }

    suspend fun updateEntityPhotoByViewData(pointViewData: PointViewData) {
        // If no stored photo has the point's id, the safe-call chain ends here and nothing is
        // written.
        dbService.queryPhoto(pointViewData.entityPhotoId)?.apply {
            photoContent = pointViewData.content
            photoLocalUrl = pointViewData.photoLocalUrl
            orientation = pointViewData.orientation
            isDefect = if (pointViewData.loseLocation) 1 else 0
            missItem = pointViewData.missItem
        }?.also { dbService.updatePhoto(it) }
    }

    suspend fun updateEntityPhoto(entityPhoto: EntityPhoto) {
        dbService.updatePhoto(entityPhoto)
    }

    suspend fun removeEntityPhotoById(id: String) {
        dbService.removePhoto(id)
    }


    /**
     * Every server floor becomes a LivePhotos entry with specifyFloorPlan set to true. The two
     * fixed entries are always appended last. For example, 2 server floors give a list of 4, with
     * the "none" entry and then the exterior entry at the end.
     */
    private suspend fun getFloorPlanList(data: GetRowData): List<FloorPlanData> =
        withContext(Dispatchers.Default) {
            data.lsFloor
                .map {
                    FloorPlanData(
                        id = it.floorPlanId,
                        name = it.name,
                        url = it.url,
                        photoType = PhotoType.LivePhotos,
                        photoWidth = it.width,
                        photoHeight = it.height,
                        specifyFloorPlan = true
                    )
                }.toMutableList().apply {
                    add(FloorPlanData(name = "不指定平面圖", photoType = PhotoType.None))
                    add(FloorPlanData(name = "建物外觀拍攝", photoType = PhotoType.Exterior))
                }
        }

    suspend fun getAlbumAllPhotoSize(albumId: String): Int {
        return dbService.queryPhotoListSize(albumId)
    }

    suspend fun updateAlbum(album: EntityAlbum) {
        dbService.updateAlbum(album)
    }

    suspend fun updateAlbums(albums: List<EntityAlbum>) {
        dbService.updateAlbums(albums)
    }

    suspend fun deleteCases(entityCaseList: List<EntityCase>) {
        entityCaseList.forEach {
            // The photo list is read before the case row is deleted, so the file paths can still
            // be found.
            dbService.queryPhotoListByCase(it.id).also { deletePhotoFiles(it) }
            dbService.deleteCase(it)
        }
    }

    suspend fun deleteAlbums(entityAlbumList: List<EntityAlbum>) {
        entityAlbumList.forEach {
            // As with cases, each album's photo files are removed first and then the album row.
            dbService.queryPhotoListByAlbumId(it.id).also { deletePhotoFiles(it) }
            dbService.deleteAlbum(it)
        }
    }

    private suspend fun deletePhotoFiles(entityPhotoList: List<EntityPhoto>) =
        withContext(Dispatchers.Default) {
            // runCatching keeps one failing file from stopping the rest. A false return from
            // delete is ignored as well.
            entityPhotoList.forEach { runCatching { File(it.photoLocalUrl).delete() } }
        }


    suspend fun getWithin(caseId: String): Result<WithinData> =
        appService.getWithin(
            Request(
                RequestGetWithinData(caseId)
            )
        ).let { rs ->
            when {
                // A successful call still counts as an error when the body's result flag is false.
                // In that case the server's message is passed on.
                rs is Result.Success && rs.body.result -> Result.Success(rs.body.data)
                rs is Result.Success -> Result.Error(msg = rs.body.message)
                else -> Result.Error(msg = rs.msg)
            }
        }

    /**
     * Albums whose case cannot be found are skipped. The list can therefore be shorter than the
     * list of albums not yet uploaded.
     */
    suspend fun getNotUploadAlbumData(): List<NotUploadRVUse> =
        mutableListOf<NotUploadRVUse>().apply {
            getNotUploadAlbumList().forEach { entityAlbum ->
                getCase(entityAlbum.entityCasePrimaryId)?.let {
                    this.add(
                        NotUploadRVUse(
                            caseId = it.id,
                            caseName = it.checkNumber + "-" + it.address,
                            album = entityAlbum
                        )
                    )
                }
            }
        }


    /**
     * The fold gathers the album of each entry, so deleting them also removes their photo files.
     */
    suspend fun deleteNotUploadAlbumData(notUploadRVUseList: List<NotUploadRVUse>) {
        deleteAlbums(
            notUploadRVUseList.fold(mutableListOf()) { list, notUploadRVUse ->
                list.apply { add(notUploadRVUse.album) }
            }
        )
    }

    /**
     * The server is called only after prepareCodeList succeeds. If it fails, its message is
     * returned and no request is sent. The whole body is returned without the result-flag check
     * that getWithin makes.
     */
    suspend fun checkNewCase(caseId: String): Result<CheckNewCase> =
        when (val codeRs = GlobalUseCase.prepareCodeList()) {
            is Result.Success -> {
                when (val rs = appService.chkNewCase(
                    Request(
                        RequestCheckNewCase(
                            CaseID = caseId
                        )
                    )
                )) {
                    is Result.Success -> Result.Success(rs.body)
                    else -> Result.Error(msg = rs.msg)
                }
            }

            else -> Result.Error(msg = codeRs.msg)
        }

    /**
     * Follows the same order as checkNewCase: the code list is prepared first, and a failure there
     * stops the server call.
     */
    suspend fun getFloorPlanEndModify(caseId: String): Result<GetFloorPlanEndModifyResponse> =
        when (val codeRs = GlobalUseCase.prepareCodeList()) {
            is Result.Success -> {
                when (val rs = appService.getFloorPlanEndModify(
                    Request(
                        RequestGetFloorPlanEndModify(
                            CaseID = caseId
                        )
                    )
                )) {
                    is Result.Success -> Result.Success(rs.body)
                    else -> Result.Error(msg = rs.msg)
                }
            }

            else -> Result.Error(msg = codeRs.msg)
        }
}
