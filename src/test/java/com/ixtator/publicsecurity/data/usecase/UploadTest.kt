/*
 * Drives album uploads from start to finish against a running case server, then checks both the
 * app's local database and what the server holds. Each test logs in, downloads the case with
 * caseId into the local store and builds locked albums with one point photo and one exterior
 * photo. The albums are uploaded either through UploadUseCase directly or through MainActivity's
 * screens. While a test runs, the Handler attached to OkHttpClient's logger collects every logged
 * JSON body that starts with a data key into sent, so tests can check which requests went out and
 * in what order. Server state is read back through AppService calls and from the upload directory
 * named in the server's log.
 */
package com.ixtator.publicsecurity.data.usecase

import com.ixtator.publicsecurity.navHost
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixtator.publicsecurity.R
import com.ixtator.publicsecurity.clickDialog
import com.ixtator.publicsecurity.customview.Orientation
import com.ixtator.publicsecurity.customview.PointViewData
import com.ixtator.publicsecurity.data.local.model.EntityAlbum
import com.ixtator.publicsecurity.data.local.model.EntityCase
import com.ixtator.publicsecurity.data.local.model.MissItem
import com.ixtator.publicsecurity.data.local.model.PhotoType
import com.ixtator.publicsecurity.data.remote.model.CodeData
import com.ixtator.publicsecurity.data.remote.model.GetRowData
import com.ixtator.publicsecurity.data.remote.model.LsFloor
import com.ixtator.publicsecurity.data.remote.model.Request
import com.ixtator.publicsecurity.data.remote.model.RequestGetRowData
import com.ixtator.publicsecurity.data.remote.model.RequestGetUploadedIdList
import com.ixtator.publicsecurity.data.remote.service.AppService
import com.ixtator.publicsecurity.databinding.ItemPhotoDirBinding
import com.ixtator.publicsecurity.ui.MainActivity
import com.ixtator.publicsecurity.waitForDialog
import com.ixtator.publicsecurity.waitUntil
import com.telretra.base.retrofit.Result
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Collections
import java.util.UUID
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class UploadTest {
    /**
     * The case the server knows; downloadCase fetches it and serverAlbums reads its album list
     * back through getRow.
     */
    private val caseId = "6f1c2a9e-3b4d-4e5f-8a7b-1c2d3e4f5a01"
    private val appService = AppService.get()
    /**
     * A real 4x4 JPEG, encoded once per test instance, so that the bytes the server stores can be
     * compared with contentEquals against what photoFile wrote.
     */
    private val jpeg = ByteArrayOutputStream().also {
        ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", it)
    }.toByteArray()

    // the request bodies the app's OkHttp client logs (its HttpLoggingInterceptor, level BODY)
    private val sent = Collections.synchronizedList(mutableListOf<JsonObject>())
    /**
     * On the JVM, OkHttp's logging interceptor writes its lines through java.util.logging under
     * this logger's name, so a handler added here sees every request and response line.
     */
    private val okHttpLog = Logger.getLogger(OkHttpClient::class.java.name)
    private val capture = object : Handler() {
        override fun publish(record: LogRecord) {
            // Only whole lines that begin with the data key are parsed as JSON; header lines,
            // arrow markers and bodies shaped otherwise are ignored, so they never reach sent.
            if (record.message.startsWith("{\"data\"")) sent.add(JsonParser.parseString(record.message).asJsonObject)
        }
        override fun flush() {}
        override fun close() {}
    }

    @Before
    fun setUp() {
        // The handler is attached only after login succeeds, so the login request body never
        // appears in sent; a failed login fails every test here before any upload.
        assertTrue(runBlocking { GlobalUseCase.login("inspector1", "pass1234", false) } is Result.Success)
        okHttpLog.addHandler(capture)
    }

    @After
    fun tearDown() {
        // The logger is shared across the whole process, so the handler must come off or it would
        // keep filling this instance's list during later tests.
        okHttpLog.removeHandler(capture)
    }

    /**
     * The digits in the fixed name come back as the formatted PhotoTime in the first test. With
     * write false only the path is built, which lets a photo row point at a file that is not there
     * yet.
     */
    private fun photoFile(tag: String, write: Boolean = true) =
        File(RuntimeEnvironment.getApplication().filesDir, "file20240102030405_$tag.jpg")
            .also { if (write) it.writeBytes(jpeg) }

    /**
     * Downloading the same case again adds another local case, so the new one is found as the id
     * absent from the list taken before; first throws if none was added.
     */
    private suspend fun downloadCase(): EntityCase {
        val before = CaseUseCase.getCaseList().map { it.id }
        assertTrue(GlobalUseCase.downloadCase(caseId, "") is Result.Success)
        return CaseUseCase.getCaseList().first { it.id !in before }
    }

    /** A finished (locked) album: a point on the case's first plan and an exterior photo, its file written if [exterior]. */
    private suspend fun newAlbum(ec: EntityCase, name: String, exterior: Boolean = true): EntityAlbum {
        val album = EntityAlbum(UUID.randomUUID().toString(), ec.id, "25.033", "121.565", ec.floorPlanList, name, 1, lock = 1)
        CaseUseCase.insertAlbum(album)
        // Point at 100,50 facing RIGHT, marked as lost location with a defect code pair; the first
        // test expects these back as X 100, y 50, Position E, isDefect true and the two codes.
        val point = PointViewData(
            UUID.randomUUID().toString(), 100f, 50f, "防火門", photoFile("p$name").path, Orientation.RIGHT,
            loseLocation = true, missItem = MissItem(CodeData("01000001", "", ""), CodeData("01010003", "", "01000001"))
        )
        // The point photo goes on the first plan flagged specifyFloorPlan at size 400 by 300, and
        // that 400 is later checked as Width.
        CaseUseCase.addEntityPhotoByPoint(ec.floorPlanList.first { it.specifyFloorPlan }, album, point, 400, 300)
        // The photo row always stores this path, but the file exists only when exterior is true.
        CaseUseCase.addEntityPhoto(photoFile("e$name", exterior).path, album, ec.floorPlanList.first { it.photoType == PhotoType.Exterior })
        return album
    }

    /**
     * Collects the photos of every floor plan of the album, in plan order; for albums made by
     * newAlbum this yields two.
     */
    private suspend fun photosOf(album: EntityAlbum) = album.floorPlanList.flatMap { CaseUseCase.getEntityPhotoList(it, album) }

    /**
     * The cast throws ClassCastException when the call fails, so a server error fails the test
     * here.
     */
    private suspend fun serverPhotoIds(albumId: String, ver: Int): Set<String> =
        (appService.getUploadedPhotoIdList(Request(RequestGetUploadedIdList(albumId, ver.toString()))) as Result.Success)
            .body.data.toSet()

    private suspend fun serverAlbums() =
        (appService.getRow(Request(RequestGetRowData(caseId))) as Result.Success).body.data.lsAlbum

    private fun sentPhotos() =
        sent.map { it["data"] }.filter { it.isJsonObject && it.asJsonObject.has("Base64") }.map { it.asJsonObject }

    /**
     * Collects every object of every array-valued body that carries key; arrays carry points, and
     * those with X are point additions.
     */
    private fun sentArrays(key: String) = sent.flatMap { dataArray(it) }.filter { it.has(key) }

    /** Where the stand-in keeps an uploaded photo (its upload dir is printed in its log). */
    private fun serverFile(albumId: String, ver: Int, photoId: String): File {
        // TMPDIR falls back to /tmp; the first uploads line in the server's log names the root,
        // under which each photo sits as album id, version and photo id.
        val log = File(System.getenv("TMPDIR") ?: "/tmp", "caseserver-18080.log").readText()
        return File(Regex("uploads (\\S+)").find(log)!!.groupValues[1], "$albumId/$ver/$photoId.jpg")
    }

    @Test
    fun aNewAlbumReachesTheServerWithItsPhotosAndPoints() = runBlocking {
        val ec = downloadCase()
        val album = newAlbum(ec, "U1-${UUID.randomUUID()}")
        val photos = photosOf(album)

        // A fresh album has no upload version yet, so this first upload opens version 1.
        assertTrue(UploadUseCase.uploadAlbum(album) is Result.Success)

        val stored = CaseUseCase.getAlbum(album.id).body!!
        // All three are 1: the album is uploaded, its current version is 1 and that version
        // finished.
        assertEquals(listOf(1, 1, 1), listOf(stored.haveUploaded, stored.curUploadVersion, stored.curVersionUploadSuccess))
        assertEquals(photos.map { it.id }.toSet(), serverPhotoIds(album.id, 1))
        photos.forEach { assertTrue(serverFile(album.id, 1, it.id).readBytes().contentEquals(jpeg)) }
        // The server's imageCount of 2 counts the point photo and the exterior photo.
        assertEquals(2, serverAlbums().single { it.albumID == album.id }.imageCount)
        val plan = ec.floorPlanList.first { it.specifyFloorPlan }
        val pointPhoto = photos.single { it.floorPlanData.specifyFloorPlan }
        // X and y read back as 100 and 50, not 100.0, so the float coordinates are sent without a
        // fraction; Orientation.RIGHT goes out as E.
        val point = sentArrays("X").single { it["PointID"].asString == pointPhoto.pointId }
        assertEquals(
            listOf(plan.id, pointPhoto.id, "100", "50", "E", "true", "01000001", "01010003"),
            listOf("FloorID", "PhotoID", "X", "y", "Position", "isDefect", "DefectCode100", "DefectCode101").map { point[it].asString }
        )
        // PhotoTime is taken from the digits in the file name; Name and Url come from the plan and
        // Width from the size given to addEntityPhotoByPoint.
        val photo = sentPhotos().single { it["PhotoID"].asString == pointPhoto.id }
        assertEquals(
            listOf("2024-01-02 03:04:05", plan.name, plan.url, "400"),
            listOf("PhotoTime", "Name", "Url", "Width").map { photo[it].asString }
        )
    }

    @Test
    fun theSelectedNotUploadedAlbumsUploadFromTheirList() {
        val albums = runBlocking {
            // starts from an empty list
            CaseUseCase.deleteNotUploadAlbumData(CaseUseCase.getNotUploadAlbumData())
            val ec = downloadCase()
            listOf(newAlbum(ec, "N1-${UUID.randomUUID()}"), newAlbum(ec, "N2-${UUID.randomUUID()}"))
        }
        // Both albums are in the not-uploaded list before the activity starts.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btnNotUploadAlbum)!!.performClick()
        // Waits until exactly the two new albums are shown; each row is then tapped once to select
        // it.
        val rv = waitForRows(activity, R.id.rv) { it.size == 2 }
        rows(rv).forEach { it.root.performClick() }
        activity.findViewById<View>(R.id.btnUpload)!!.performClick()
        // The confirmation names how many albums are selected, here 2.
        waitForDialog("確認是否上傳所選的2個相簿？")
        clickDialog()
        waitForDialog("上傳成功！")

        // Uploaded albums leave the not-uploaded list, so it ends empty.
        assertEquals(0, rv.adapter!!.itemCount)
        val remote = runBlocking { serverAlbums() }.map { it.albumID }
        albums.forEach { album ->
            assertTrue(album.id in remote)
            assertEquals(1, runBlocking { CaseUseCase.getAlbum(album.id) }.body!!.haveUploaded)
        }
    }

    @Test
    fun aReUploadAfterSuccessMovesToTheNextVersionAndClearsTheOldPoints() {
        val name = "R-${UUID.randomUUID()}"
        val (ec, album) = runBlocking { downloadCase().let { it to newAlbum(it, name) } }
        assertTrue(runBlocking { UploadUseCase.uploadAlbum(album) } is Result.Success)
        val photos = runBlocking { photosOf(album) }
        val pointId = photos.single { it.floorPlanData.specifyFloorPlan }.pointId
        // Cleared so only the requests of the re-upload are inspected below.
        sent.clear()

        // the case's album list offers the re-upload of an uploaded album
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.navHost
        // CaseKey takes the local primary id of the case, not caseId.
        navHost.navController.navigate(R.id.managerDirAlbumFragment, bundleOf("CaseKey" to ec.id))
        val rv = waitForRows(activity, R.id.rvLocal) { rows -> rows.any { it.txtTitle.text == name } }
        // The row is found by album name, since other tests' albums of the same case can be listed
        // too.
        rows(rv).single { it.txtTitle.text == name }.btnReUpload.performClick()
        waitForDialog("重傳成功！")

        val stored = runBlocking { CaseUseCase.getAlbum(album.id) }.body!!
        // A re-upload after a finished version opens version 2 and completes it.
        assertEquals(listOf(2, 1), listOf(stored.curUploadVersion, stored.curVersionUploadSuccess))
        // A point deletion is an array entry with PointID but no X; it must be sent before the
        // album update, which is the only body whose data object has ImageCount.
        val delPoint = sent.indexOfFirst { body -> dataArray(body).any { !it.has("X") && it["PointID"].asString == pointId } }
        val updAlbum = sent.indexOfFirst { it["data"].isJsonObject && it["data"].asJsonObject.has("ImageCount") }
        // The range check also fails when either index is -1: a missing deletion falls outside it
        // and a missing update leaves it empty.
        assertTrue(delPoint in 0 until updAlbum)
        // The album update carries the new version.
        assertEquals(2, sent[updAlbum]["data"].asJsonObject["Ver"].asInt)
        assertTrue(sentArrays("X").any { it["PointID"].asString == pointId })
        // The server drops version 1's photos and holds every photo under version 2.
        assertEquals(emptySet<String>(), runBlocking { serverPhotoIds(album.id, 1) })
        assertEquals(photos.map { it.id }.toSet(), runBlocking { serverPhotoIds(album.id, 2) })
    }

    @Test
    fun anUnfinishedUploadResumesItsVersionSendingOnlyTheMissingPhotos() = runBlocking {
        val name = "M-${UUID.randomUUID()}"
        // the exterior photo's file is not there yet, so the server refuses that photo
        val album = newAlbum(downloadCase(), name, exterior = false)
        val photos = photosOf(album)
        val missing = photos.single { !it.floorPlanData.specifyFloorPlan }
        // The server refuses the photo whose file is missing, and the use case reports its
        // message.
        assertEquals("上傳失敗！錯誤訊息:照片內容錯誤", UploadUseCase.uploadAlbum(album).msg)
        val unfinished = CaseUseCase.getAlbum(album.id).body!!
        // Version 1 stays open and unfinished: not uploaded, version 1, success 0.
        assertEquals(
            listOf(0, 1, 0), listOf(unfinished.haveUploaded, unfinished.curUploadVersion, unfinished.curVersionUploadSuccess)
        )
        assertTrue(CaseUseCase.getNotUploadAlbumData().any { it.album.id == album.id })

        // Writes the missing exterior file at the same path the photo row already holds.
        photoFile("e$name")
        sent.clear()
        assertTrue(UploadUseCase.uploadAlbum(unfinished) is Result.Success)

        // Resuming version 1 sends only the photo the server lacks.
        assertEquals(listOf(missing.id), sentPhotos().map { it["PhotoID"].asString })
        // No body has ImageCount, so resuming the open version sends no album update.
        assertTrue(sent.none { it["data"].isJsonObject && it["data"].asJsonObject.has("ImageCount") })
        assertEquals(photos.map { it.id }.toSet(), serverPhotoIds(album.id, 1))
        val done = CaseUseCase.getAlbum(album.id).body!!
        assertEquals(listOf(1, 1, 1), listOf(done.haveUploaded, done.curUploadVersion, done.curVersionUploadSuccess))
    }

    @Test
    fun aDeletedCaseOrOneTheServerRefusesLeavesTheAlbumNotUploaded() = runBlocking {
        val deleted = downloadCase()
        val orphan = newAlbum(deleted, "D-${UUID.randomUUID()}")
        // Once the local case is deleted, the upload fails before any request mentioning the album
        // goes out.
        CaseUseCase.deleteCases(listOf(deleted))
        assertEquals("上傳失敗！錯誤訊息:該案件已刪除，無法上傳！", UploadUseCase.uploadAlbum(orphan).msg)
        assertTrue(sent.none { it.toString().contains(orphan.id) })

        // a case the server does not know: its updAlbum fails with the server's message
        val unknownId = UUID.randomUUID().toString()
        // A single 400 by 300 floor for a case id the server does not know.
        val floor = LsFloor("plan-$unknownId", "1F", "", 400, 300)
        CaseUseCase.insertCase(unknownId, GetRowData("地址", "", "X0", false, "不明", "", emptyList(), listOf(floor), "U0001", unknownId))
        // newAlbum needs a specifyFloorPlan plan and an Exterior plan in the stored case, and
        // first throws if either is absent.
        val album = newAlbum(CaseUseCase.getCaseList().single { it.caseId == unknownId }, "F-${UUID.randomUUID()}")
        assertEquals("上傳失敗！錯誤訊息:查無此案件", UploadUseCase.uploadAlbum(album).msg)
        // The refused album update leaves the album not uploaded and still listed, and no photo
        // reached version 1 on the server.
        assertEquals(0, CaseUseCase.getAlbum(album.id).body!!.haveUploaded)
        assertTrue(CaseUseCase.getNotUploadAlbumData().any { it.album.id == album.id })
        assertEquals(emptySet<String>(), serverPhotoIds(album.id, 1))
    }

    /**
     * Binds only the rows currently laid out as children, not every adapter item.
     */
    private fun rows(rv: RecyclerView) = (0 until rv.childCount).map { ItemPhotoDirBinding.bind(rv.getChildAt(it)) }

    /** The current page's list [id] once its shown rows meet [ready]. */
    private fun waitForRows(activity: MainActivity, id: Int, ready: (List<ItemPhotoDirBinding>) -> Boolean): RecyclerView {
        val navHost = activity.navHost
        var rv: RecyclerView? = null
        waitUntil {
            // The list is looked up again on each pass because the shown page and its view change
            // while navigation settles; a null view just keeps waiting.
            rv = navHost.childFragmentManager.primaryNavigationFragment?.view?.findViewById(id)
            rv?.let { ready(rows(it)) } == true
        }
        return rv!!
    }

    /**
     * Data that is not an array gives an empty list, so object bodies add nothing.
     */
    private fun dataArray(body: JsonObject) =
        body["data"].let { if (it.isJsonArray) it.asJsonArray.map { e -> e.asJsonObject } else emptyList() }
}
