/*
 * Shows a full-screen dialog with a two-column grid of photos, where each photo can be enlarged or
 * deleted, and passes the final list to a caller callback. initDialog must be called first. It
 * builds the dialog, binding and adapter, then starts collecting SafePhotoUtil statuses in the
 * fragment's view scope. show needs that setup; it stores the photo limit, wires the buttons and
 * loads the starting list. Each successful pick goes through handleSuccessFileList, which appends
 * the new local paths up to the stored limit, and dismiss clears both the list and the stored
 * limit.
 */
package com.telretra.base.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import coil.load
import com.google.gson.Gson
import com.telretra.base.BaseFragment
import com.telretra.base.R
import com.telretra.base.camera.seeLargePic
import com.telretra.base.databinding.DialogTakePhotoBinding
import com.telretra.base.databinding.DialogTakePhotoItemBinding
import com.telretra.base.launchInViewScope
import com.telretra.base.loading
import com.telretra.base.other.SafePhotoUtil
import com.telretra.base.other.SimpleRecyclerview
import com.telretra.base.other.SimpleSp
import com.telretra.base.other.areYouSureDialog
import com.telretra.base.showAlert
import kotlinx.coroutines.Job
import java.io.File
import java.util.UUID

class TakePhotoDialog(private val baseFragment: BaseFragment) {

    companion object {
        const val PhotoRequestKey = "PhotoRequestKey"
    }

    data class PhotoRequest(val maxPhotoNumber: Int)

    /**
     * Built from the fragment when this object is constructed, so it exists before initDialog
     * starts collecting from it.
     */
    private val safePhotoUtil = SafePhotoUtil(baseFragment.fragment)
    private lateinit var dialog: Dialog
    private lateinit var dialogBinding: DialogTakePhotoBinding
    private lateinit var adapter: SimpleRecyclerview.DefaultAdapter<PhotoData>

    fun initDialog(context: Context) {
        // The dialog, binding and adapter are all assigned inside this block, so repeated calls
        // skip the rebuild, but startObserving below still runs on every call.
        if (!::adapter.isInitialized) {
            dialog = Dialog(context).also { dialog ->
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Android requires requestFeature before setContentView, otherwise the window
                // throws, so this must stay ahead of the content line.
                dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
                dialog.window?.setWindowAnimations(R.style.DialogAnimationQuietStyle)
                dialogBinding = DialogTakePhotoBinding.inflate(LayoutInflater.from(context))
                dialog.setContentView(dialogBinding.root)
                // Called after setContentView so the window fills the screen instead of wrapping
                // the content.
                dialog.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                adapter = SimpleRecyclerview.getDefaultAdapter(
                    dataList = emptyList(),
                    recyclerView = dialogBinding.rvPhoto,
                    layoutManager = GridLayoutManager(context, 2),
                    viewBindRuleFactory = {
                        object : SimpleRecyclerview.ViewBindRule<PhotoData> {

                            override fun itemViewType(): Int = R.layout.dialog_take_photo
                            override fun createViewBinding(
                                parent: ViewGroup, layoutInflater: LayoutInflater
                            ): ViewBinding {
                                return DialogTakePhotoItemBinding.inflate(layoutInflater, parent, false)
                            }

                            override fun onBindViewHolder(
                                initPosition: Int,
                                holder: SimpleRecyclerview.DefaultViewHolder,
                                adapter: SimpleRecyclerview.DefaultAdapter<PhotoData>
                            ) {
                                val binding = holder.getViewBinding<DialogTakePhotoItemBinding>()
                                // initPosition is only used for the first bind; the click handlers
                                // below read holder.adapterPosition instead, because deletions
                                // shift items after binding.
                                val data = adapter.currentList[initPosition]

                                // Remote entries load url as a network address, and local ones
                                // load it as a file path on disk.
                                if (data.isRemote) {
                                    binding.imgPhoto.load(data.url) {
                                        error(ContextCompat.getDrawable(context, R.drawable.error))
                                    }
                                } else {
                                    binding.imgPhoto.load(File(data.url)) {
                                        error(ContextCompat.getDrawable(context, R.drawable.error))
                                    }
                                }
                                // Each bind assigns a fresh random name, so no two image views
                                // share a transitionName.
                                binding.imgPhoto.transitionName = UUID.randomUUID().toString()
                                binding.imgPhoto.setOnClickListener {
                                    with(adapter.currentList[holder.adapterPosition]) {
                                        (it as ImageView).seeLargePic(
                                            picUrl = url,
                                            isLocalFile = !isRemote
                                        )
                                    }
                                }
                                binding.imgDelete.setOnClickListener {
                                    val tempData = adapter.currentList[holder.adapterPosition]
                                    // Only local files are removed from disk; remote entries are
                                    // simply dropped from the list.
                                    if (!tempData.isRemote) {
                                        File(tempData.url).delete()
                                    }

                                    // currentList is copied and filtered rather than changed in
                                    // place, then handed back to refreshData.
                                    adapter.currentList.toMutableList().also {
                                        it.remove(tempData)
                                        adapter.refreshData(it)
                                    }

                                }

                            }
                        }

                    }
                )

                // With an empty list the dialog closes at once; otherwise the user must confirm
                // leaving with unconfirmed photos, and either way dismiss clears the list and the
                // stored limit.
                dialogBinding.normalActionBar.setOnLeftBtnListener {
                    if (adapter.currentList.isEmpty()) {
                        this.dismiss()
                    } else {
                        it.context.areYouSureDialog(
                            content = "您有照片未確認，是否直接離開？",
                            onConfirm = {
                                this.dismiss()
                            })
                    }
                }
            }
        }

        startObserving(context)
    }

