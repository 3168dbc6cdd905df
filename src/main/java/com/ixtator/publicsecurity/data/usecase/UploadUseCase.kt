/*
 * Uploads one locally stored album, its photos and their floor-plan points to the remote service.
 * It also keeps the album's upload version and success flag in the local database, so an
 * interrupted upload can resume later. The public uploadAlbum drives the run. When the previous
 * version finished, it deletes the server's points and album, registers the album under a bumped
 * version and re-sends the points. It then uploads the photos concurrently, marks the version
 * successful and asks the server to copy the album. getResult and getNewResult turn server replies
 * into a bare success or an error with a shared message prefix, and the inline doWhenError lets
 * the main flow return early.
 */
package com.ixtator.publicsecurity.data.usecase

import com.telretra.base.other.toBase64
import com.telretra.base.retrofit.Result
import com.ixtator.publicsecurity.data.local.DataBase
import com.ixtator.publicsecurity.data.local.model.EntityAlbum
import com.ixtator.publicsecurity.data.local.model.EntityCase
import com.ixtator.publicsecurity.data.local.model.EntityPhoto
import com.ixtator.publicsecurity.data.local.service.LocalDaoService
import com.ixtator.publicsecurity.data.remote.model.BaseResponse
import com.ixtator.publicsecurity.data.remote.model.NewBaseResponse
import com.ixtator.publicsecurity.data.remote.model.Request
import com.ixtator.publicsecurity.data.remote.model.RequestCopyAlbum
import com.ixtator.publicsecurity.data.remote.model.RequestDelAlbum
import com.ixtator.publicsecurity.data.remote.model.RequestDelPoint
import com.ixtator.publicsecurity.data.remote.model.RequestGetUploadedIdList
import com.ixtator.publicsecurity.data.remote.model.RequestUploadAlbum
import com.ixtator.publicsecurity.data.remote.model.RequestUploadPhoto
import com.ixtator.publicsecurity.data.remote.model.RequestUploadPoints
import com.ixtator.publicsecurity.data.remote.model.Response
import com.ixtator.publicsecurity.data.remote.model.UploadPhotoData
import com.ixtator.publicsecurity.data.remote.service.AppService
import com.ixtator.publicsecurity.ui.LoginSingleton
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Locale

object UploadUseCase {
    /**
     * The service is fetched once, when the object is first used; the database DAO is resolved
     * only on its first access.
     */
    private val appService: AppService = AppService.get()
    private val dbService: LocalDaoService by lazy { DataBase.getInstance().getLocalDaoService() }

    /**
     * Trace of the version logic: if the stored version is 3 and its success flag is 1, version 4
     * is registered and uploaded. If the flag is 0, version 3 is kept, so a retry continues the
     * same server version.
     */
    suspend fun uploadAlbum(curAlbum: EntityAlbum): Result<BaseResponse> {
        val ec = dbService.queryCase(curAlbum.entityCasePrimaryId)
            ?: return getErrorBaseResponse("該案件已刪除，無法上傳！")
        val list = dbService.queryPhotoListByAlbumId(curAlbum.id)

        // Any flag value other than 1 counts as not yet uploaded.
        val hasUploaded = curAlbum.curVersionUploadSuccess == 1
        val curUploadVersion = curAlbum.curUploadVersion.let {
            if (hasUploaded) it + 1 else it
        }
        // When the flag is not 1, this block is skipped, so in that run no album registration,
        // point deletion or point upload call is made.
        if (hasUploaded) {
            if (list.isNotEmpty()) {
                val specifyFloorPlanPhotoList = list.filter { it.floorPlanData.specifyFloorPlan }
                if (specifyFloorPlanPhotoList.isNotEmpty()) {
                    // The results of this call and of delAlbum are not inspected, so a failure in
                    // either one does not stop the upload.
                    delPoint(ec, specifyFloorPlanPhotoList)
                }
                delAlbum(ec.caseId, curAlbum.id, LoginSingleton.userId)
            }

            // doWhenError is inline, so this return leaves uploadAlbum itself with the error,
            // before the new version is stored locally.
            uploadAlbum(ec, curAlbum, curUploadVersion)
                .doWhenError { return it }
            if (list.isNotEmpty()) {
                val specifyFloorPlanPhotoList = list.filter { it.floorPlanData.specifyFloorPlan }
                if (specifyFloorPlanPhotoList.isNotEmpty()) {
                    // clear the existing points on the server, then upload the local ones
                    delPoint(ec, specifyFloorPlanPhotoList)
                    uploadPoints(ec, specifyFloorPlanPhotoList)
                        .doWhenError { return it }
                }
            }
        }

        curAlbum.curUploadVersion = curUploadVersion // 記錄正在上傳的版本, 未完成時下次沿用
        curAlbum.curVersionUploadSuccess = 0 // 照片上傳完成前, 先將該項次的成功上傳狀態歸零
        // Because this is saved before any photo is sent, a failure in the photo step leaves flag
        // 0 and the bumped version, and the next call takes the resume path.
        dbService.updateAlbum(curAlbum)

        // an unfinished earlier upload skips the photos the server already has
        uploadPhotos(ec, curAlbum, list, !hasUploaded)
            .doWhenError { return it }

        curAlbum.curVersionUploadSuccess = 1 // 照片全部上傳成功後, 將該項次的成功上傳狀態設為1
        curAlbum.setHaveUploaded()
        // The copy request's result is ignored, and success is returned whatever it reports.
        dbService.updateAlbum(curAlbum)
        copyAlbum(ec, curAlbum)
        return getSuccessBaseResponse()
    }

