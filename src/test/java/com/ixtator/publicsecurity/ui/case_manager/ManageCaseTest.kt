/*
 * Robolectric tests of the case-manager screens: the manage-case list and its search, the refusal
 * of a closed case, deleting a case from the all-case screen, and an album list's delete mode and
 * confirm. Before each test the user logs in, their stored cases are deleted and three seeded
 * cases are downloaded into `cases`. Each test adds its own albums through CaseUseCase, and puts
 * them on the server too when a remote copy is needed. It then starts a fresh MainActivity and
 * reaches a screen by a menu click or by navController. The screens load asynchronously, so views
 * are only read after the `current`, `rows` and `row` helpers have waited for them. Assertions
 * check both what a list shows and what CaseUseCase holds afterward.
 */
package com.ixtator.publicsecurity.ui.case_manager

import com.ixtator.publicsecurity.navHost
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ixtator.publicsecurity.R
import com.ixtator.publicsecurity.chooseInListDialog
import com.ixtator.publicsecurity.clickDialog
import com.ixtator.publicsecurity.data.local.model.EntityAlbum
import com.ixtator.publicsecurity.data.local.model.EntityCase
import com.ixtator.publicsecurity.data.remote.model.LsAlbum
import com.ixtator.publicsecurity.data.remote.model.Request
import com.ixtator.publicsecurity.data.remote.model.RequestCopyAlbum
import com.ixtator.publicsecurity.data.remote.model.RequestUploadAlbum
import com.ixtator.publicsecurity.data.remote.service.AppService
import com.ixtator.publicsecurity.data.usecase.CaseUseCase
import com.ixtator.publicsecurity.data.usecase.GlobalUseCase
import com.ixtator.publicsecurity.databinding.FragmentAllCaseBinding
import com.ixtator.publicsecurity.databinding.FragmentManagerDirAlbumBinding
import com.ixtator.publicsecurity.databinding.FragmentManagerDirCaseBinding
import com.ixtator.publicsecurity.databinding.FragmentMenuBinding
import com.ixtator.publicsecurity.databinding.ItemCaseDirBinding
import com.ixtator.publicsecurity.databinding.ItemPhotoDirBinding
import com.ixtator.publicsecurity.ui.MainActivity
import com.ixtator.publicsecurity.ui.MenuFragment
import com.ixtator.publicsecurity.ui.case_all.AllCaseFragment
import com.ixtator.publicsecurity.ui.case_manager.picture.PictureSingleton
import com.ixtator.publicsecurity.waitForDialog
import com.ixtator.publicsecurity.waitUntil
import com.telretra.base.other.SimpleRecyclerview
import com.telretra.base.retrofit.Result
import java.io.File
import java.util.UUID
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

