/*
 * Shows one case, found by the "CaseKey" argument, with its local albums in rvLocal and its
 * uploaded albums in rvRemote. The action bar's right button opens a menu to add an album or to
 * enter delete mode. Delete mode shows row checkboxes and the delete bar, and hides the confirm
 * button; the rows only reflect the mode once they are rebound. curCase is set only inside the
 * init coroutine after the case is found. refreshLocalAlbumAdapter and the row clicks read curCase
 * directly, so they depend on init having set it. The add page and confirm guard it with
 * isInitialized.
 */
package com.ixtator.publicsecurity.ui.case_manager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.telretra.base.BaseFragment
import com.telretra.base.areYouSure
import com.telretra.base.errorUnknown
import com.telretra.base.launchInViewScope
import com.telretra.base.other.NavigationUtil
import com.telretra.base.other.SimpleRecyclerview
import com.telretra.base.other.showListDialog
import com.telretra.base.showAlert
import com.telretra.base.view.ListDialog
import com.ixtator.publicsecurity.R
import com.ixtator.publicsecurity.data.local.model.EntityAlbum
import com.ixtator.publicsecurity.data.local.model.EntityCase
import com.ixtator.publicsecurity.data.remote.model.LsAlbum
import com.ixtator.publicsecurity.data.usecase.CaseUseCase
import com.ixtator.publicsecurity.databinding.FragmentManagerDirAlbumBinding
import com.ixtator.publicsecurity.databinding.ItemPhotoDirBinding
import com.ixtator.publicsecurity.ui.case_manager.picture.ManagerPictureFragment

/**
 * 案件的相簿列表: 本機相簿(rvLocal) 與 已上傳相簿(rvRemote)
 */
class ManagerDirAlbumFragment : BaseFragment(R.layout.fragment_manager_dir_album) {
    private var _binding: FragmentManagerDirAlbumBinding? = null
    /**
     * Valid only between the bind in onViewCreated and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Left uninitialized when the argument is missing or the case is not found. In that state
     * goAddAlbumPage and btnConfirm do nothing.
     */
    lateinit var curCase: EntityCase

    // 刪除模式下勾選的相簿
    val selectAlbumList = mutableListOf<EntityAlbum>()

    /**
     * Read only when a row binds. A change takes effect only after the rows are rebound, which
     * toggleDeleteMode triggers.
     */
    private var isDeleteMode = false
    /**
     * Only the local adapter is kept. The remote adapter built in init is not stored, so delete
     * mode and select-all never touch remote rows.
     */
    private var localAdapter: SimpleRecyclerview.DefaultAdapter<EntityAlbum>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 共享元素的結束畫面, 對應 ManagerDirCaseFragment 的 "ShareElementValue"
        NavigationUtil.run { this@ManagerDirAlbumFragment.setShareElementEndPage(R.id.fragmentContainer) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentManagerDirAlbumBinding.bind(view)
        // The name is set on each new view so that view takes part in the shared-element
        // transition.
        binding.llAnimate.transitionName = NavigationUtil.ShareElementValue
        // The mode is not kept when the view is recreated, e.g. on returning from another page.
        isDeleteMode = false
        // The selection is cleared together with the mode, so a new view never shows checks left
        // from an older one.
        selectAlbumList.clear()
        initListener()
        // initListener runs first, so the buttons already work while init is loading. Any of them
        // that need the adapter or curCase do nothing until those exist.
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapters belong to this view's RecyclerViews and are made again with the next view.
        localAdapter = null
        _binding = null
    }

