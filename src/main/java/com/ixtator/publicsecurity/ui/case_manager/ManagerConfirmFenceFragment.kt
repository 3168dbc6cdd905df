/*
 * Reads the device location, marks it on a map, fetches the case's fence polygon and decides
 * whether the user stands inside it, then lets them start a photo album flagged as inside (1) or
 * outside (0). onViewCreated obtains the location first and leaves if there is none; init then
 * loads the case from the "CaseKey" argument, wires the buttons and calls checkWithin, which draws
 * the fence and shows either the normal or the abnormal panel. A taken photo comes back through
 * onPhotoResult into insertAlbum, which stores the album, optionally attaches the selfie and opens
 * the picture screen. curCase and curLocation are lateinit state shared by these steps, so
 * checkWithin and insertAlbum rely on both being set first.
 */
package com.ixtator.publicsecurity.ui.case_manager

import android.app.AlertDialog
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.telretra.base.BaseFragment
import com.telretra.base.areYouSure
import com.telretra.base.errorUnknown
import com.telretra.base.launchInViewScope
import com.telretra.base.launchWithLoading
import com.telretra.base.showAlert
import com.telretra.base.showRetryDialog
import com.telretra.base.takePhoto
import com.telretra.base.googlemap.GoogleMapView
import com.telretra.base.other.NavigationUtil
import com.telretra.base.other.SimpleLocation
import com.telretra.base.retrofit.Result
import com.telretra.base.retrofit.doWhenSuccess
import com.ixtator.publicsecurity.R
import com.ixtator.publicsecurity.data.PointCheckUtil
import com.ixtator.publicsecurity.data.local.model.EntityAlbum
import com.ixtator.publicsecurity.data.local.model.EntityCase
import com.ixtator.publicsecurity.data.usecase.CaseUseCase
import com.ixtator.publicsecurity.data.usecase.GlobalUseCase
import com.ixtator.publicsecurity.databinding.FragmentManagerConfirmFenceBinding
import com.ixtator.publicsecurity.ui.case_manager.picture.ManagerPictureFragment
import java.util.UUID
import kotlinx.coroutines.Job

class ManagerConfirmFenceFragment : BaseFragment(R.layout.fragment_manager_confirm_fence) {
    private var _binding: FragmentManagerConfirmFenceBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, so it must not be read from work that
     * outlives the view.
     */
    private val binding get() = _binding!!

