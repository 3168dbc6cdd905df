/*
 * Lists the albums from CaseUseCase.getNotUploadAlbumData. Each item carries a case name and an
 * album, and every row always shows a checkbox. The selection is kept in selectAlbumList, matched
 * by album id. Upload and delete both refuse an empty selection and ask for confirmation first.
 * Confirming runs StartUploadAction or DeleteAlbumsAction with this fragment. DeleteAlbumsAction
 * deletes, clears selectAlbumList and then calls refreshLocalAlbumAdapter. For that reason the
 * selection and refreshLocalAlbumAdapter are public, and refresh must run while the view exists.
 */
package com.ixtator.publicsecurity.ui.case_notupload

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.telretra.base.BaseFragment
import com.telretra.base.areYouSure
import com.telretra.base.launchInViewScope
import com.telretra.base.launchWithLoading
import com.telretra.base.other.SimpleRecyclerview
import com.telretra.base.showAlert
import com.ixtator.publicsecurity.R
import com.ixtator.publicsecurity.data.local.model.NotUploadRVUse
import com.ixtator.publicsecurity.data.usecase.CaseUseCase
import com.ixtator.publicsecurity.databinding.FragmentNotUploadBinding
import com.ixtator.publicsecurity.databinding.ItemPhotoDirBinding
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * 未上傳的相簿列表, 勾選後上傳或刪除
 */
class NotUploadFragment : BaseFragment(R.layout.fragment_not_upload) {
    private var _binding: FragmentNotUploadBinding? = null
    /**
     * Valid only between the bind in onViewCreated and onDestroyView. refreshLocalAlbumAdapter
     * also goes through it.
     */
    private val binding get() = _binding!!

    // 勾選的相簿
    val selectAlbumList = mutableListOf<NotUploadRVUse>()

    /**
     * Null until the first refreshLocalAlbumAdapter for the current view, and null again after
     * onDestroyView.
     */
    private var adapter: SimpleRecyclerview.DefaultAdapter<NotUploadRVUse>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentNotUploadBinding.bind(view)
        // The selection belongs to the fragment, so it is cleared whenever a new view reloads the
        // list.
        selectAlbumList.clear()
        initListener()
        launchInViewScope {
            refreshLocalAlbumAdapter()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter belongs to the destroyed RecyclerView. The next refresh builds a new one.
        adapter = null
        _binding = null
    }

    private fun initListener() = binding.run {
        actionBar.setOnLeftBtnListener {
            findNavController().popBackStack()
        }
        // Selects every listed album or none, then rebinds the rows so their checkboxes match.
        checkBoxAll.setOnClickListener {
            selectAlbumList.clear()
            if (checkBoxAll.isChecked) {
                adapter?.currentList?.let { selectAlbumList.addAll(it) }
            }
            adapter?.notifyDataSetChanged()
        }
        // An empty selection only shows an alert. Otherwise the StartUploadAction instance is
        // passed as the function to run on confirm.
        btnUpload.setOnClickListener {
            if (selectAlbumList.isEmpty()) {
                showAlert("請選擇要上傳的相簿！")
                return@setOnClickListener
            }
            areYouSure(
                "確認是否上傳所選的${selectAlbumList.size}個相簿？",
                onConfirm = StartUploadAction(this@NotUploadFragment)
            )
        }
        // Same guard as upload. The confirmed delete clears the selection only after the delete
        // call has returned.
        btnDelete.setOnClickListener {
            if (selectAlbumList.isEmpty()) {
                showAlert("請選擇要刪除的相簿！")
                return@setOnClickListener
            }
            areYouSure(
                "確認是否刪除所選的${selectAlbumList.size}個相簿？相簿內的照片將一併刪除！",
                onConfirm = DeleteAlbumsAction(this@NotUploadFragment)
            )
        }
    }

    /**
     * 上傳所選相簿, 完成後由 StartUploadBlock 統計成功與失敗筆數並提示
     */
    fun startUpload() = launchWithLoading {
        // The two counters start at 0 and the message starts empty. All three are created fresh on
        // each call, so totals never carry over from a previous upload.
        val countMsg = AtomicReference("")
        // invoke is called on the block inside the loading coroutine.
        with(StartUploadBlock(this@NotUploadFragment, AtomicInteger(0), AtomicInteger(0), countMsg)) {
            invoke()
        }
    }

    // 重新讀取未上傳的相簿
    suspend fun refreshLocalAlbumAdapter() {
        val list = CaseUseCase.getNotUploadAlbumData()
        // Every caller has cleared the selection first.
        binding.checkBoxAll.isChecked = false
        // Builds the adapter on rv the first time after each view is created. Later calls give the
        // existing adapter the new list.
        adapter?.refreshData(list) ?: run {
            adapter = SimpleRecyclerview.getDefaultAdapter(list, binding.rv) {
                getViewBindRule()
            }
        }
    }

    private fun getViewBindRule() = object : SimpleRecyclerview.ViewBindRule<NotUploadRVUse> {
        override fun createViewBinding(
            parent: ViewGroup, layoutInflater: LayoutInflater
        ) = ItemPhotoDirBinding.inflate(layoutInflater, parent, false)

        override fun onBindViewHolder(
            initPosition: Int,
            holder: SimpleRecyclerview.DefaultViewHolder,
            adapter: SimpleRecyclerview.DefaultAdapter<NotUploadRVUse>
        ) {
            val item = adapter.currentList[initPosition]
            holder.getViewBinding<ItemPhotoDirBinding>().apply {
                txtTitle.text = item.caseName
                // Example: an album named "A" with size 5 shows "A / 5項目".
                txtContent.text = "${item.album.name} / ${item.album.size}項目"
                if (item.album.isLock()) {
                    tvLock.text = "已鎖定"
                    tvLock.setBackgroundResource(R.drawable.bg_lock_blue)
                } else {
                    tvLock.text = "未鎖定"
                    tvLock.setBackgroundResource(R.drawable.bg_unlock_orange)
                }
                txtNormal.isVisible = item.album.withIn()
                txtAbnormal.isVisible = !item.album.withIn()
                // Unlike the case page, rows here never show re-upload or the arrow, and the
                // checkbox is always visible.
                btnReUpload.isGone = true
                imgArrow.isGone = true
                checkBox.isVisible = true
                // Items are matched by album.id rather than by object equality, so a reloaded list
                // still shows earlier selections.
                checkBox.isChecked = selectAlbumList.any { it.album.id == item.album.id }
                checkBox.setOnClickListener {
                    selectAlbum(adapter.currentList[holder.adapterPosition], checkBox.isChecked)
                }
                // Setting isChecked in code does not fire the checkbox's click listener, so
                // selectAlbum is called directly. The row is looked up at its current adapter
                // position.
                root.setOnClickListener {
                    checkBox.isChecked = !checkBox.isChecked
                    selectAlbum(adapter.currentList[holder.adapterPosition], checkBox.isChecked)
                }
            }
        }
    }

    /**
     * The album is removed by id before it may be added again, so it is never listed twice. The
     * header is checked only when the count equals the number of rows: 2 of 3 leaves it unchecked.
     */
    private fun selectAlbum(use: NotUploadRVUse, select: Boolean) {
        selectAlbumList.removeAll { it.album.id == use.album.id }
        if (select) selectAlbumList.add(use)
        binding.checkBoxAll.isChecked =
            selectAlbumList.size == (adapter?.currentList?.size ?: 0)
    }
}