    /**
     * If "CaseKey" is missing or getCase returns null, errorUnknown is called and none of the
     * views are filled.
     */
    private fun init() = launchInViewScope {
        val caseKey = arguments?.getString("CaseKey") ?: run {
            errorUnknown()
            return@launchInViewScope
        }
        // also returns the case itself, so the ?: errorUnknown branch runs only when getCase
        // yields null.
        CaseUseCase.getCase(caseKey)?.also { ec ->
            curCase = ec
            // Example: checkNumber "A1" and placeName "Park" give the two-line title "A1\nPark".
            binding.actionBar.setTitle("${ec.checkNumber}\n${ec.placeName}")
            binding.txtAddress.text = ec.address
            binding.txtIsSpecial.text = "是否重點關注：${ec.isSpecial}"
            binding.txtUpdateTime.text = "更新時間：${ec.caseUpdateDate}"
            // This call has to come after curCase is assigned, because refreshLocalAlbumAdapter
            // reads curCase.id.
            refreshLocalAlbumAdapter()
            SimpleRecyclerview.getDefaultAdapter(
                ec.remoteAlbumList,
                binding.rvRemote,
                viewBindRuleFactory = RemoteRuleProvider(this@ManagerDirAlbumFragment)
            )
        } ?: errorUnknown()
    }

    private fun initListener() = binding.run {
        actionBar.setOnLeftBtnListener {
            findNavController().popBackStack()
        }
        // onSelect matches on the displayed label, so the strings in the list and in the when
        // branches must stay identical.
        actionBar.setOnRightBtnListener {
            requireContext().showListDialog(
                listOf("新增相簿", "刪除相簿"),
                object : ListDialog.OnBindItem<String> {
                    override fun onBind(data: String): String = data

                    override fun onSelect(data: String) {
                        when (data) {
                            "新增相簿" -> goAddAlbumPage()
                            "刪除相簿" -> toggleDeleteMode(true)
                        }
                    }
                }
            )
        }
        // The same pattern as the case list: the selection becomes either all local albums or
        // none, and the rows are then rebound to show it.
        checkBoxAll.setOnClickListener {
            selectAlbumList.clear()
            if (checkBoxAll.isChecked) {
                localAdapter?.currentList?.let { selectAlbumList.addAll(it) }
            }
            localAdapter?.notifyDataSetChanged()
        }
        // Cancelling clears the selection as well as leaving delete mode.
        btnCancel.setOnClickListener {
            toggleDeleteMode(false)
        }
        btnDelete.setOnClickListener {
            if (selectAlbumList.isEmpty()) {
                showAlert("請選擇要刪除的相簿！")
                return@setOnClickListener
            }
            areYouSure("確認是否刪除所選的${selectAlbumList.size}個相簿？相簿內的照片將一併刪除！") {
                checkBoxAll.isChecked = false
                // If the local adapter has not been built yet, the confirmed delete does nothing.
                localAdapter?.let { StartDeleteModeAction(this@ManagerDirAlbumFragment, it).invoke() }
            }
        }
        btnConfirm.setOnClickListener {
            // The confirm button does nothing until the case has loaded.
            if (!this@ManagerDirAlbumFragment::curCase.isInitialized) return@setOnClickListener
            areYouSure("確認是否完成？所有相簿鎖定後便只可檢視，無法修改資料！") {
                // This passes the local albums as currently shown, or an empty list if the adapter
                // does not exist yet.
                ConfirmFinishAction(
                    localAdapter?.currentList ?: emptyList(),
                    this@ManagerDirAlbumFragment
                ).invoke()
            }
        }
    }

    private fun goAddAlbumPage() {
        // The case id is passed under "CaseKey", the same key that init reads on this page.
        if (!this::curCase.isInitialized) return
        NavigationUtil.run {
            this@ManagerDirAlbumFragment.defaultNavigateTo(
                R.id.managerConfirmFence,
                bundleOf("CaseKey" to curCase.id)
            )
        }
    }

    /**
     * Entering and leaving delete mode both clear the selection and the header. The delete bar and
     * the confirm button are shown one at a time.
     */
    private fun toggleDeleteMode(deleteMode: Boolean) {
        isDeleteMode = deleteMode
        selectAlbumList.clear()
        binding.checkBoxAll.isChecked = false
        binding.llModeDelete.isVisible = deleteMode
        binding.btnConfirm.isGone = deleteMode
        // Rebinding applies isDeleteMode to every row's checkbox, arrow and re-upload button.
        localAdapter?.notifyDataSetChanged()
    }