    private lateinit var curCase: EntityCase
    /**
     * Assigned in onViewCreated before init or the map callback can read it.
     */
    lateinit var curLocation: Location

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val googleMapWrapper by lazy { GoogleMapView(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentManagerConfirmFenceBinding.bind(view)

        val location = SimpleLocation.tryGetLocation(this)

        // Returning here skips map setup and init, so curCase is never assigned on this path.
        if (location == null) {
            showAlert("無法抓取您的位置，請稍後再試！") {
                findNavController().popBackStack()
            }
            return
        }

        curLocation = location

        googleMapWrapper.init(
            childFragmentManager.findFragmentById(R.id.googlemap) as SupportMapFragment
        ) {
            googleMapWrapper.updatePointLocation(curLocation.latitude, curLocation.longitude)

        }

        // The notice dialog is shown at once, while init's coroutine is still loading the case.
        init()
        showAlertDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onPhotoResult(filePathList: List<String>, takePhotoType: Int) {
        // Only the first path is used as the selfie; an empty list passes null, so the album is
        // created without a photo.
        insertAlbum(takePhotoType, filePathList.firstOrNull())
    }

    private fun init() = launchInViewScope {
        // Without the argument the screen stops here and none of the buttons get listeners.
        val caseKey = arguments?.getString("CaseKey") ?: run {
            errorUnknown()
            return@launchInViewScope
        }

        // A null case shows an alert and skips the fence check, leaving curCase unset.
        CaseUseCase.getCase(caseKey)?.also { ec ->
            curCase = ec

            binding.actionBar.setTitle("${curCase.checkNumber}\n${curCase.placeName}")

            binding.apply {
                btnBack.setOnClickListener {
                    findNavController().popBackStack()
                }
                btnBack02.setOnClickListener {
                    findNavController().popBackStack()
                }
                actionBar.setOnLeftBtnListener {
                    findNavController().popBackStack()
                }

                // The photo type becomes the album's isWithIn value: 1 inside the fence, 0 outside
                btnAddAlbumNormal.setOnClickListener {
                    areYouSure("確認是否新增相簿？") {
                        takePhoto(1, true)
                    }
                }
                btnAddAlbumAbnormal.setOnClickListener {
                    areYouSure("確認是否異常新增相簿？如點擊是，公安申報文件需額外檢附異常新增相簿切結書。確認後，系統將開啟前相機進行檢查人自拍照片，請先移動至可拍攝店招、完整建物外觀、門牌位置。") {
                        takePhoto(0, true)
                    }
                }

                btnReConfirm.setOnClickListener {
                }
            }

            checkWithin()
        } ?: run {
            showAlert("未知錯誤")
        }
    }

    /**
     * A one-button notice shown each time a location is found, regardless of the fence result.
     */
    private fun showAlertDialog() {
        // 创建AlertDialog.Builder对象
        val builder = AlertDialog.Builder(requireContext())
        // 设置标题
        builder.setTitle("注意")
        // 设置消息内容
        builder.setMessage("如本案有自行撤案、承辦核退或新增、更換、刪除平面圖，請務必使用APP重新掃描QRcode，否則新拍攝相簿無法上傳至本案。")
        // 设置确认按钮
        builder.setPositiveButton("確認") { dialog, which ->
            // 关闭AlertDialog
            dialog.dismiss()
        }

        // 创建AlertDialog对象
        val alertDialog = builder.create()

        // 显示AlertDialog
        alertDialog.show()

    }

    /**
     * Coordinates carry longitude in x and latitude in y, so a point with x=121.5, y=25.0 becomes
     * LatLng(25.0, 121.5). The inside result shows the success text and normal panel; the outside
     * result shows the fail text and abnormal panel.
     */
    private fun checkWithin(): Job = launchWithLoading {
        val result = CaseUseCase.getWithin(curCase.caseId).doWhenSuccess { res ->
            val lsPoi = res.lsCoordinate.map { LatLng(it.y, it.x) }
            googleMapWrapper.drawLines(lsPoi)

            val isIn = PointCheckUtil.isPointInPolygon(
                lsPoi, LatLng(
                    curLocation.latitude,
                    curLocation.longitude
                )
            )

            binding.txtConfirmSuccess.isVisible = isIn
            binding.llNormal.isVisible = isIn
            binding.llAbnormal.isVisible = !isIn
            binding.txtConfirmFail.isVisible = !isIn
        }
        // On failure the dialog either goes back or calls checkWithin again, which starts a new
        // loading job.
        if (result !is Result.Success) {
            showRetryDialog("獲取圍籬資料失敗！錯誤訊息：${result.msg}", {
                findNavController().popBackStack()
            }, {
                checkWithin()
            })
        }
    }

    /**
     * The album name joins today's date, the check number and the count of albums already stored
     * for the case, so with two existing albums the suffix is _2. The count is read before the
     * insert, so the first album ends in _0.
     */
    private fun insertAlbum(isWithIn: Int, selfPhotoUrl: String?) = launchWithLoading {
        // Insert Album
        val albumId = UUID.randomUUID().toString()

        val newItem = EntityAlbum(
            albumId,
            curCase.id,
            curLocation.latitude.toString(),
            curLocation.longitude.toString(),
            curCase.floorPlanList,
            "${GlobalUseCase.getTodayDate()}${curCase.checkNumber}_${CaseUseCase.getAlbumList(curCase.id).size}",
            isWithIn
        ).also {
            Log.i("stan22222", it.name)
            CaseUseCase.insertAlbum(it)
        }

        // 添加一張自拍
        if (selfPhotoUrl != null) {
            // The selfie is filed under the last floor plan in the case's list.
            val curFloorplan = curCase.floorPlanList.last()
            CaseUseCase.addEntityPhoto(selfPhotoUrl, newItem, curFloorplan)
        }

        // This screen is popped before navigating, so it does not stay on the back stack under the
        // picture screen.
        findNavController().popBackStack()
        NavigationUtil.run { this@ManagerConfirmFenceFragment.defaultNavigateTo(
            R.id.managerPictureFragment,
            bundleOf(
                ManagerPictureFragment.AlbumIdKey to albumId,
                ManagerPictureFragment.CaseKey to curCase.id
            )
        ) }
    }
}
