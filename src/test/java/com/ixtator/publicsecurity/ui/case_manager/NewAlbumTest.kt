/*
 * Robolectric tests of the fence-check screen that starts a new album, of PointCheckUtil's polygon
 * test, and of CameraActivity. resetDevice clears SimpleLocation's kept position, grants the
 * location permissions and registers a back camera (id 0) and a front camera (id 1). A test then
 * sets a GPS position before openFence downloads the seeded case and navigates to the fence
 * screen. addAlbumWithSelfie goes from the add button through the confirm dialog and the camera to
 * the picture screen, then returns the single album stored for the new case. await runs suspend
 * calls on Dispatchers.IO while waitUntil polls, so the main thread is never blocked by
 * runBlocking.
 */
package com.ixtator.publicsecurity.ui.case_manager

import com.ixtator.publicsecurity.navHost
import com.ixtator.publicsecurity.takePictureWithCamera
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.hardware.Camera
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.ixtator.publicsecurity.R
import com.ixtator.publicsecurity.clickDialog
import com.ixtator.publicsecurity.data.PointCheckUtil
import com.ixtator.publicsecurity.data.local.model.EntityAlbum
import com.ixtator.publicsecurity.data.local.model.EntityCase
import com.ixtator.publicsecurity.data.usecase.CaseUseCase
import com.ixtator.publicsecurity.data.usecase.GlobalUseCase
import com.ixtator.publicsecurity.data.usecase.UploadUseCase
import com.ixtator.publicsecurity.ui.MainActivity
import com.ixtator.publicsecurity.ui.case_manager.picture.ManagerPictureFragment
import com.ixtator.publicsecurity.ui.case_manager.picture.PictureSingleton
import com.ixtator.publicsecurity.waitForDialog
import com.ixtator.publicsecurity.waitUntil
import com.telretra.base.camera.CameraActivity
import com.telretra.base.other.SimpleLocation
import com.telretra.base.retrofit.Result
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowCamera

@RunWith(RobolectricTestRunner::class)
class NewAlbumTest {

    // seeded case 1234: fence lat 25.0321–25.0339, lng 121.5644–121.5664
    private val caseId = "6f1c2a9e-3b4d-4e5f-8a7b-1c2d3e4f5a01"
    /**
     * The fence's corners in drawing order; the map test expects its polygon's points to equal
     * this list, order included.
     */
    private val fence = listOf(
        LatLng(25.0321, 121.5644), LatLng(25.0321, 121.5664),
        LatLng(25.0339, 121.5664), LatLng(25.0339, 121.5644)
    )
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var case: EntityCase
    private lateinit var main: MainActivity

    /** Runs the app's suspend code off the main thread while the main looper keeps turning. */
    private fun <T> await(block: suspend () -> T): T {
        // Stays null until the coroutine finishes. runCatching keeps a thrown exception, and
        // getOrThrow rethrows it on the test thread.
        var result: kotlin.Result<T>? = null
        CoroutineScope(Dispatchers.IO).launch { result = runCatching { block() } }
        waitUntil { result != null }
        return result!!.getOrThrow()
    }

    /**
     * Clearing the static lastLocation matters most for the no-position test, which would
     * otherwise get the position an earlier test simulated.
     */
    @Before
    fun resetDevice() {
        // the position SimpleLocation keeps from an earlier run's updates
        SimpleLocation::class.java.getDeclaredField("lastLocation").apply { isAccessible = true }.set(null, null)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The asserts on getLastOpenedCameraId depend on this mapping: 0 is the back camera and 1
        // is the front one.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
    }