    /**
     * 刪除楝
     * @param entityCase 案件實體
     * @param photoList 單個 Album 內的 Photo 照片集合
     */
    suspend fun delPoint(
        entityCase: EntityCase,
        photoList: List<EntityPhoto>
    ): Result<NewBaseResponse> {
        // Every point deletion is gated on prepareCodeList succeeding; otherwise its message is
        // returned as the error.
        val prepareResult = GlobalUseCase.prepareCodeList()
        if (prepareResult !is Result.Success) return Result.Error(prepareResult.msg)
        val delPointList = mutableListOf<RequestDelPoint>()
        // One delete entry is built per floor-plan photo, and all of them go in a single request.
        // If no photo qualifies, a request with an empty list is still sent.
        photoList.filter { it.floorPlanData.specifyFloorPlan }
            .forEach { photo ->
                val requestDelPoint = RequestDelPoint(
                    entityCase.caseId, photo.floorPlanData.id,
                    photo.pointId, LoginSingleton.userId
                )
                delPointList.add(requestDelPoint)
            }
        return getNewResult(appService.delPoint(Request(delPointList)))
    }

    suspend fun delAlbum(
        caseId: String,
        albumId: String,
        userId: String
    ): Result<NewBaseResponse> {
        // Unlike delPoint, a transport success returns the server body unchanged, without checking
        // its result flag.
        val prepareResult = GlobalUseCase.prepareCodeList()
        if (prepareResult !is Result.Success) return Result.Error(prepareResult.msg)

        val request = Request(RequestDelAlbum(caseId, albumId, userId))
        val result = appService.delAlbum(request)
        if (result !is Result.Success) return Result.Error(result.msg)
        return Result.Success(result.body)
    }

    private suspend fun uploadAlbum(
        albumCase: EntityCase,
        curAlbum: EntityAlbum,
        curUploadVersion: Int
    ): Result<BaseResponse> {
        // The caller supplies the version. The fourth positional field is always sent as 0.
        val request = Request(
            RequestUploadAlbum(
                curAlbum.id,
                albumCase.caseId,
                curAlbum.name,
                0,
                curAlbum.lat,
                curAlbum.lng,
                curAlbum.withIn(),
                version = curUploadVersion
            )
        )
        val response = appService.uploadAlbum(request)
        return getResult(response)
    }

    private suspend fun uploadPoints(
        entityCase: EntityCase,
        photoList: List<EntityPhoto>
    ): Result<BaseResponse> {
        // Only floor-plan photos become points, each marked isDelete = true. A missing code100 or
        // code101 is sent as an empty string.
        val list = photoList.filter { it.floorPlanData.specifyFloorPlan }.map {
            RequestUploadPoints(
                pointId = it.pointId,
                caseID = entityCase.caseId,
                floorId = it.floorPlanData.id,
                imageId = it.id,
                name = it.photoContent,
                x = it.x.toInt(),
                y = it.y.toInt(),
                position = it.orientation.uploadString,
                isDefect = it.isDefect == 1,
                code100 = it.missItem.code100?.code ?: "",
                code101 = it.missItem.code101?.code ?: "",
                isDelete = true
            )
        }
        return getResult(appService.uploadPoints(Request(list)))
    }

    private suspend fun uploadPhotos(
        albumCase: EntityCase,
        curAlbum: EntityAlbum,
        photoList: List<EntityPhoto>,
        needFilterUploadedPhoto: Boolean
    ): Result<BaseResponse> {
        // Filtering happens only on the resume path. It asks the server which photo IDs it already
        // holds for this album at the stored version, and fails if either the call or the body's
        // result flag fails.
        var uploadedPhotoIdList = emptyList<String>()
        if (needFilterUploadedPhoto) {
            val result = appService.getUploadedPhotoIdList(
                Request(RequestGetUploadedIdList(curAlbum.id, curAlbum.curUploadVersion.toString()))
            )
            if (result !is Result.Success) return getErrorBaseResponse(result.msg)
            if (!result.body.result) return getErrorBaseResponse(result.body.message)
            uploadedPhotoIdList = result.body.data
        }

        // Example: the server reports [a, b] and the local photos are [a, b, c], so only c is
        // sent. An empty report sends every photo.
        val filterPhotoList = if (uploadedPhotoIdList.isNotEmpty()) {
            photoList.filter { photo -> uploadedPhotoIdList.none { it == photo.id } }
        } else photoList
        // Results are awaited in list order, and the first failure found is returned. By then the
        // other uploads have already run, because the deferred list is produced only after all of
        // them complete.
        val uploadResultList = getUploadPhotosDeferredList(filterPhotoList, curAlbum, albumCase)
            .map { it.await() }
        for (ut in uploadResultList) {
            if (ut !is Result.Success) return getErrorBaseResponse(ut.msg)
            if (!ut.body.result) return getErrorBaseResponse(ut.body.message)
        }
        return getSuccessBaseResponse()
    }