    // 重新讀取本機相簿
    suspend fun refreshLocalAlbumAdapter() {
        // Requires curCase to be initialized. This is public and suspending so it can reload the
        // list after albums change.
        val list = CaseUseCase.getAlbumList(curCase.id)
        // When localAdapter is null, which is the case on the first call for each view because
        // onDestroyView clears it, the run block builds the adapter on rvLocal. Otherwise the
        // existing adapter gets the new list.
        localAdapter?.refreshData(list) ?: run {
            localAdapter = SimpleRecyclerview.getDefaultAdapter(list, binding.rvLocal) {
                getLocalRule()
            }
        }
    }

    /**
     * Returns a new RemoteAlbumBindRule on each call.
     */
    fun getRemoteRule(): SimpleRecyclerview.ViewBindRule<LsAlbum> = RemoteAlbumBindRule()

    private fun getLocalRule() = object : SimpleRecyclerview.ViewBindRule<EntityAlbum> {
        override fun createViewBinding(
            parent: ViewGroup, layoutInflater: LayoutInflater
        ) = ItemPhotoDirBinding.inflate(layoutInflater, parent, false)

        override fun onBindViewHolder(
            initPosition: Int,
            holder: SimpleRecyclerview.DefaultViewHolder,
            adapter: SimpleRecyclerview.DefaultAdapter<EntityAlbum>
        ) {
            val item = adapter.currentList[initPosition]
            holder.getViewBinding<ItemPhotoDirBinding>().apply {
                txtTitle.text = item.name
                txtContent.text = "${item.size}項目"
                // The label text and background follow isLock().
                if (item.isLock()) {
                    tvLock.text = "已鎖定"
                    tvLock.setBackgroundResource(R.drawable.bg_lock_blue)
                } else {
                    tvLock.text = "未鎖定"
                    tvLock.setBackgroundResource(R.drawable.bg_unlock_orange)
                }
                // Exactly one of the normal and abnormal labels is visible, chosen by withIn().
                txtNormal.isVisible = item.withIn()
                txtAbnormal.isVisible = !item.withIn()
                // 已上傳過的相簿才可重新上傳
                btnReUpload.isVisible = item.haveUploaded() && !isDeleteMode
                // The album is looked up by the holder's current position when the button is
                // tapped, not by the position it was bound at.
                btnReUpload.setOnClickListener {
                    UploadAlbumLoadingAction(
                        this@ManagerDirAlbumFragment,
                        adapter.currentList[holder.adapterPosition]
                    ).invoke()
                }
                // In delete mode the checkbox replaces the arrow. The checked state comes from the
                // selection by id, so recycled rows stay correct.
                checkBox.isVisible = isDeleteMode
                imgArrow.isGone = isDeleteMode
                checkBox.isChecked = selectAlbumList.any { it.id == item.id }
                checkBox.setOnClickListener {
                    selectAlbum(adapter.currentList[holder.adapterPosition], checkBox.isChecked)
                }
                root.setOnClickListener {
                    // In delete mode a row tap toggles the checkbox. Otherwise it opens the
                    // album's pictures, passing both the album id and the case id.
                    val curData = adapter.currentList[holder.adapterPosition]
                    if (isDeleteMode) {
                        checkBox.isChecked = !checkBox.isChecked
                        selectAlbum(curData, checkBox.isChecked)
                    } else {
                        NavigationUtil.run {
                            this@ManagerDirAlbumFragment.defaultNavigateTo(
                                R.id.managerPictureFragment,
                                bundleOf(
                                    ManagerPictureFragment.AlbumIdKey to curData.id,
                                    ManagerPictureFragment.CaseKey to curCase.id
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * An album is kept at most once by id. The header is checked only when the selection count
     * equals the number of local rows, for example 4 of 4.
     */
    private fun selectAlbum(album: EntityAlbum, select: Boolean) {
        selectAlbumList.removeAll { it.id == album.id }
        if (select) selectAlbumList.add(album)
        binding.checkBoxAll.isChecked =
            selectAlbumList.size == (localAdapter?.currentList?.size ?: 0)
    }
}