    /**
     * Loading starts and stops with the util's statuses, a failure shows an alert, and a success
     * forwards the file paths; any other status is ignored.
     */
    private fun startObserving(context: Context): Job = baseFragment.launchInViewScope {
        safePhotoUtil.startCollect {
            when (it) {
                is SafePhotoUtil.Status.StartLoading -> {
                    baseFragment.loading(true)
                }

                is SafePhotoUtil.Status.FinishLoading -> {
                    baseFragment.loading(false)
                }

                is SafePhotoUtil.Status.Fail -> {
                    baseFragment.showAlert("照片讀取失敗！請再試一次")
                }

                is SafePhotoUtil.Status.Success -> {
                    handleSuccessFileList(
                        fileUrlList = it.filePathList
                    )
                }

                else -> {}
            }
        }
    }

    private fun handleSuccessFileList(fileUrlList: List<String>) {
        // Results that arrive while the dialog is hidden reopen it, but only when at least one
        // path came back.
        if (!dialog.isShowing && fileUrlList.isNotEmpty()) {
            dialog.show()
        }

        // Falls back to 3 when no request is stored or its JSON cannot be parsed.
        val maxPhotoNumber = getPhotoRequest()?.maxPhotoNumber ?: 3

        val currentList = mutableListOf<PhotoData>()

        // Existing photos keep priority over new ones. For example, with a limit of 3, two
        // existing photos and two new paths, the list ends with both existing photos and only the
        // first new path.
        adapter.currentList.forEach {
            if (currentList.size < maxPhotoNumber) {
                currentList.add(it)
            }
        }

        fileUrlList.forEach {
            if (currentList.size < maxPhotoNumber) {
                currentList.add(
                    PhotoData(url = it)
                )
            }
        }

        adapter.refreshData(currentList)
    }

    fun show(
        photoMaxNumber: Int = 3,
        dataList: List<PhotoData> = emptyList(),
        onOkClick: (List<PhotoData>) -> Unit,
    ) {

        // Throws if initDialog was never called.
        if (!::dialogBinding.isInitialized) throw Exception("TakePhotoDialog has not init.")

        savePhotoRequest(
            PhotoRequest(maxPhotoNumber = photoMaxNumber)
        )

        // The listeners are replaced on each show, so only the latest onOkClick receives results.
        dialogBinding.btnNextPhoto.setOnClickListener {
            safePhotoUtil.selectMode()
        }

        dialogBinding.btnOk.setOnClickListener {
            // Hands over the current list without closing the dialog; closing is left to the
            // caller or the back button.
            onOkClick(adapter.currentList)
        }

        // Replaces whatever the grid held with the caller's list.
        adapter.refreshData(dataList)

        dialog.show()
    }

    fun dismiss() {
        if (!::dialogBinding.isInitialized) throw Exception("TakePhotoDialog has not init.")
        // Resetting the list and the request means the next show starts clean, and
        // handleSuccessFileList falls back to the default limit until show stores a new one.
        adapter.refreshData(emptyList())
        savePhotoRequest(null)
        dialog.dismiss()
    }

    // The photo limit is kept in SimpleSp so incoming results can be trimmed to it
    private fun savePhotoRequest(photoRequest: PhotoRequest?): Unit? = SimpleSp.run {
        // An empty string marks that no request is stored; getPhotoRequest reads it back as null.
        if (photoRequest != null) {
            storeString(PhotoRequestKey, Gson().toJson(photoRequest))
        } else {
            storeString(PhotoRequestKey, "")
        }
    }

    private fun getPhotoRequest(): PhotoRequest? = SimpleSp.run {
        val json = fetchString(PhotoRequestKey)
        if (json.isEmpty()) {
            null
        } else {
            // Malformed JSON yields null instead of an exception, which leads the caller to the
            // default limit.
            runCatching {
                Gson().fromJson(json, PhotoRequest::class.java)
            }.getOrNull()
        }
    }
}
