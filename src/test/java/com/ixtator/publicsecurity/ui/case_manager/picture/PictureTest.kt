/*
 * Robolectric tests of ManagerPictureFragment, the page where an album's points are placed on
 * floor plans. The page's status dialog, adding and refusing points, a locked album, scaling,
 * notes on None-type photos, a missing album, an unsaved item pick, recreation and a failed plan
 * check are covered. Before each test every table is cleared and the seeded case is downloaded
 * again by its server id. A test inserts an album with `album()`, may store points directly with
 * `storePoint`, and then opens the page through navigation. It then closes the status dialog and
 * waits for the plan to be laid out. `waitFor` moves the main looper's clock forward on each poll,
 * because the page delays loading a plan, and `db` runs CaseUseCase calls on IO and blocks the
 * test thread until they return.
 */
package com.ixtator.publicsecurity.ui.case_manager.picture

import com.ixtator.publicsecurity.navHost
import com.ixtator.publicsecurity.shownDialogWith
import com.ixtator.publicsecurity.takePictureWithCamera
import android.app.AlertDialog
import android.app.Dialog
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import com.ixtator.publicsecurity.R
import com.ixtator.publicsecurity.chooseInListDialog
import com.ixtator.publicsecurity.clickDialog
import com.ixtator.publicsecurity.customview.PointView
import com.ixtator.publicsecurity.customview.PointViewData
import com.ixtator.publicsecurity.data.local.DataBase
import com.ixtator.publicsecurity.data.local.model.EntityAlbum
import com.ixtator.publicsecurity.data.local.model.EntityCase
import com.ixtator.publicsecurity.data.local.model.FloorPlanData
import com.ixtator.publicsecurity.data.local.model.PhotoType
import com.ixtator.publicsecurity.data.remote.NetworkDataSource
import com.ixtator.publicsecurity.data.remote.service.AppService
import com.ixtator.publicsecurity.data.usecase.CaseUseCase
import com.ixtator.publicsecurity.data.usecase.GlobalUseCase
import com.ixtator.publicsecurity.ui.MainActivity
import com.ixtator.publicsecurity.waitForDialog
import com.ixtator.publicsecurity.waitUntil
import java.io.File
import java.time.Duration
import java.util.UUID
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

// a phone's screen, where the whole plan shows between the buttons
@Config(qualifiers = "w360dp-h740dp")
@RunWith(RobolectricTestRunner::class)
class PictureTest {

    /**
     * The seeded case's server id, used both to download the case and to pick it out of the list.
     */
    private val caseId = "6f1c2a9e-3b4d-4e5f-8a7b-1c2d3e4f5a01"
    private lateinit var case: EntityCase
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    private lateinit var fragment: ManagerPictureFragment