    private suspend fun copyAlbum(
        albumCase: EntityCase,
        curAlbum: EntityAlbum
    ): Result<BaseResponse> {
        val request = Request(
            data = RequestCopyAlbum(
                curAlbum.id,
                albumCase.caseId
            )
        )
        val result = appService.copyAlbum(request)
        return getResult(result)
    }

    private suspend fun getUploadPhotosDeferredList(
        filterPhotoList: List<EntityPhoto>,
        curAlbum: EntityAlbum,
        albumCase: EntityCase
    ): List<Deferred<Result<Response<UploadPhotoData>>>> =
        withContext(Dispatchers.IO) {
            // withContext returns only after every async child has finished. An exception thrown
            // inside one child cancels the others and propagates out of this call. The file
            // reading and Base64 encoding run on the IO dispatcher.
            filterPhotoList.map { entityPhoto ->
                async {
                    // When the file name has no timestamp, photoTime is the text "null".
                    val uploadPhotoRequest = Request(
                        RequestUploadPhoto(
                            photoId = entityPhoto.id,
                            albumId = curAlbum.id,
                            caseID = albumCase.caseId,
                            type = entityPhoto.floorPlanData.photoType.uploadString,
                            note = entityPhoto.getNote(),
                            name = entityPhoto.floorPlanData.name,
                            url = entityPhoto.floorPlanData.url,
                            width = entityPhoto.floorPlanData.photoWidth,
                            height = entityPhoto.floorPlanData.photoHeight,
                            base64 = entityPhoto.photoLocalUrl.toBase64(),
                            photoTime = getPhotoCaptureTime(entityPhoto.photoLocalUrl).toString()
                        )
                    )
                    appService.uploadPhoto(uploadPhotoRequest)
                }
            }
        }

    /**
     * A transport failure, or a body whose result flag is false, becomes an Error with the
     * prefixed message. A success is replaced by a fresh BaseResponse(true, ""), so the server's
     * body is discarded.
     */
    private fun getResult(result: Result<BaseResponse>): Result<BaseResponse> {
        return if (result !is Result.Success) getErrorBaseResponse(result.msg)
        else {
            if (!result.body.result) getErrorBaseResponse(result.body.message)
            else getSuccessBaseResponse()
        }
    }

    /**
     * Same folding as getResult, but for NewBaseResponse. On success, the returned body has empty
     * strings and an empty list.
     */
    private fun getNewResult(result: Result<NewBaseResponse>): Result<NewBaseResponse> {
        return if (result !is Result.Success) getErrorNewBaseResponse(result.msg)
        else {
            if (!result.body.result) getErrorNewBaseResponse(result.body.message)
            else getSuccessNewBaseResponse()
        }
    }

    /**
     * Both error builders put the same prefix before the message, so callers cannot tell from the
     * text which step failed.
     */
    private fun getErrorBaseResponse(msg: String): Result.Error<BaseResponse> =
        Result.Error("上傳失敗！錯誤訊息:$msg")

    private fun getErrorNewBaseResponse(msg: String): Result.Error<NewBaseResponse> =
        Result.Error("上傳失敗！錯誤訊息:$msg")

    private fun getSuccessBaseResponse(): Result.Success<BaseResponse> {
        return Result.Success(BaseResponse(true, ""))
    }

    private fun getSuccessNewBaseResponse(): Result.Success<NewBaseResponse> {
        return Result.Success(NewBaseResponse("", "", emptyList(), true))
    }

    /**
     * The receiver is returned unchanged. A Success whose body reports failure hands the action a
     * new Error carrying the body's message instead.
     */
    private inline fun Result<BaseResponse>.doWhenError(dsl: (Result<BaseResponse>) -> Unit): Result<BaseResponse> {
        if (this !is Result.Success) {
            dsl(this)
        } else {
            if (!this.body.result) {
                dsl(Result.Error(this.body.message))
            }
        }
        return this
    }

    // the capture time is taken from the "file<yyyyMMddHHmmss>_" part of the local file name
    private fun getPhotoCaptureTime(photoLocalUrl: String): String? {
        // Only the first match is used, and a name without "file<digits>_" yields null. The digits
        // are parsed as yyyyMMddHHmmss and reformatted as yyyy-MM-dd HH:mm:ss, both in the default
        // locale.
        val regex = Regex("file(\\d+)_")
        return regex.find(photoLocalUrl)?.groupValues?.get(1)?.let { timestamp ->
            SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(timestamp)
                ?.let { convertTimestamp ->
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                        convertTimestamp
                    )
                }
        }
    }
}
