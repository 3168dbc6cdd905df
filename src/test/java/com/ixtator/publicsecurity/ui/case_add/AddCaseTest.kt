/*
 * Covers the add-case screen reached from the menu. Scanning a code looks the case up on the
 * server and stores it with its floor plans; a case already stored offers an update, and an
 * unknown code offers manual input of a four-digit code. Scanning pauses while an outcome dialog
 * shows. Other tests cover leaving during a lookup, a denied camera permission, round trips
 * through LocalDaoService and opening a first-version database file. setUp empties every table and
 * stores a login for U0001, the user the case queries filter on; openAddCase must run before
 * current, scan, main or controller are used.
 */
package com.ixtator.publicsecurity.ui.case_add

import com.ixtator.publicsecurity.navHost
import android.Manifest
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.hardware.Camera
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.ixtator.publicsecurity.R
import com.ixtator.publicsecurity.clickDialog
import com.ixtator.publicsecurity.customview.Orientation
import com.ixtator.publicsecurity.data.local.DataBase
import com.ixtator.publicsecurity.data.local.model.EntityAlbum
import com.ixtator.publicsecurity.data.local.model.EntityCase
import com.ixtator.publicsecurity.data.local.model.EntityPhoto
import com.ixtator.publicsecurity.data.local.model.FloorPlanData
import com.ixtator.publicsecurity.data.local.model.MissItem
import com.ixtator.publicsecurity.data.local.model.PhotoType
import com.ixtator.publicsecurity.data.local.service.LocalDaoService
import com.ixtator.publicsecurity.data.remote.model.CodeData
import com.ixtator.publicsecurity.data.remote.model.LoginData
import com.ixtator.publicsecurity.data.remote.model.LsAlbum
import com.ixtator.publicsecurity.data.usecase.LocalUseCase
import com.ixtator.publicsecurity.shownDialog
import com.ixtator.publicsecurity.ui.MainActivity
import com.ixtator.publicsecurity.ui.MenuFragment
import com.ixtator.publicsecurity.waitForDialog
import com.ixtator.publicsecurity.waitUntil
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class AddCaseTest {

    private val caseId = "6f1c2a9e-3b4d-4e5f-8a7b-1c2d3e4f5a01"
    private lateinit var dao: LocalDaoService
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        val db = DataBase.getInstance()
        // Room refuses clearAllTables on the main thread, so it runs on its own thread and is
        // joined.
        thread { db.clearAllTables() }.join()
        dao = db.getLocalDaoService()
        // Stored cases are tagged with this userID, and cases queries under it.
        LocalUseCase.storeLoginData(LoginData(name = "王大明", userID = "U0001"))
    }

    private fun current() = main.navHost.childFragmentManager.primaryNavigationFragment

    /** The menu's add-case button, as the user reaches the scanner. */
    private fun openAddCase(cameraGranted: Boolean = true): AddCaseFragment {
        // Granted before the activity starts, so the fragment finds the camera allowed.
        if (cameraGranted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        main.findViewById<View>(R.id.btnAddCase)!!.performClick()
        waitUntil { current() is AddCaseFragment }
        return current() as AddCaseFragment
    }

    /** What the BarcodeView hands the fragment when it decodes [text]. */
    private fun AddCaseFragment.scan(text: String) =
        barcodeResult(BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null))

    private fun cases() = runBlocking { dao.queryCaseList("U0001") }

    @Test
    fun aScannedCaseIsStoredWithItsFloorPlans() {
        // checkQRCodeResult turns the code's '=' back into the id's '-'
        openAddCase().scan(caseId.replace("-", "="))
        waitForDialog("【已將公安申報案件建置於公安申報案件管理中】")

        // single also proves the scan stored exactly one case.
        val case = cases().single()
        assertEquals(caseId, case.caseId)
        assertEquals("信義大樓", case.placeName)
        assertEquals("否", case.isSpecial)
        // The server's two plans come first, followed by one plan of type None and one of type
        // Exterior.
        assertEquals(
            listOf("1F平面圖", "2F平面圖", "不指定平面圖", "建物外觀拍攝"),
            case.floorPlanList.map { it.name })
        assertEquals(
            listOf(PhotoType.LivePhotos, PhotoType.LivePhotos, PhotoType.None, PhotoType.Exterior),
            case.floorPlanList.map { it.photoType })
        assertEquals(400 to 300, case.floorPlanList[0].let { it.photoWidth to it.photoHeight })
        assertTrue(case.floorPlanList[0].specifyFloorPlan)
    }

    @Test
    fun anAlreadyStoredCaseOffersItsUpdate() {
        runBlocking {
            // A stale row under the same caseId, so the scan finds it and asks before replacing
            // it.
            dao.insertCase(EntityCase(caseId = caseId, userId = "U0001", checkNumber = "舊", address = "舊",
                isSpecial = "是", albumSize = 0, caseUpdateDate = "", withinUpdateDate = "",
                floorPlanList = emptyList(), remoteAlbumList = emptyList(), placeName = "舊名"))
        }
        openAddCase().scan(caseId)
        waitForDialog("已有此筆舊名資料")
        clickDialog()

        // The update is written after OK in the background, so the stored name is polled.
        waitUntil { cases().single().placeName == "信義大樓" }
        val case = cases().single()
        assertEquals("A112001", case.checkNumber)
        assertEquals("否", case.isSpecial)
        // The existing row is updated in place, and it now has all four plans.
        assertEquals(4, case.floorPlanList.size)
    }

    @Test
    fun anUnknownCodeOffersManualInputAndAShortCodeDownloadsTheCase() {
        val fragment = openAddCase()
        // Tapping btnTest must lead to the manual-input prompt without storing any case.
        fragment.requireView().findViewById<View>(R.id.btnTest)!!.performClick()
        waitForDialog("是否手動輸入")
        assertTrue(cases().isEmpty())
        clickDialog()

        val edit = shownDialog()!!
        assertEquals("請輸入臨時號碼4碼",
            edit.findViewById<TextView>(com.telretra.base.R.id.txtTitle)!!.text.toString())
        // This four-digit code resolves on the server to a different case, with one plan of its
        // own.
        edit.findViewById<TextView>(com.telretra.base.R.id.edtText)!!.setText("5678")
        clickDialog()
        waitForDialog("【已將公安申報案件建置於公安申報案件管理中】")

        val case = cases().single()
        assertEquals("0d7e8f90-a1b2-4c3d-9e8f-7a6b5c4d3e02", case.caseId)
        assertEquals(listOf("B1平面圖", "不指定平面圖", "建物外觀拍攝"), case.floorPlanList.map { it.name })
    }

    @Test
    fun scanningWaitsUntilTheOutcomesDialogIsClosed() {
        // A back-facing camera lets the BarcodeView open a camera instance under Robolectric.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val fragment = openAddCase()
        val barcodeView = fragment.requireView().findViewById<BarcodeView>(R.id.barcodeView)!!
        fragment.scan("no-such-case")
        waitForDialog("是否手動輸入")
        // paused, so the code still in front of the camera can't fire again
        assertNull(barcodeView.cameraInstance)
        // Cancelling closes the dialog, and scanning resumes by reopening the camera.
        clickDialog(com.telretra.base.R.id.btnCancel)
        assertNull(shownDialog())
        assertNotNull(barcodeView.cameraInstance)
    }

    @Test
    fun leavingBeforeTheAnswerLeavesNoLoadingDialog() {
        openAddCase().scan(caseId)
        // the screen goes away while the lookup runs
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun withoutCameraPermissionItToastsAndGoesBack() {
        openAddCase(cameraGranted = false)
        // The fragment asked for the camera when it opened; answering denied sends it back to the
        // menu with a toast.
        val request = shadowOf(main).lastRequestedPermission
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        waitUntil { current() is MenuFragment }
        assertEquals("無相機權限！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theDatabaseReturnsWhatItStores() {
        val plan = FloorPlanData("p1", "1F", "http://x/p1.png", PhotoType.LivePhotos, 400, 300, true)
        val plans = listOf(plan, FloorPlanData(name = "不指定平面圖", photoType = PhotoType.None))
        val case = EntityCase(caseId = caseId, userId = "U0001", checkNumber = "A1", address = "addr",
            isSpecial = "否", albumSize = 1, caseUpdateDate = "d1", withinUpdateDate = "d2",
            floorPlanList = plans, placeName = "name",
            remoteAlbumList = listOf(LsAlbum("a1", 3, true, "25.03", "121.56", "album", null)))
        val album = EntityAlbum("al", case.id, "25.03", "121.56", plans, "album", 1, lock = 1)
        // The photo has a fractional x, a nested defect code and a non-default orientation, so
        // each must survive storage.
        val photo = EntityPhoto("ph", case.id, album.id, plan, "note", "/p.jpg",
            orientation = Orientation.RIGHT_TOP, missItem = MissItem(CodeData("01", "滅火器", "")),
            isDefect = 1, x = 12.5f, y = 30f)
        runBlocking {
            dao.insertCase(case)
            dao.insertAlbum(album)
            dao.insertPhoto(photo)
            // assertEquals relies on equals, so every stored field, including the converted plan
            // and album lists, must come back equal.
            assertEquals(case, dao.queryCase(case.id))
            assertEquals(album, dao.queryAlbum(album.id))
            assertEquals(1, dao.queryAlbumCount(case.id))
            assertEquals(photo, dao.queryPhoto(photo.id))
            // photos are looked up by their plan's stored form
            assertEquals(listOf(photo), dao.queryPhotoListByAlbumIdAndFloorPlanData(album.id, plan))
        }
    }

    @Test
    fun aFirstVersionDatabaseOpensMigratedAsTheOneInstance() {
        // as on a device that kept the first version's file, before the app's first getInstance
        val instance = DataBase::class.java.getDeclaredField("database").apply { isAccessible = true }
        val kept = instance.get(null) as DataBase
        val file = RuntimeEnvironment.getApplication().getDatabasePath("db")
        // The kept instance is closed only if it uses this same file; otherwise it stays open and
        // is put back at the end.
        val keptHere = kept.openHelper.writableDatabase.path == file.path
        if (keptHere) kept.close()
        SQLiteDatabase.deleteDatabase(file)
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            // The first version's tables, where EntityCase has no placeName column.
            it.execSQL("CREATE TABLE `EntityCase` (`id` TEXT NOT NULL, `caseId` TEXT NOT NULL, `userId` TEXT NOT NULL, `checkNumber` TEXT NOT NULL, `address` TEXT NOT NULL, `isSpecial` TEXT NOT NULL, `albumSize` INTEGER NOT NULL, `caseUpdateDate` TEXT NOT NULL, `withinUpdateDate` TEXT NOT NULL, `floorPlanList` TEXT NOT NULL, `remoteAlbumList` TEXT NOT NULL, PRIMARY KEY(`id`))")
            it.execSQL("CREATE TABLE `EntityAlbum` (`id` TEXT NOT NULL, `entityCasePrimaryId` TEXT NOT NULL, `lat` TEXT NOT NULL, `lng` TEXT NOT NULL, `floorPlanList` TEXT NOT NULL, `name` TEXT NOT NULL, `isWithIn` INTEGER NOT NULL, `lock` INTEGER NOT NULL, `size` INTEGER NOT NULL, `haveUploaded` INTEGER NOT NULL, `curUploadVersion` INTEGER NOT NULL, `curVersionUploadSuccess` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            it.execSQL("CREATE TABLE `EntityPhoto` (`id` TEXT NOT NULL, `entityCasePrimaryId` TEXT NOT NULL, `entityAlbumPrimaryId` TEXT NOT NULL, `floorPlanData` TEXT NOT NULL, `photoContent` TEXT NOT NULL, `photoLocalUrl` TEXT NOT NULL, `orientation` INTEGER NOT NULL, `missItem` TEXT NOT NULL, `isDefect` INTEGER NOT NULL, `x` REAL NOT NULL, `y` REAL NOT NULL, `pointId` TEXT NOT NULL, PRIMARY KEY(`id`))")
            it.execSQL("INSERT INTO EntityCase VALUES ('c1', ?, 'U0001', 'A1', 'addr', '否', 0, '', '', '[]', '[]')", arrayOf(caseId))
            // Version 1 makes Room run its migration when it next opens the file.
            it.version = 1
        }
        // Clearing the field makes the next getInstance build a new database from the file.
        instance.set(null, null)
        try {
            val migrated = DataBase.getInstance()
            // The migration gives the existing row an empty placeName.
            assertEquals("", runBlocking { migrated.getLocalDaoService().queryCase("c1") }!!.placeName)
            assertSame(migrated, DataBase.getInstance())
        } finally {
            // When the kept instance was closed, the migrated one stays as the single instance;
            // otherwise the migrated one is closed and the kept one restored.
            if (!keptHere) {
                DataBase.getInstance().close()
                instance.set(null, kept)
            }
        }
    }
}
