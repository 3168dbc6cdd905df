/*
 * Shows one album of a case. It loads the album by the id in the arguments and fills a floor-plan
 * picker. Live-photo plans get a point-marking view, which PointHelper drives. Other plan types
 * get a two-column grid of plain photos. Camera or picker results arrive in onPhotoResult and are
 * routed by the type constant passed to takePhoto. After the album loads, the last floor-plan
 * update time is fetched and CheckViewModel checks the plans; its answer, observed from onCreate,
 * opens a dialog with both values. Back press, both back buttons and save all go through
 * updateThenFinish, which writes the album before popping the back stack.
 */
package com.ixtator.publicsecurity.ui.case_manager.picture

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import coil.load
import com.telretra.base.BaseFragment
import com.telretra.base.areYouSure
import com.telretra.base.camera.seeLargePic
import com.telretra.base.errorUnknown
import com.telretra.base.launchInViewScope
import com.telretra.base.launchWhenResumed
import com.telretra.base.launchWithLoading
import com.telretra.base.other.SimpleRecyclerview
import com.telretra.base.other.setTextChangeListenerWithFocus
import com.telretra.base.retrofit.Result
import com.telretra.base.retrofit.doWhenSuccess
import com.telretra.base.showAlert
import com.telretra.base.takePhoto
import com.telretra.base.view.ListDialogTextView
import com.ixtator.publicsecurity.R
import com.ixtator.publicsecurity.data.local.model.EntityAlbum
import com.ixtator.publicsecurity.data.local.model.EntityPhoto
import com.ixtator.publicsecurity.data.local.model.FloorPlanData
import com.ixtator.publicsecurity.data.local.model.PhotoType
import com.ixtator.publicsecurity.data.usecase.CaseUseCase
import com.ixtator.publicsecurity.databinding.FragmentManagerPictureBinding
import com.ixtator.publicsecurity.databinding.ItemNoneTypePhotoBinding
import com.ixtator.publicsecurity.ui.viewmodel.CheckViewModel
import java.io.File
import kotlinx.coroutines.Job