    private fun <T> db(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Before
    fun downloadSeededCase() {
        db {
            // With every table cleared, the case list holds only this download, so `first` below
            // finds exactly this case.
            DataBase.getInstance().clearAllTables()
            GlobalUseCase.login("inspector1", "pass1234", false)
            GlobalUseCase.downloadCase(caseId, "")
        }
        case = db { CaseUseCase.getCaseList() }.first { it.caseId == caseId }
    }

    /**
     * The third argument from the end is the album's lock flag, which defaults to 0; 1 makes the
     * locked album. The album goes into the database before the page is opened.
     */
    private fun album(lock: Int = 0, plans: List<FloorPlanData> = case.floorPlanList) =
        EntityAlbum(UUID.randomUUID().toString(), case.id, "25.033", "121.565", plans, "picture-test", 1, lock)
            .also { db { CaseUseCase.insertAlbum(it) } }

    private fun photos(album: EntityAlbum, plan: FloorPlanData) = db { CaseUseCase.getEntityPhotoList(plan, album) }

    /** Opens the album's picture page as ManagerDirCaseFragment and the album list lead there. */
    private fun open(album: EntityAlbum) {
        // The page reads the case's server id from PictureSingleton, which the list screens set,
        // so it is set here by hand.
        PictureSingleton.caseId = case.caseId
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        val navHost = main.navHost
        // The page's arguments are the album id and the local case id.
        navHost.navController.navigate(
            R.id.managerPictureFragment,
            bundleOf(ManagerPictureFragment.AlbumIdKey to album.id, ManagerPictureFragment.CaseKey to case.id)
        )
        waitFor { navHost.childFragmentManager.primaryNavigationFragment is ManagerPictureFragment }
        fragment = navHost.childFragmentManager.primaryNavigationFragment as ManagerPictureFragment
    }

    /** Waits for the floor-plan status dialog, returns its message and closes it. */
    private fun statusDialog(): String {
        // The status dialog comes up after the page's plan check, so the wait keeps moving the
        // clock forward.
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val message = shadowOf(dialog).message.toString()
        // The positive button closes the dialog, so later dialogs are the only ones showing; the
        // message is read before the click.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        return message
    }

    /** Opens the album, closes the status dialog and waits for the first plan with its [points]. */
    private fun openAtPlan(album: EntityAlbum, points: Int = 0) {
        open(album)
        statusDialog()
        waitForPlan(points)
    }

    /** Like waitUntil, while the main looper's clock goes on (the page waits 300 ms before loading a plan). */
    private fun waitFor(condition: () -> Boolean) = waitUntil {
        // Each poll moves the clock 20 ms, so the page's 300 ms delay passes after about 15 polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        condition()
    }

    /** Waits until the 400x300 plan image is laid out and its points are on it. */
    private fun waitForPlan(points: Int = 0) = waitFor {
        val frame = fragment.binding.touchFrameLayout
        // The plan is 400x300, so a laid-out frame has a height of three quarters of its width; a
        // 1000-pixel-wide frame gives a height of 750. The point count must match as well, so
        // stored points have been drawn.
        frame.width > 0 && frame.height == frame.width * 3 / 4 && pointViews().size == points
    }

    private fun number(point: PointView) = point.requireViewById<TextView>(R.id.textView).text.toString()

    private fun pointViews() = fragment.binding.touchFrameLayout.children.filterIsInstance<PointView>().toList()

    /** A finger's tap at ([x], [y]) of [view], given to the window as the screen would. */
    private fun tap(view: View, x: Float, y: Float) {
        // The tap is turned into window coordinates and sent to the root view, so it reaches the
        // frame through the normal dispatch of touch events.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        // DOWN and UP share one timestamp, which makes a tap and not a drag; idling the looper
        // afterward lets the page's reaction happen.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, at[0] + x, at[1] + y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Add-point mode, a tap on the plan, and the point dialog that opens. */
    private fun tapNewPoint(x: Float, y: Float): Dialog {
        // The page enters add-point mode first; without it, a tap on the plan opens no dialog.
        fragment.binding.btnTypeAddPoint.performClick()
        tap(fragment.binding.touchFrameLayout, x, y)
        return shownDialogWith(R.id.edtName)!!
    }

    /** Taps the point dialog's picture and takes one; waits until the photo replaces the placeholder. */
    private fun takePointPhoto(dialog: Dialog) {
        val picture = dialog.requireViewById<ImageView>(R.id.imgPicUrl)
        waitFor { picture.drawable != null }
        // The placeholder is kept, and the wait compares by identity, so any new drawable (the
        // photo) ends it.
        val placeholder = picture.drawable
        picture.performClick()
        takePictureWithCamera(main)
        waitFor { picture.drawable !== placeholder }
    }

    /** Stores a point at plan pixels ([x], [y]) as the page stores one tapped on a plan shown at its own size. */
    private fun storePoint(album: EntityAlbum, name: String, x: Float, y: Float) = db {
        // Points are stored on the case's first plan. The plan's own width and height are passed
        // as the shown size, so x and y are kept as plan pixels with no scaling.
        val plan = case.floorPlanList.first()
        CaseUseCase.addEntityPhotoByPoint(
            plan, album, PointViewData(UUID.randomUUID().toString(), x, y, name, "/nowhere.jpg"),
            plan.photoWidth, plan.photoHeight
        )
    }

    @Test
    fun aNewPointWithNameAndPhotoIsStoredAndShownNumbered() {
        val album = album()
        open(album)
        // The first status dialog reports that the plan has no problem, together with its last
        // update time.
        assertEquals("平面圖狀態:\n無異常\n\n平面圖最後更新時間:\n2024-02-28 16:45:00", statusDialog())
        waitForPlan()
        val plan = case.floorPlanList.first()
        // The spinner shows the name of the case's first plan.
        assertEquals(plan.name, fragment.binding.spinnerFloorPlan.text.toString())

        val frame = fragment.binding.touchFrameLayout
        // The tap is half the frame's width across and a quarter of its height down, in screen
        // pixels.
        val dialog = tapNewPoint(frame.width / 2f, frame.height / 4f)
        dialog.requireViewById<EditText>(R.id.edtName).setText("配電盤")
        takePointPhoto(dialog)
        dialog.requireViewById<View>(R.id.btnSave).performClick()

        waitFor { photos(album, plan).isNotEmpty() }
        val stored = photos(album, plan).single()
        assertEquals("配電盤", stored.photoContent)
        assertTrue(File(stored.photoLocalUrl).exists())
        // kept in the plan's pixels: the middle column, a quarter of the way down
        assertEquals(plan.photoWidth / 2f, stored.x, 1f)
        assertEquals(plan.photoHeight / 4f, stored.y, 1f)
        assertFalse(dialog.isShowing)
        // The new point is drawn with the number 1.
        assertEquals("1", number(pointViews().single()))
    }

    @Test
    fun aPointWithoutNameOrPhotoIsRefused() {
        val album = album()
        openAtPlan(album)
        // The dialog is first saved with a name and no photo, then with a photo and no name; both
        // attempts get the same refusal.
        val dialog = tapNewPoint(100f, 100f)
        val name = dialog.requireViewById<EditText>(R.id.edtName)
        name.setText("配電盤")
        dialog.requireViewById<View>(R.id.btnSave).performClick()
        waitForDialog("請輸入點位名稱以及拍攝照片")
        clickDialog()

        name.setText("")
        takePointPhoto(dialog)
        dialog.requireViewById<View>(R.id.btnSave).performClick()
        waitForDialog("請輸入點位名稱以及拍攝照片")
        clickDialog()

        // Both refusals leave the dialog open and store nothing; no point is drawn.
        assertTrue(dialog.isShowing)
        assertTrue(pointViews().isEmpty())
        assertTrue(photos(album, case.floorPlanList.first()).isEmpty())
    }

    @Test
    fun aLockedAlbumRefusesEdits() {
        val album = album(lock = 1)
        // The point is stored before the page opens, so the locked album still shows one point.
        storePoint(album, "滅火器", 100f, 75f)
        openAtPlan(album, points = 1)

        // In a locked album, add-point mode is refused with a dialog, and a tap on the plan that
        // follows opens no point dialog.
        fragment.binding.btnTypeAddPoint.performClick()
        waitForDialog("該相簿已鎖定！無法進行新增點位")
        clickDialog()
        tap(fragment.binding.touchFrameLayout, 200f, 100f)
        assertEquals(null, shownDialogWith(R.id.edtName))

        pointViews().single().performClick()
        val dialog = shownDialogWith(R.id.edtName)!!
        assertEquals("滅火器", dialog.requireViewById<EditText>(R.id.edtName).text.toString())
        assertFalse(dialog.requireViewById<EditText>(R.id.edtName).isEnabled)
        // Delete, save and the picture in the point dialog are each refused, one after another,
        // with the locked album's message.
        listOf(R.id.btnDelete, R.id.btnSave, R.id.imgPicUrl).forEach {
            dialog.requireViewById<View>(it).performClick()
            waitForDialog("該相簿已鎖定！無法進行修改！")
            clickDialog()
        }
        // The picture tap starts no camera activity.
        assertEquals(null, shadowOf(main).nextStartedActivityForResult)
        fragment.binding.btnSave.performClick()
        waitForDialog("該相簿已鎖定！無法進行修改！")
        clickDialog()
        // After the page's own save is refused too, the point and its text are unchanged.
        assertEquals(1, pointViews().size)
        assertEquals("滅火器", photos(album, case.floorPlanList.first()).single().photoContent)
    }

    @Test
    fun aStoredPointIsPlacedAtTheScreensScaleOfThePlan() {
        val album = album()
        // a quarter across and three quarters down the 400x300 plan
        storePoint(album, "消防栓", 100f, 225f)
        openAtPlan(album, points = 1)

        val frame = fragment.binding.touchFrameLayout
        val point = pointViews().single()
        // The frame is not 400 pixels wide, so the checks below show scaling from plan pixels to
        // the screen. A point at 100, 225 is placed a quarter across and three quarters down.
        assertTrue(frame.width != 400)
        // A PointView's x and y are its top-left corner, so half its measured size is added to
        // find its centre.
        assertEquals(frame.width / 4f, point.x + point.measuredWidth / 2, 1f)
        assertEquals(frame.height * 3 / 4f, point.y + point.measuredHeight / 2, 1f)
        assertEquals("1", number(point))
    }

    @Test
    fun aNoneTypePhotosNoteIsSavedAsTyped() {
        val album = album()
        openAtPlan(album)
        // The test needs the case to have a plan of PhotoType.None. The list dialog offers one
        // entry per plan.
        val nonePlan = case.floorPlanList.first { it.photoType == PhotoType.None }
        fragment.binding.spinnerFloorPlan.performClick()
        chooseInListDialog(nonePlan.name, count = case.floorPlanList.size)
        // Choosing that plan brings up the container for None-type photos.
        assertTrue(fragment.binding.containerNoTypePhoto.isShown)

        fragment.binding.btnTakeNoneTypePhoto.performClick()
        takePictureWithCamera(main)
        // Taking the photo adds one row to rvNoneType, and that row holds the note field.
        waitFor { fragment.binding.rvNoneType.childCount == 1 }
        val note = fragment.binding.rvNoneType.getChildAt(0).requireViewById<EditText>(R.id.edtNote)
        note.requestFocus()
        note.setText("走廊滅火器")
        // No save button is pressed: the typed note reaches the stored photo by itself, and the
        // check polls the database until it does.
        waitFor { photos(album, nonePlan).singleOrNull()?.photoContent == "走廊滅火器" }
    }

    @Test
    fun aPlanRemovedFromTheServerIsReportedInTheStatusDialog() {
        val removed = "9a0b1c2d-0009-4000-8000-000000000009"
        // The extra plan's id is added to the album's plan list but is not among the case's served
        // plans.
        val album = album(plans = case.floorPlanList + FloorPlanData(
            removed, "3F平面圖", "http://127.0.0.1:18080/plans/$removed.png", PhotoType.LivePhotos, 400, 300, true
        ))
        open(album)
        // The status dialog names the plan that no longer exists by its id.
        assertEquals("平面圖狀態:\n平面圖已不存在: $removed\n\n平面圖最後更新時間:\n2024-02-28 16:45:00", statusDialog())
    }

    @Test
    fun backLeavesAnAlbumThatDidNotLoad() {
        // This album is never inserted, so the page fails to load it and shows an error dialog.
        open(EntityAlbum(UUID.randomUUID().toString(), case.id, "25.033", "121.565", case.floorPlanList, "missing", 1))
        waitForDialog("未知錯誤")
        // the page's own back handler, with no album loaded
        main.onBackPressedDispatcher.onBackPressed()
        // The back press leaves the page, even though no album was loaded.
        waitFor { main.navHost.childFragmentManager.primaryNavigationFragment !is ManagerPictureFragment }
    }

    @Test
    fun aMissingItemPickedAndNotSavedLeavesThePointAsItWas() {
        val album = album()
        storePoint(album, "滅火器", 100f, 75f)
        openAtPlan(album, points = 1)
        pointViews().single().performClick()
        val dialog = shownDialogWith(R.id.edtName)!!
        dialog.requireViewById<View>(R.id.spinnerItem01).performClick()
        // The item spinner offers three entries; picking one and leaving with btnBack does not
        // save it.
        chooseInListDialog("防火區劃類", count = 3)
        dialog.requireViewById<View>(R.id.btnBack).performClick()
        assertFalse(dialog.isShowing)
        // The point's missItem.code100 stays null, because the pick was never saved.
        assertNull(fragment.pointHelper.pointViewDataList.single().missItem.code100)
    }

    @Test
    fun thePointListSheetComesBackWhenTheScreenIsRecreated() {
        openAtPlan(album())
        fragment.binding.btnTypeShowPointList.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The activity is recreated while the point-list sheet is open.
        controller.recreate()
        // The new activity's page has a PointListBottomSheet among its child fragments again.
        waitFor { controller.get().navHost.childFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.any { it is PointListBottomSheet } == true }
    }

    @Test
    fun aFailedFloorPlanCheckIsShownInTheStatusDialog() {
        val served = NetworkDataSource.appService
        // appService is replaced with a client whose connections fail, so the page's floor-plan
        // check fails.
        NetworkDataSource.appService = Retrofit.Builder().baseUrl("http://127.0.0.1:9/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(AppService::class.java)
        try {
            open(album())
            // The status dialog shows the connection error's text after its heading.
            assertTrue(statusDialog().startsWith("平面圖狀態:\nFailed to connect"))
        } finally {
            // The served client is put back even when the test fails, so later tests in this JVM
            // still reach the server.
            NetworkDataSource.appService = served
        }
    }
}