// a tall screen, so the short lists show all their rows
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class ManageCaseTest {

    private lateinit var activity: MainActivity
    /**
     * Reads `activity`, which only startMenu sets, so it can't be used before a test has started
     * the menu.
     */
    private val navHost get() = activity.navHost

    // the seeded cases, downloaded as the add-case screen does, by check number
    private lateinit var cases: Map<String, EntityCase>

    /**
     * Runs before every test, so each one starts from the same three downloaded cases and no
     * albums from an earlier test.
     */
    @Before
    fun loginAndDownloadTheSeededCases() = runBlocking {
        // The downloads below need a logged-in user, so a failed login stops the test here rather
        // than in a later, less clear step.
        assertTrue(GlobalUseCase.login("inspector1", "pass1234", false) is Result.Success)
        // the database outlives a test: none of the user's cases from earlier tests stays
        CaseUseCase.deleteCases(CaseUseCase.getCaseList())
        // Each short code must download successfully; the tests then look these cases up by their
        // check numbers, such as "A112001".
        for (short in listOf("1234", "5678", "9012")) {
            assertTrue(GlobalUseCase.downloadCase("", short) is Result.Success)
        }
        // The cases are keyed by checkNumber; if two cases shared one, associateBy would keep the
        // one that comes later in the list.
        cases = CaseUseCase.getCaseList().associateBy { it.checkNumber }
    }

    /** A local album of [case] as the fence screen inserts it, with one photo file if [photo]. */
    private fun addAlbum(case: EntityCase, name: String, photo: Boolean = false, uploaded: Int = 0) = runBlocking {
        // A random UUID gives each call a distinct album id, even when two albums share a name.
        // The album takes the case's local id and a copy of its floor-plan list.
        val album = EntityAlbum(
            UUID.randomUUID().toString(), case.id, "25.033", "121.565", case.floorPlanList, name, 1,
            haveUploaded = uploaded
        )
        CaseUseCase.insertAlbum(album)
        // The photo is a one-byte file named after the album and attached to the case's last floor
        // plan. The delete tests check this file afterward, so album names must differ within a
        // test, or one file would serve two albums.
        if (photo) {
            photoFile(name).writeBytes(byteArrayOf(1))
            CaseUseCase.addEntityPhoto(photoFile(name).path, album, case.floorPlanList.last())
        }
        album
    }

    /**
     * The path depends only on the name and the app's filesDir, so the tests rebuild it to check
     * whether a delete removed the file.
     */
    private fun photoFile(name: String) = File(RuntimeEnvironment.getApplication().filesDir, "$name.jpg")

    /** Puts [album] on the server as the case's album, with the server calls an upload ends with. */
    private fun putOnServer(case: EntityCase, album: EntityAlbum) = runBlocking {
        val server = AppService.get()
        // The upload is keyed by album.id, which the remote list's LsAlbum.albumID is later
        // matched against.
        val upload = RequestUploadAlbum(album.id, case.caseId, album.name, 0, album.lat, album.lng, true, version = 1)
        assertTrue(server.uploadAlbum(Request(upload)) is Result.Success)
        // Both calls must succeed: the upload, then the copy into the case.
        assertTrue(server.copyAlbum(Request(RequestCopyAlbum(album.id, case.caseId))) is Result.Success)
    }

    /** Starts the app's main screen (the menu) and returns its binding. */
    private fun startMenu(): FragmentMenuBinding {
        // `setup()` takes the activity through create, start and resume. The binding is made from
        // whatever fragment is the first to become primary with a view, which callers use as the
        // menu.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return FragmentMenuBinding.bind(current<Fragment>().requireView())
    }

    /** Waits until the shown screen is a [T] with its view. */
    private inline fun <reified T : Fragment> current(): T {
        var shown: Fragment? = null
        // `also` captures the fragment that passed the check, so the returned value is the same
        // one that was tested, not a second read of the host.
        waitUntil { navHost.childFragmentManager.primaryNavigationFragment.also { shown = it } is T && shown!!.view != null }
        return shown as T
    }

    /** The rows of a list that shows all its [count] items. */
    private fun rows(rv: RecyclerView, count: Int): List<View> {
        // Both the adapter's count and the laid-out child count must match, so every row is bound;
        // this relies on the tall screen. Rows come back in layout order, so callers sort them.
        waitUntil { rv.adapter?.itemCount == count && rv.childCount == count }
        return (0 until count).map { rv.getChildAt(it) }
    }

    /** Scrolls [rv] to the first item that [match]es and returns its row. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> row(rv: RecyclerView, match: (T) -> Boolean): View {
        var pos = -1
        waitUntil {
            // Only a SimpleRecyclerview.DefaultAdapter with item type T is searched. Any other
            // adapter, or a list with no match, leaves `pos` at -1 and the wait goes on.
            pos = (rv.adapter as? SimpleRecyclerview.DefaultAdapter<T>)?.currentList?.indexOfFirst(match) ?: -1
            pos >= 0
        }
        // Scrolling first lets a row below the fold get a view holder, which the next wait looks
        // for.
        rv.scrollToPosition(pos)
        var view: View? = null
        waitUntil { rv.findViewHolderForAdapterPosition(pos)?.itemView.also { view = it } != null }
        return view!!
    }

    /**
     * Titles are sorted, so the assertions don't depend on the list's order; the titles seen are
     * "checkNumber-place name".
     */
    private fun caseTitles(rv: RecyclerView, count: Int) =
        rows(rv, count).map { ItemCaseDirBinding.bind(it).txtTitle.text.toString() }.sorted()

    private fun caseRow(rv: RecyclerView, checkNumber: String) = row<EntityCase>(rv) { it.checkNumber == checkNumber }

    private fun albumNames(rv: RecyclerView, count: Int) =
        rows(rv, count).map { ItemPhotoDirBinding.bind(it).txtTitle.text.toString() }.sorted()

    private fun albumRow(rv: RecyclerView, name: String) =
        ItemPhotoDirBinding.bind(row<EntityAlbum>(rv) { it.name == name })

    /**
     * Reaches the manage list the way a user does, through the menu's manage button.
     */
    private fun openManageList(): FragmentManagerDirCaseBinding {
        startMenu().btnManageCase.performClick()
        return FragmentManagerDirCaseBinding.bind(current<ManagerDirCaseFragment>().requireView())
    }

    /** The album screen of [case], opened with the arguments the manage list gives it. */
    private fun openAlbums(case: EntityCase): FragmentManagerDirAlbumBinding {
        startMenu()
        // CaseKey carries the local id (`case.id`), not the server's caseId, as the manage list
        // passes it.
        navHost.navController.navigate(R.id.managerDirAlbumFragment, bundleOf("FromKey" to "FromManagerPage", "CaseKey" to case.id))
        return FragmentManagerDirAlbumBinding.bind(current<ManagerDirAlbumFragment>().requireView())
    }

    @Test
    fun aCaseOpenedFromTheManageListShowsItsLocalAndUploadedAlbums() {
        val case = cases.getValue("A112001")
        val local = addAlbum(case, "local-${UUID.randomUUID()}")
        val uploaded = addAlbum(case, "uploaded-${UUID.randomUUID()}", uploaded = 1)
        putOnServer(case, uploaded)

        // The list holds exactly the three downloaded cases, because the setup deleted every other
        // case.
        val list = openManageList()
        assertEquals(listOf("A111099-市府旅館", "A112001-信義大樓", "A112002-站前商場"), caseTitles(list.rv, 3))
        caseRow(list.rv, "A112001").performClick()

        // Tapping the row opens the album screen for that case and stores the case's server id in
        // PictureSingleton, which the next assertion checks.
        val albums = FragmentManagerDirAlbumBinding.bind(current<ManagerDirAlbumFragment>().requireView())
        assertEquals(case.caseId, PictureSingleton.caseId)
        assertEquals("臺北市信義區信義路五段7號", albums.txtAddress.text.toString())
        // Both albums appear in the local list, the uploaded one included.
        assertEquals(listOf(local.name, uploaded.name).sorted(), albumNames(albums.rvLocal, 2))
        // only an uploaded album offers to be sent again
        assertFalse(albumRow(albums.rvLocal, local.name).btnReUpload.isShown)
        assertTrue(albumRow(albums.rvLocal, uploaded.name).btnReUpload.isShown)
        // the server's list (refreshed on the tap) has it, other developers' uploads beside it
        val remote = ItemPhotoDirBinding.bind(row<LsAlbum>(albums.rvRemote) { it.albumID == uploaded.id })
        assertEquals(uploaded.name, remote.txtTitle.text.toString())
        assertEquals("遠端", remote.tvLock.text.toString())
    }

    @Test
    fun deletingASelectedCaseRemovesItAndItsAlbumsPhotoFiles() {
        // Each album gets a photo file, so the test can show that only the deleted case's file
        // goes.
        addAlbum(cases.getValue("A112001"), "gone", photo = true)
        addAlbum(cases.getValue("A112002"), "kept", photo = true)

        // The all-case screen, which offers the delete, is reached through the menu's upload-album
        // button.
        startMenu().btnUploadAlbum.performClick()
        val screen = FragmentAllCaseBinding.bind(current<AllCaseFragment>().requireView())
        caseRow(screen.rv, "A112001").performClick()
        screen.btnDelete.performClick()
        // The confirm message counts the selected cases, which is one here.
        waitForDialog("確認是否刪除所選的1個案件")
        clickDialog()

        assertEquals(listOf("A111099-市府旅館", "A112002-站前商場"), caseTitles(screen.rv, 2))
        // The store must lose A112001 as well as the list; the closed case A111099 stays.
        assertEquals(setOf("A112002", "A111099"), runBlocking { CaseUseCase.getCaseList() }.map { it.checkNumber }.toSet())
        assertFalse(photoFile("gone").exists())
        assertTrue(photoFile("kept").exists())
    }

    @Test
    fun theSearchFiltersByCheckNumberOrPlaceNameAndItsClearButtonRestores() {
        val list = openManageList()
        caseTitles(list.rv, 3)

        // The lowercase "a112" matches A112001 and A112002, so the filter ignores case.
        list.edNews.setText("a112")
        assertEquals(listOf("A112001-信義大樓", "A112002-站前商場"), caseTitles(list.rv, 2))
        // This text is matched against the place-name part of the title, not the check number.
        list.edNews.setText("旅館")
        assertEquals(listOf("A111099-市府旅館"), caseTitles(list.rv, 1))
        assertTrue(list.btnDelete.isShown)

        // btnDelete here is the search field's clear button: it empties the text and the full list
        // of three comes back.
        list.btnDelete.performClick()
        assertEquals("", list.edNews.text.toString())
        assertEquals(3, caseTitles(list.rv, 3).size)
        assertFalse(list.btnDelete.isShown)
    }

    @Test
    fun aClosedCaseShowsTheServersMessageAndDoesNotOpen() {
        val list = openManageList()
        // A111099 is the closed case. Tapping it shows the server's message, and the app stays on
        // the list.
        caseRow(list.rv, "A111099").performClick()

        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("此案件已結案，無法再進行檢查。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // Running the pending main-looper work lets any navigation the tap queued happen before
        // the check below that the list is still shown.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(navHost.childFragmentManager.primaryNavigationFragment is ManagerDirCaseFragment)
    }

    @Test
    fun deleteModeRemovesOnlyTheSelectedAlbumsAndCancelLeavesIt() {
        val case = cases.getValue("A112002")
        // Each album gets a photo file, so the test can check afterward which files the delete
        // removed.
        listOf("first", "second", "third").forEach { addAlbum(case, it, photo = true) }
        val albums = openAlbums(case)
        albumNames(albums.rvLocal, 3)

        // the action bar's right button opens the menu that offers the delete mode
        albums.actionBar.getChildAt(2).performClick()
        // The menu opens through posted work, so the looper is run until it is empty before the
        // dialog is searched.
        shadowOf(Looper.getMainLooper()).idle()
        // The menu offers two entries; picking the delete entry switches the screen into delete
        // mode, which hides Confirm.
        chooseInListDialog("刪除相簿", count = 2)
        assertTrue(albums.llModeDelete.isShown)
        assertFalse(albums.btnConfirm.isShown)

        // Albums are selected in two ways, by a tap on the row and by its checkbox, and both
        // count: the confirm message expects 2.
        albumRow(albums.rvLocal, "first").root.performClick()
        albumRow(albums.rvLocal, "third").checkBox.performClick()
        albums.btnDelete.performClick()
        waitForDialog("確認是否刪除所選的2個相簿")
        clickDialog()

        assertEquals(listOf("second"), albumNames(albums.rvLocal, 1))
        assertEquals(listOf("second"), runBlocking { CaseUseCase.getAlbumList(case.id) }.map { it.name })
        // Only the photo files of the deleted albums are gone; "second" keeps its file.
        assertEquals(listOf(false, true, false), listOf("first", "second", "third").map { photoFile(it).exists() })

        // Cancel leaves delete mode, and Confirm is offered again.
        albums.btnCancel.performClick()
        assertFalse(albums.llModeDelete.isShown)
        assertTrue(albums.btnConfirm.isShown)
    }

    @Test
    fun confirmLocksEveryAlbumOfTheCase() {
        val case = cases.getValue("A112001")
        addAlbum(case, "one")
        addAlbum(case, "two")
        val albums = openAlbums(case)
        // Both albums start unlocked, as the tvLock label of each row shows.
        assertEquals(listOf("未鎖定", "未鎖定"), rows(albums.rvLocal, 2).map { ItemPhotoDirBinding.bind(it).tvLock.text.toString() })

        albums.btnConfirm.performClick()
        waitForDialog("確認是否完成")
        clickDialog()

        // the screen closes, and the case's albums are stored locked
        current<MenuFragment>()
        // The lock is stored asynchronously, so the check polls for up to 5000 ms. `all` is also
        // true on an empty list, so this check alone doesn't show that the albums still exist.
        waitUntil(5000) { runBlocking { CaseUseCase.getAlbumList(case.id) }.all { it.isLock() } }
    }
}