class ManagerPictureFragment :
    BaseFragment(R.layout.fragment_manager_picture) {
    companion object {
        /**
         * Argument key for the album id; if it is absent, onViewCreated calls errorUnknown and no
         * album setup happens.
         */
        const val AlbumIdKey = "AlbumIdKey"
        /**
         * Argument key for the case id, used only to title the action bar with the case's check
         * number and place name.
         */
        const val CaseKey = "CaseKey"

        /**
         * Passed to takePhoto and matched again in onPhotoResult: 0 adds a photo to the plain
         * grid, 1 hands the file to PointHelper.
         */
        const val TakePhotoNoneType = 0
        const val TakePhotoPointType = 1
    }

    /**
     * Non-null only between onViewCreated and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentManagerPictureBinding? = null

    /**
     * Created in onCreate and observed with the fragment itself as owner, so the observer is
     * registered once per fragment instance rather than once per view.
     */
    var viewModel: CheckViewModel? = null
    /**
     * Holds the fixed no-problem text when the check result succeeds, otherwise the message
     * returned with the result.
     */
    var checkHasFloorPlanStatus = "" //確認平面圖狀態

    /**
     * Set inside checkFloorPlanStatus before the check starts, so the dialog opened by the check
     * result shows the matching time.
     */
    var floorPlanLastUpdateTime = "" //平面圖最後更新時間

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[CheckViewModel::class.java]
        // Each delivered value opens a new dialog; the field is updated first so the field and the
        // dialog agree.
        viewModel?.chkHasFloorPlanData?.observe(this) {
            checkHasFloorPlanStatus = if (it.Result) "無異常" else {
                it.Message
            }
            showAlertDialog(checkHasFloorPlanStatus, floorPlanLastUpdateTime) // 顯示平面圖狀態提示彈窗
        }
    }

    /**
     * alert 提示窗
     */
    private fun showAlertDialog(
        checkHasFloorPlanStatus: String,
        floorPlanLastUpdateTime: String
    ) {
        // The dialog only has a confirm button that dismisses it; it reports state and starts
        // nothing else.
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("提示")
        val message =
            "平面圖狀態:\n$checkHasFloorPlanStatus\n\n平面圖最後更新時間:\n$floorPlanLastUpdateTime"
        builder.setMessage(message)
        builder.setPositiveButton("確認") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
        builder.show()
    }

    /**
     * Enabled from creation and registered against viewLifecycleOwner in onViewCreated, so a
     * system back press saves the album the same way the on-screen back buttons do.
     */
    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            updateThenFinish()
        }
    }

    val binding get() = _binding!!

    //當前所選相簿
    lateinit var curAlbum: EntityAlbum

    //當前所選平面圖
    lateinit var curFloorPlan: FloorPlanData

    //點位相關操作
    val pointHelper = PointHelper(this)

    /**
     * Reset to null in onDestroyView so the map never keeps buttons of a destroyed view.
     */
    private var _functionMap: MutableMap<View, Boolean>? = null

    /**
     * Keyed by the current view's buttons. It is created on first use, which must come after the
     * binding exists, and dropped with the view.
     */
    val functionMap: MutableMap<View, Boolean>
        get() = _functionMap ?: mutableMapOf<View, Boolean>(
            binding.btnTypeAddPoint to false,
            binding.btnTypeShowName to false,
            binding.btnTypeShowPointList to false,
            binding.btnTypeShowPhotoList to false
        ).also { _functionMap = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is set first because init, the title code and functionMap all read it.
        _binding = FragmentManagerPictureBinding.bind(view)
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
        arguments?.getString(AlbumIdKey)?.let {
            init(it)
        } ?: errorUnknown()
        // The title is filled asynchronously; if no case is found for the id, the title is left as
        // it was.
        arguments?.getString(CaseKey)?.let { caseId ->
            launchInViewScope {
                CaseUseCase.getCase(caseId)?.run {
                    binding.actionBar.setTitle("$checkNumber\n$placeName")
                }
            }
        } ?: run {
            arguments?.getString(CaseKey)?.let { caseId ->
                launchInViewScope {
                    CaseUseCase.getCase(caseId)?.run {
                        binding.actionBar.setTitle("$checkNumber\n$placeName")
                    }
                }
            }
        }
    }

    /**
     * 查詢平面圖狀態
     * 流程: 先查平面圖最後更新時間，再確認平面圖
     */
    fun checkFloorPlanStatus() {
        // Uses the case id held in PictureSingleton rather than this fragment's arguments.
        val caseId = PictureSingleton.caseId
        this@ManagerPictureFragment.launchWithLoading {
            // On success the time is the returned data; on any other result the returned message,
            // or an empty string, takes its place.
            val result = CaseUseCase.getFloorPlanEndModify(caseId).doWhenSuccess {
                floorPlanLastUpdateTime = it.Datas
            }
            if (result !is Result.Success) {
                floorPlanLastUpdateTime = result.body?.Message ?: ""
            }
            // Runs after the time is set, in the same coroutine; the answer comes back through
            // chkHasFloorPlanData, whose observer in onCreate shows the dialog.
            viewModel?.chkHasFloorPlan(caseId, PictureSingleton.floorPlanIdList)
        }
    }

    /**
     * 拍完照或選擇完圖片
     */
    override fun onPhotoResult(filePathList: List<String>, takePhotoType: Int) {
        // Only the first path is used; an empty list shows the retry alert and returns. Type codes
        // other than the two constants are ignored.
        val filePath = filePathList.firstOrNull() ?: return let {
            showAlert("未知錯誤，請在嘗試一次。")
        }
        when (takePhotoType) {
            TakePhotoNoneType -> {
                tryAddNoneTypePhoto(filePath)
            }
            TakePhotoPointType -> {
                pointHelper.updatePointPhoto(filePath)
            }
            else -> {

            }
        }
    }

    /**
     * 獲取該相簿 並設置該系列資料
     */
    private fun init(albumId: String) = launchWhenResumed {
        // All screen setup sits inside the success block, so if the album fails to load no
        // listeners are attached and errorUnknown is called.
        val result = CaseUseCase.getAlbum(albumId).doWhenSuccess { album ->
            curAlbum = album
            // Runs after curAlbum is assigned because its click handlers read curAlbum.isLock().
            initTypeFunction()
            lifecycle.addObserver(pointHelper)
            // Order matters: the spinner rebuilds PictureSingleton.floorPlanIdList, which
            // checkFloorPlanStatus sends to the view model on the next line.
            initFloorPlanSpinner(album)
            checkFloorPlanStatus()
            binding.btnBack.setOnClickListener {
                updateThenFinish()
            }
            binding.actionBar.setOnLeftBtnListener {
                updateThenFinish()
            }
            // The lock is checked once, when the album loads; for a locked album the photo and
            // save buttons only show the locked alert.
            if (curAlbum.isLock()) {
                binding.btnTakeNoneTypePhoto.setOnClickListener {
                    showAlert("該相簿已鎖定！無法進行修改！")
                }
                binding.btnSave.setOnClickListener {
                    showAlert("該相簿已鎖定！無法進行修改！")
                }
            } else {
                binding.btnTakeNoneTypePhoto.setOnClickListener {
                    takePhoto(TakePhotoNoneType)
                }
                binding.btnSave.setOnClickListener {
                    // After confirmation, saving passes lock = true, which sets the album's lock
                    // value to 1 before it is written.
                    areYouSure("確認是否保存？相簿鎖定後便只可檢視，無法修改資料！") {
                        updateThenFinish(lock = true)
                    }
                }
            }
        }
        if (result !is Result.Success) {
            errorUnknown()
        }
    }

    fun updateThenFinish(lock: Boolean = false) =
        launchInViewScope {
            //儲存相簿資料, 相簿未載入時無可儲存
            if (::curAlbum.isInitialized) {
                // With lock false the stored value is kept, so this never unlocks an album that is
                // already locked.
                curAlbum.lock = if (lock) 1 else curAlbum.lock
                // The size is recomputed from the stored photos on every save, so additions and
                // deletions made on this screen are counted.
                curAlbum.size = CaseUseCase.getAlbumAllPhotoSize(curAlbum.id)
                CaseUseCase.updateAlbum(curAlbum)
            }
            // The back stack is popped even when no album was loaded, so leaving still works after
            // a load failure.
            findNavController().popBackStack()
        }


    /**
     * 設置平面圖選項
     * @param album 當前相簿
     */
    fun initFloorPlanSpinner(album: EntityAlbum) {
        // Picker rule: each plan is labelled by its name, and picking a plan switches the layout
        // to match it.
        val rule = object : ListDialogTextView.Rule<FloorPlanData> {
            override fun onBind(data: FloorPlanData): String = data.name

            override fun onSelect(data: FloorPlanData, type: Int, userSelect: Boolean) {
                // If the photo-list toggle is on, the bottom list is collapsed before the plan
                // changes.
                closeRvBottom()
                curFloorPlan = data
                // LivePhotos shows the point containers and detaches the grid adapter; Exterior
                // and None show the grid and reload it; any other type still becomes curFloorPlan
                // but changes nothing visible.
                when (data.photoType) {
                    PhotoType.LivePhotos -> {
                        binding.containerFunction.isVisible = true
                        binding.containerChangeSize.isVisible = true
                        binding.containerPointView.isVisible = true
                        binding.containerNoTypePhoto.isVisible = false
                        binding.rvNoneType.adapter = null
                        // The second argument is true when the pick was not made by the user, as
                        // with the select call at the end of this method.
                        pointHelper.updateFloorPlanBackground(data, !userSelect)
                    }
                    PhotoType.Exterior, PhotoType.None -> {
                        binding.containerFunction.isVisible = false
                        binding.containerChangeSize.isVisible = false
                        binding.containerPointView.isVisible = false
                        binding.containerNoTypePhoto.isVisible = true
                        refreshRvTypePhotos()
                    }
                    else -> {
                    }
                }
            }
        }

        // The id list is rebuilt on each call, leaving out plans whose id is empty.
        PictureSingleton.floorPlanIdList.clear()
        //平面圖
        album.floorPlanList.forEach {
            if (it.id.isNotEmpty()) {
                PictureSingleton.floorPlanIdList.add(it.id) //平面圖id集合
            }
        }

        binding.spinnerFloorPlan
            .bindListDialog(
                dataList = album.floorPlanList,
                rule = rule
            )
        // Requires at least one floor plan, since first() throws on an empty list; the first plan
        // is selected with the same rule the picker uses.
        binding.spinnerFloorPlan.select(album.floorPlanList.first(), rule)
    }


    /**
     * 刷新無點位類型的照片
     */
    fun refreshRvTypePhotos(): Job = launchInViewScope {
        // Reads the photos for the current plan and album from storage and binds a new two-column
        // adapter; called again after every add and delete.
        val list = CaseUseCase.getEntityPhotoList(curFloorPlan, curAlbum)
        SimpleRecyclerview
            .getDefaultAdapter<EntityPhoto>(
                list,
                binding.rvNoneType,
                GridLayoutManager(binding.root.context, 2)
            ) {
                object : SimpleRecyclerview.ViewBindRule<EntityPhoto> {
                    override fun createViewBinding(
                        parent: ViewGroup,
                        layoutInflater: LayoutInflater
                    ): ItemNoneTypePhotoBinding =
                        ItemNoneTypePhotoBinding.inflate(layoutInflater, parent, false)

                    override fun onBindViewHolder(
                        initPosition: Int,
                        holder: SimpleRecyclerview.DefaultViewHolder,
                        adapter: SimpleRecyclerview.DefaultAdapter<EntityPhoto>
                    ) {
                        val viewBinding = holder.getViewBinding<ItemNoneTypePhotoBinding>()
                        // initPosition is used only for this first bind; the listeners below read
                        // holder.adapterPosition when they fire, so they act on the row's current
                        // item.
                        val data = adapter.currentList[initPosition]

                        viewBinding.edtNote.setText(data.photoContent)
                        viewBinding.imgPhoto.load(File(data.photoLocalUrl))
                        viewBinding.imgPhoto.setOnClickListener { view ->
                            val dt = adapter.currentList[holder.adapterPosition]
                            view.seeLargePic(dt.photoLocalUrl, isLocalFile = true)
                        }
                        // Deleting asks for confirmation, removes the photo by id, then reloads
                        // the whole grid.
                        viewBinding.imgDelete.setOnClickListener {
                            areYouSure("確認是否刪除該照片？") {
                                val deleteData = adapter.currentList[holder.adapterPosition]
                                launchInViewScope {
                                    CaseUseCase.removeEntityPhotoById(deleteData.id)
                                    refreshRvTypePhotos()
                                }
                            }
                        }
                        // Every text change writes the note into the item and saves it; losing
                        // focus saves the item again.
                        viewBinding.edtNote.setTextChangeListenerWithFocus(
                            onTextChange = {
                                val textChangeData =
                                    adapter.currentList[holder.adapterPosition]
                                textChangeData.photoContent = it.toString()
                                launchInViewScope {
                                    CaseUseCase.updateEntityPhoto(textChangeData)
                                }
                            },
                            onFocusDismiss = {
                                val focusChangeData =
                                    adapter.currentList[holder.adapterPosition]
                                launchInViewScope {
                                    CaseUseCase.updateEntityPhoto(focusChangeData)
                                }
                            }
                        )

                        // For a locked album the delete icon and note get click listeners that
                        // only alert, replacing the delete listener set above, and the note field
                        // is disabled.
                        if (curAlbum.isLock()) {
                            listOf(
                                viewBinding.imgDelete,
                                viewBinding.edtNote
                            ).forEach {
                                it.setOnClickListener {
                                    showAlert("該相簿已鎖定！無法進行修改！")
                                }
                            }
                            viewBinding.edtNote.isEnabled = false
                        }
                    }
                }
            }
    }

    /**
     * 初始化上方四個功能按鈕
     */
    fun initTypeFunction() {
        // Adding points is refused on a locked album before the toggle, so its state stays off.
        binding.btnTypeAddPoint.setOnClickListener {
            if (curAlbum.isLock()) {
                showAlert("該相簿已鎖定！無法進行新增點位")
                return@setOnClickListener
            }
            toggleSelectState(
                it,
                binding.imgTypeAddPoint,
                binding.txtTypeAddPoint
            )
        }
        binding.btnTypeShowName.setOnClickListener {
            toggleSelectState(
                it,
                binding.imgTypeShowName,
                binding.txtTypeShowName
            )
            // Toggles the shown state of all point names on every click, whether or not the album
            // is locked.
            pointHelper.toggleAllName()
        }
        binding.btnTypeShowPointList.setOnClickListener {
            // The point-list toggle flips only when PointHelper reports that its bottom sheet was
            // shown.
            if (!pointHelper.showPointBottomSheet()) {
                return@setOnClickListener
            }
            toggleSelectState(
                it,
                binding.imgTypeShowPointList,
                binding.txtTypeShowPointList
            )
        }
        binding.btnTypeShowPhotoList.setOnClickListener {
            toggleSelectState(
                it,
                binding.imgTypeShowPhotoList,
                binding.txtTypeShowPhotoList
            )
            // Flips the bottom photo list together with the toggle state, which keeps the two in
            // step for closeRvBottom.
            pointHelper.toggleBottomPhotoRv()
        }
    }


    /**
     * 嘗試新增無點位類型的照片
     */
    private fun tryAddNoneTypePhoto(filePath: String) =
        launchInViewScope {
            // No plain photo is stored for a LivePhotos plan; the retry alert is shown instead.
            // Any other type stores the file against the current album and plan, then reloads the
            // grid.
            when (curFloorPlan.photoType) {
                PhotoType.LivePhotos -> {
                    showAlert("未知錯誤，請在嘗試一次。")
                    return@launchInViewScope
                }
                else -> {
                    CaseUseCase.addEntityPhoto(
                        filePath,
                        curAlbum,
                        curFloorPlan
                    )
                    refreshRvTypePhotos()
                }
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both are dropped with the view; functionMap is rebuilt with every button off on its next
        // access.
        _binding = null
        _functionMap = null
    }


    /**
     * 收起下方佈局
     */
    private fun closeRvBottom() {
        // When the photo-list toggle is on, a simulated click runs its full handler, so the stored
        // state and the bottom list change together.
        functionMap[binding.btnTypeShowPhotoList].let {
            if (it == true) {
                binding.btnTypeShowPhotoList.performClick()
            }
        }
    }

    /**
     * 切換目前功能的按鈕
     */
    fun toggleSelectState(btn: View, img: ImageView, txt: TextView) {
        // A button missing from the map counts as off. Turning on clears the tint and uses black
        // text; turning off applies the unselected tint and gray text.
        val selected = functionMap[btn] ?: false
        functionMap.put(btn, !selected)
        if (!selected) {
            img.imageTintList = null
            txt.setTextColor(
                ContextCompat.getColor(img.context, R.color.black)
            )
        } else {
            img.imageTintList =
                ContextCompat.getColorStateList(img.context, R.color.color_unselect)
            txt.setTextColor(
                ContextCompat.getColor(img.context, android.R.color.darker_gray)
            )
        }

    }


}