    private fun setPosition(lat: Double, lng: Double) {
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        // The GPS provider is enabled before a fix is simulated, and the fix's time is set to the
        // current clock.
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lng
            time = System.currentTimeMillis()
        })
    }

    private fun currentFragment(): Fragment? = main.navHost.childFragmentManager.primaryNavigationFragment

    /** Downloads the seeded case and opens its fence screen, as the album list's "add album" does. */
    private fun openFence(): Fragment {
        assertTrue(await { GlobalUseCase.login("inspector1", "pass1234", false) } is Result.Success)
        // CaseUseCase keeps the database of the JVM's first test: earlier rows stay, so the case
        // row this download adds is told from them by its new id
        val before = await { CaseUseCase.getCaseList() }.map { it.id }
        assertTrue(await { GlobalUseCase.downloadCase("", "1234") } is Result.Success)
        // `single` fails if the download added no row with this caseId, or more than one.
        case = await { CaseUseCase.getCaseList() }.single { it.caseId == caseId && it.id !in before }
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // ManagerDirCaseFragment sets this when the user picks the case
        PictureSingleton.caseId = case.caseId
        // The fence screen gets the local case id, the same value the album queries below use.
        main.navHost.navController.navigate(R.id.managerConfirmFence, bundleOf("CaseKey" to case.id))
        waitUntil { currentFragment() is ManagerConfirmFenceFragment }
        return currentFragment()!!
    }

    /** Waits for the fence check, then dismisses the notice as the user does. */
    private fun waitForFenceCheck(screen: Fragment) {
        // Either result layout being shown means the check has finished; only then is the latest
        // dialog taken to be the check's notice.
        waitUntil { listOf(R.id.llNormal, R.id.llAbnormal).any { screen.requireView().findViewById<View>(it)!!.isShown } }
        val notice = ShadowAlertDialog.getLatestAlertDialog()
        // The notice's positive button is clicked directly, and the test waits for the dialog to
        // close before going on.
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { !notice.isShowing }
    }

    /**
     * Only this view's own visibility is checked, not its parents' as with isShown. The fence
     * tests pair each layout with its text view this way.
     */
    private fun Fragment.shown(id: Int) = requireView().findViewById<View>(id)!!.visibility == View.VISIBLE

    /** Clicks [button], confirms, shoots the selfie in CameraActivity and hands its result back. */
    private fun addAlbumWithSelfie(screen: Fragment, button: Int): Pair<EntityAlbum, String> {
        screen.requireView().findViewById<View>(button)!!.performClick()
        // The first clickDialog answers the confirm dialog that the add button shows, and only
        // then does the camera start.
        clickDialog()
        val result = takePictureWithCamera(main)
        // the selfie is taken with the front camera
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())
        waitUntil { currentFragment() is ManagerPictureFragment }
        // The case row is new in this test, so its album list holds exactly the album just made.
        val album = await { CaseUseCase.getAlbumList(case.id) }.single()
        // The picture screen has to be opened on that very album, which is checked through its
        // AlbumIdKey argument.
        assertEquals(album.id, currentFragment()!!.requireArguments().getString("AlbumIdKey"))
        return album to result.getStringExtra(CameraActivity.PHOTO_URL)!!
    }

    @Test
    fun insideTheFenceAnAlbumIsMadeWithTheSelfieOnTheLastPlan() {
        // 25.0330, 121.5654 lies in the middle of the fence, on both axes.
        setPosition(25.0330, 121.5654)
        val screen = openFence()
        waitForFenceCheck(screen)
        assertTrue(screen.shown(R.id.llNormal) && screen.shown(R.id.txtConfirmSuccess))
        assertFalse(screen.shown(R.id.llAbnormal) || screen.shown(R.id.txtConfirmFail))
        // the map draws the served fence and centres on the position
        var map: GoogleMap? = null
        (screen.childFragmentManager.findFragmentById(R.id.googlemap) as SupportMapFragment).getMapAsync { map = it }
        // getAsync's callback must have run by now, or `map!!` throws. The polygon has to match
        // the fence list exactly.
        assertEquals(fence, map!!.polygons.single().points)
        assertEquals(LatLng(25.0330, 121.5654), map!!.cameraPosition.target)

        val (album, selfie) = addAlbumWithSelfie(screen, R.id.btnAddAlbumNormal)
        assertTrue(File(selfie).exists())
        // The name is the current day as MMdd, then the case's check number, then "_0".
        assertEquals(SimpleDateFormat("MMdd", Locale.getDefault()).format(Date()) + "A112001_0", album.name)
        assertEquals(1, album.isWithIn)
        // The latitude 25.0330 is stored as "25.033", the form in which the Double prints.
        assertEquals("25.033" to "121.5654", album.lat to album.lng)
        assertEquals(case.floorPlanList, album.floorPlanList)
        assertEquals(1, await { CaseUseCase.getAlbumAllPhotoSize(album.id) })
        // The selfie becomes the album's only photo, filed under the case's last floor plan.
        val photo = await { CaseUseCase.getEntityPhotoList(case.floorPlanList.last(), album) }.single()
        assertEquals(selfie, photo.photoLocalUrl)
        assertEquals(case.id, currentFragment()!!.requireArguments().getString("CaseKey"))
    }

    @Test
    fun outsideTheFenceOnlyTheAbnormalAddIsOfferedAndItsAlbumIsMarkedOutside() {
        // A latitude of 25.0345 is north of the fence's top edge at 25.0339.
        setPosition(25.0345, 121.5654)
        val screen = openFence()
        waitForFenceCheck(screen)
        assertTrue(screen.shown(R.id.llAbnormal) && screen.shown(R.id.txtConfirmFail))
        assertFalse(screen.shown(R.id.llNormal) || screen.shown(R.id.txtConfirmSuccess))

        val (album, _) = addAlbumWithSelfie(screen, R.id.btnAddAlbumAbnormal)
        assertEquals(0, album.isWithIn)
    }

    @Test
    fun pointsOnTheFencesEdgeCountAsInside() {
        // north edge (no crossing above it), east edge (constant longitude), two corners; just
        // beyond the north and east edges is outside
        assertTrue(PointCheckUtil.isPointInPolygon(fence, LatLng(25.0339, 121.5654)))
        // The east edge point (121.5664) and the two corners, north-east and south-west, count as
        // inside; the next asserts show that a step of 0.0001 past the north or the east edge is
        // outside.
        assertTrue(PointCheckUtil.isPointInPolygon(fence, LatLng(25.0330, 121.5664)))
        assertTrue(PointCheckUtil.isPointInPolygon(fence, LatLng(25.0339, 121.5664)))
        assertTrue(PointCheckUtil.isPointInPolygon(fence, LatLng(25.0321, 121.5644)))
        assertFalse(PointCheckUtil.isPointInPolygon(fence, LatLng(25.0340, 121.5654)))
        assertFalse(PointCheckUtil.isPointInPolygon(fence, LatLng(25.0330, 121.5665)))
    }

    @Test
    fun withoutAPositionTheScreenAlertsAndGoesBack() {
        // No position is set, and resetDevice cleared the kept one, so the screen gets no
        // location.
        openFence()
        waitForDialog("無法抓取您的位置，請稍後再試！")
        clickDialog()
        // Confirming the alert leaves the fence screen, and the app ends up back on the menu
        // destination.
        waitUntil { main.navHost.navController.currentDestination?.id == R.id.menuFragment }
    }

    @Test
    fun theCameraTurnsAroundAndItsFileNameCarriesTheCaptureTimeThatTheUploadReads() {
        // The camera saves into a directory of its own under cacheDir, and the test checks that
        // the photo lands there.
        val dir = File(app.cacheDir, "shots").absolutePath
        val intent = Intent(app, CameraActivity::class.java)
            .putExtra(CameraActivity.PHOTO_SAVE_DIR, dir)
            .putExtra(CameraActivity.IS_FRONT, false)
        val camera = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        // With IS_FRONT false the camera opens with id 0, the back one; the switch button turns it
        // to id 1.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId())
        camera.findViewById<View>(com.telretra.base.R.id.facing_back_or_front_button)!!.performClick()
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())

        // `before` is rounded down to a whole second, because the time read back has only seconds.
        val before = System.currentTimeMillis() / 1000 * 1000
        camera.findViewById<View>(com.telretra.base.R.id.camera_capture_button)!!.performClick()
        val after = System.currentTimeMillis()
        // The capture sets RESULT_OK and a result intent whose PHOTO_URL is the saved file's path.
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        val path = shadowOf(camera).resultIntent.getStringExtra(CameraActivity.PHOTO_URL)!!
        assertEquals(dir, File(path).parent)
        assertTrue(File(path).name.endsWith(".jpg"))

        // getPhotoCaptureTime is private, so reflection calls it on the UploadUseCase object. The
        // string it returns is parsed as yyyy-MM-dd HH:mm:ss and must fall between the two clock
        // readings.
        val read = UploadUseCase::class.java.getDeclaredMethod("getPhotoCaptureTime", String::class.java)
            .apply { isAccessible = true }.invoke(UploadUseCase, path) as String
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(read)!!.time
        assertTrue("$read not within the capture", time in before..after)
    }
}
