/*
 * Shows a dialog for adding or editing one point on a picture in ManagerPictureFragment. show
 * copies the given PointViewData into cacheData, and every edit lands only in that copy: the name
 * field, the radio buttons, the eight direction images, the two code lists (through onSelect) and
 * updatePointPhoto. Save then either adds cacheData as a new point, when the original content is
 * empty, or copies its fields back into the original. checkLock runs after setListener, so for a
 * locked album its alert listeners replace the normal ones.
 */
package com.ixtator.publicsecurity.ui.case_manager.picture

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.core.content.ContextCompat
import coil.load
import com.telretra.base.areYouSure
import com.telretra.base.showAlert
import com.telretra.base.takePhoto
import com.telretra.base.view.DialogDelegate
import com.telretra.base.view.ListDialogTextView
import com.ixtator.publicsecurity.R
import com.ixtator.publicsecurity.customview.Orientation
import com.ixtator.publicsecurity.customview.PointViewData
import com.ixtator.publicsecurity.data.remote.model.CodeData
import com.ixtator.publicsecurity.data.usecase.LocalUseCase
import com.ixtator.publicsecurity.databinding.DialogModifyPointDataBinding
import java.io.File

class ModifyPointDataDialog(private val fragment: ManagerPictureFragment) :
    DialogDelegate<DialogModifyPointDataBinding>(),
    ListDialogTextView.Rule<CodeData> {

    /**
     * Type tags passed to bindListDialog; onSelect receives them back to tell which list the
     * chosen CodeData came from.
     */
    companion object {
        const val TypeCode100 = 100
        const val TypeCode101 = 101
    }

    /**
     * Working copy for the dialog. It is reassigned on every show and only written back to the
     * caller's data when Save succeeds.
     */
    private lateinit var cacheData: PointViewData

    /**
     * Links each direction image to its Orientation and its off and on drawables.
     * updateOrientation walks this map to repaint all eight images.
     */
    private val orientationMap: Map<ImageView, OrientationData>

    init {
        initDialogInternal(fragment.requireContext())
        val textChangeListener = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The watcher is attached only while the dialog is showing, so the setText in resetUI,
            // which runs before show, does not fire it.
            override fun afterTextChanged(s: Editable?) {
                cacheData.content = s?.toString() ?: ""
            }
        }
        dialog.setOnDismissListener {
            vb.edtName.removeTextChangedListener(textChangeListener)
            // 未顯示照片列表時, 收起目前展開的點位
            if (fragment.functionMap[fragment.binding.btnTypeShowPhotoList] == false) {
                fragment.pointHelper.closeShownPoint()
            }
        }

        dialog.setOnShowListener { vb.edtName.addTextChangedListener(textChangeListener) }

        vb.actionBar.setOnLeftBtnListener {
            dismiss()
        }

        vb.btnBack.setOnClickListener {
            dismiss()
        }

        orientationMap = mapOf(
            vb.imgTop to OrientationData(
                Orientation.TOP,
                R.drawable.direction_top_off,
                R.drawable.direction_top_on
            ),
            vb.imgTopLeft to OrientationData(
                Orientation.LEFT_TOP,
                R.drawable.direction_upperleft_off,
                R.drawable.direction_upperleft_on
            ),
            vb.imgLeft to OrientationData(
                Orientation.LEFT,
                R.drawable.direction_left_off,
                R.drawable.direction_left_on
            ),
            vb.imgBottomLeft to OrientationData(
                Orientation.LEFT_BOTTOM,
                R.drawable.direction_lowerleft_off,
                R.drawable.direction_lowerleft_on
            ),
            vb.imgBottom to OrientationData(
                Orientation.BOTTOM,
                R.drawable.direction_down_off,
                R.drawable.direction_down_on
            ),
            vb.imgBottomRight to OrientationData(
                Orientation.RIGHT_BOTTOM,
                R.drawable.direction_lowerright_off,
                R.drawable.direction_lowerright_on
            ),
            vb.imgRight to OrientationData(
                Orientation.RIGHT,
                R.drawable.direction_right_off,
                R.drawable.direction_right_on
            ),
            vb.imgTopRight to OrientationData(
                Orientation.RIGHT_TOP,
                R.drawable.direction_upperright_off,
                R.drawable.direction_upperright_on
            )
        ).apply {
            // These listeners are set once in init and read cacheData at click time, so they
            // always write to the current show's copy.
            entries.forEach { (img, obj) ->
                img.setOnClickListener {
                    cacheData.orientation = obj.orientation
                    updateOrientation(img)
                }
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogModifyPointDataBinding {
        return DialogModifyPointDataBinding.inflate(inflater)
    }

    fun show(curData: PointViewData) {
        // missItem is copied separately so that onSelect changing code100 or code101 does not
        // alter curData before Save.
        cacheData = curData.copy(missItem = curData.missItem.copy())
        // Order matters: cacheData must be set before resetUI and the listeners read it, and
        // checkLock must run after setListener to override its click handlers.
        resetUI(curData)
        setListener(curData)
        checkLock() // 查看是否遭鎖定
        show()
    }

    private fun resetUI(curData: PointViewData) {
        // Empty content marks a new point; the same test picks the add or edit branch in Save.
        vb.actionBar.setTitle(if (curData.content.isEmpty()) "新增點位" else "點位修改")
        vb.spinnerItem01.bindListDialog(TypeCode100, LocalUseCase.get100CodeList(), this)
        // Shows the point's index, or blank when there is no point view yet.
        vb.txtCenter.text = cacheData.pointView?.getIndex()?.toString() ?: ""
        vb.edtName.setText(cacheData.content)
        vb.spinnerItem01.text = cacheData.missItem.code100?.text
        vb.spinnerItem02.text = cacheData.missItem.code101?.text
        vb.imgPicUrl.load(File(cacheData.photoLocalUrl)) {
            // If the file cannot be loaded, the placeholder p_photo is shown instead.
            error(R.drawable.p_photo)
        }
        if (cacheData.loseLocation) {
            vb.radioYes.isChecked = true
        } else {
            vb.radioNo.isChecked = true
        }

        // A null view, from an Orientation that has no image, leaves all eight images in their off
        // state.
        updateOrientation(getViewByOrientation(cacheData.orientation))
    }

    private fun setListener(curData: PointViewData) {
        // Replaced on every show. The check set in resetUI may fire the previous listener, but
        // that only writes the same value into the new cacheData.
        vb.radioGroup.setOnCheckedChangeListener { _, id ->
            cacheData.loseLocation = id == R.id.radioYes
        }

        vb.btnDelete.setOnClickListener {
            fragment.areYouSure("確認是否刪除該點位？") {
                fragment.pointHelper.removePoint(curData)
                dismiss()
            }
        }

        vb.imgPicUrl.setOnClickListener {
            fragment.takePhoto(ManagerPictureFragment.TakePhotoPointType)
        }

        vb.btnSave.setOnClickListener {
            // Add branch. Both branches require a non-empty name field and a photo path; otherwise
            // an alert is shown and the dialog stays open.
            if (curData.content.isEmpty()) {
                if (vb.edtName.text.isNullOrEmpty() ||
                    cacheData.photoLocalUrl.isNullOrEmpty()
                ) {
                    fragment.showAlert("請輸入點位名稱以及拍攝照片")
                    return@setOnClickListener
                }

                fragment.pointHelper.run {
                    // The new point takes the next index. For example, with 3 points already in
                    // the list it is added as 4.
                    addPoint(pointViewDataList.size + 1, cacheData)
                    // 新增完要重新讓最下面列表重新計算狀態
                    updateBottomPhotoListWhenRvIsShown()
                    // The entity is saved with the current width and height of touchFrameLayout.
                    addEntityPhotoInDb(
                        cacheData,
                        fragment.binding.touchFrameLayout.width,
                        fragment.binding.touchFrameLayout.height
                    )
                }
                dismiss()
            } else {
                if (vb.edtName.text.isNullOrEmpty() ||
                    cacheData.photoLocalUrl.isNullOrEmpty()
                ) {
                    fragment.showAlert("請輸入點位名稱以及拍攝照片")
                    return@setOnClickListener
                }
                // Edit branch: the validated fields are copied onto the caller's object, which
                // then shares cacheData's missItem. The point view is redrawn and the stored
                // entity is updated from this object.
                curData.apply {
                    content = cacheData.content
                    photoLocalUrl = cacheData.photoLocalUrl
                    loseLocation = cacheData.loseLocation
                    orientation = cacheData.orientation
                    missItem = cacheData.missItem
                    pointView?.refreshOrientation()
                    fragment.pointHelper.updateEntityPhotoByViewData(this)
                }

                dismiss()
            }
        }
    }

    private fun checkLock() {
        // 若遭到鎖定, 所有點擊皆改為提示該相簿已被鎖定
        if (fragment.curAlbum.isLock()) {
            // Each view listed here gets its click listener replaced by the locked alert. The name
            // field and radio buttons are disabled instead, since editing them does not depend on
            // a click.
            arrayOf(
                vb.btnSave,
                vb.btnSave,
                vb.imgPicUrl,
                vb.imgTop,
                vb.imgTopLeft,
                vb.imgLeft,
                vb.imgBottomLeft,
                vb.imgBottom,
                vb.imgBottomRight,
                vb.imgRight,
                vb.imgTopRight,
                vb.spinnerItem01,
                vb.spinnerItem02,
                vb.btnDelete
            ).forEach {
                it.setOnClickListener {
                    fragment.showAlert("該相簿已鎖定！無法進行修改！")
                }
            }

            vb.edtName.isEnabled = false
            vb.radioYes.isEnabled = false
            vb.radioNo.isEnabled = false
        }
    }

    /**
     * 若使用者重新拍攝點位照片,則更新預覽圖與資料
     * @param photoUrl 照片路徑
     */
    fun updatePointPhoto(photoUrl: String) {
        // Stores the new path only in cacheData; the point itself changes only when Save is
        // pressed.
        cacheData.photoLocalUrl = photoUrl
        vb.imgPicUrl.load(File(photoUrl))
    }

    private fun updateOrientation(orientationImageView: ImageView?) {
        // The selected image gets its on drawable, and every other image gets its off drawable.
        orientationMap.forEach { (img, obj) ->
            if (img == orientationImageView) {
                img.setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        obj.drawableOnId
                    )
                )
                // Acts as "continue" for this entry, so the selected image is not reset to off by
                // the code below.
                return@forEach
            }

            img.setImageDrawable(
                ContextCompat.getDrawable(
                    fragment.requireContext(),
                    obj.drawableOffId
                )
            )
        }
    }

    private fun getViewByOrientation(orientation: Orientation): ImageView? {
        // Reverse lookup of orientationMap. It is used to light the image matching the stored
        // orientation when the dialog opens.
        return when (orientation) {
            Orientation.TOP -> vb.imgTop
            Orientation.LEFT_TOP -> vb.imgTopLeft
            Orientation.LEFT -> vb.imgLeft
            Orientation.LEFT_BOTTOM -> vb.imgBottomLeft
            Orientation.BOTTOM -> vb.imgBottom
            Orientation.RIGHT_BOTTOM -> vb.imgBottomRight
            Orientation.RIGHT -> vb.imgRight
            Orientation.RIGHT_TOP -> vb.imgTopRight
            else -> null
        }
    }

    /**
     * Text shown for each entry in the code lists.
     */
    override fun onBind(data: CodeData): String = data.text

    override fun onSelect(data: CodeData, type: Int, userSelect: Boolean) {
        when (type) {
            TypeCode100 -> {
                // Choosing a code 100 entry rebinds the second list to the 101 codes for
                // data.code, so the second list's choices depend on the first.
                cacheData.missItem.code100 = data
                vb.spinnerItem02.bindListDialog(
                    TypeCode101,
                    LocalUseCase.get101CodeList(data.code),
                    this
                )
            }
            TypeCode101 -> {
                // Stored only in cacheData, like every other edit.
                cacheData.missItem.code101 = data
            }
        }
    }
}
