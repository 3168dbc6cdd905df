/*
 * Declares the web service's endpoints as Retrofit suspend POST calls and hands out one shared
 * implementation. Most methods wrap their payload in Request and get the reply inside Result,
 * either as Response<T> carrying typed data or as a BaseResponse/NewBaseResponse status;
 * chkHasFloorPlan is the exception. Callers get the implementation through get(), which builds it
 * with RetrofitBuilder on first use and returns the same object afterwards.
 */
package com.ixtator.publicsecurity.data.remote.service

import com.telretra.base.retrofit.Result
import com.telretra.base.retrofit.RetrofitBuilder
import com.ixtator.publicsecurity.data.remote.model.BaseResponse
import com.ixtator.publicsecurity.data.remote.model.CheckNewCase
import com.ixtator.publicsecurity.data.remote.model.ChkHasFloorPlanResponse
import com.ixtator.publicsecurity.data.remote.model.CodeData
import com.ixtator.publicsecurity.data.remote.model.GetFloorPlanEndModifyResponse
import com.ixtator.publicsecurity.data.remote.model.GetRowData
import com.ixtator.publicsecurity.data.remote.model.GetVersionData
import com.ixtator.publicsecurity.data.remote.model.LoginData
import com.ixtator.publicsecurity.data.remote.model.NewBaseResponse
import com.ixtator.publicsecurity.data.remote.model.Request
import com.ixtator.publicsecurity.data.remote.model.RequestCheckNewCase
import com.ixtator.publicsecurity.data.remote.model.RequestChkHasFloorPlan
import com.ixtator.publicsecurity.data.remote.model.RequestCopyAlbum
import com.ixtator.publicsecurity.data.remote.model.RequestDelAlbum
import com.ixtator.publicsecurity.data.remote.model.RequestDelPoint
import com.ixtator.publicsecurity.data.remote.model.RequestGetCode
import com.ixtator.publicsecurity.data.remote.model.RequestGetFloorPlanEndModify
import com.ixtator.publicsecurity.data.remote.model.RequestGetRowData
import com.ixtator.publicsecurity.data.remote.model.RequestGetUploadedIdList
import com.ixtator.publicsecurity.data.remote.model.RequestGetVerData
import com.ixtator.publicsecurity.data.remote.model.RequestGetWithinData
import com.ixtator.publicsecurity.data.remote.model.RequestLoginData
import com.ixtator.publicsecurity.data.remote.model.RequestUploadAlbum
import com.ixtator.publicsecurity.data.remote.model.RequestUploadPhoto
import com.ixtator.publicsecurity.data.remote.model.RequestUploadPoints
import com.ixtator.publicsecurity.data.remote.model.Response
import com.ixtator.publicsecurity.data.remote.model.UploadPhotoData
import com.ixtator.publicsecurity.data.remote.model.WithinData

import retrofit2.http.Body
import retrofit2.http.POST

interface AppService {

    @POST("Login")
    suspend fun login(@Body loginBody: Request<RequestLoginData>): Result<Response<LoginData>>

    /**
     * The default body lets callers call getVersion() with no arguments; it posts a Request built
     * around a new RequestGetVerData.
     */
    @POST("GetVer")
    suspend fun getVersion(@Body body: Request<RequestGetVerData> = Request(
        RequestGetVerData()
    )): Result<Response<GetVersionData>>

    @POST("getCode")
    suspend fun getCode(@Body body: Request<RequestGetCode>): Result<Response<List<CodeData>>>

    @POST("getWithin")
    suspend fun getWithin(@Body body: Request<RequestGetWithinData>): Result<Response<WithinData>>

    @POST("getRow")
    suspend fun getRow(@Body body: Request<RequestGetRowData>): Result<Response<GetRowData>>

    @POST("delAlbum")
    suspend fun delAlbum(@Body body: Request<RequestDelAlbum>): Result<NewBaseResponse>

    /**
     * The Request wraps a list, so one call sends a batch of points; delPoint does the same for
     * deletions.
     */
    @POST("updPoint")
    suspend fun uploadPoints(@Body body: Request<List<RequestUploadPoints>>): Result<BaseResponse>

    @POST("updAlbum")
    suspend fun uploadAlbum(@Body body: Request<RequestUploadAlbum>): Result<BaseResponse>

    @POST("updPhotos")
    suspend fun uploadPhoto(@Body body: Request<RequestUploadPhoto>): Result<Response<UploadPhotoData>>

    @POST("getAlbumPhotosList")
    suspend fun getUploadedPhotoIdList(@Body body: Request<RequestGetUploadedIdList>): Result<Response<List<String>>>

    @POST("chkNewCase")
    suspend fun chkNewCase(@Body body: Request<RequestCheckNewCase>): Result<CheckNewCase>

    @POST("delPoint")
    suspend fun delPoint(@Body body: Request<List<RequestDelPoint>>): Result<NewBaseResponse>

    /**
     * Unlike the other endpoints, the body is sent without the Request wrapper and the reply comes
     * back bare rather than inside Result.
     */
    @POST("chkHasFloorPlan")
    suspend fun chkHasFloorPlan(@Body body: RequestChkHasFloorPlan): ChkHasFloorPlanResponse

    @POST("getFloorPlanEndModify")
    suspend fun getFloorPlanEndModify(@Body body: Request<RequestGetFloorPlanEndModify>): Result<GetFloorPlanEndModifyResponse>

    @POST("copyAlbum")
    suspend fun copyAlbum(@Body body: Request<RequestCopyAlbum>): Result<BaseResponse>


    companion object {
        // Retrofit requires the base URL to end in a slash, and each relative @POST path, such as
        // Login, is appended after it.
        const val BASE_URL = "https://service.example/AppWbs/PublicSafety.asmx/"
        const val TEST_URL = "https://service.example/AppWbs/PublicSafety.asmx/"

        // Volatile makes one thread's write visible to other threads, which the unlocked first
        // check in get relies on.
        @Volatile
        private var cacheAppService: AppService? = null

        // The outer null test skips locking once the instance exists; the inner test under the
        // lock stops two threads that both saw null from building two instances.
        fun get(): AppService {
            if (cacheAppService == null) {
                synchronized(javaClass) {
                    if (cacheAppService == null) {
                        cacheAppService = RetrofitBuilder.create(
                            baseUrl = System.getProperty("case.server.url") ?: BASE_URL,
                            service = AppService::class.java
                        )
                    }
                }
            }
            // The throw runs only if the cache is still null after the block; otherwise the cached
            // instance is returned.
            return cacheAppService ?: throw Exception("未知錯誤")
        }
    }

}
