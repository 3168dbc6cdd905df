/*
 * Lists the cases from CaseUseCase in a RecyclerView, filters them by the search text, and opens
 * the album page for a tapped case. onViewCreated postpones the enter transition, binds the view
 * and wires the listeners, then loads the cases in a view-scoped coroutine and resumes the
 * transition once the adapter is built. Each text change goes to filterCaseList, which always
 * filters the stored full list. A tap stores the case id in PictureSingleton, asks checkNewCase
 * whether to go on, updates the case, then navigates with a shared-element transition; each
 * failure shows a dialog instead.
 */
package com.ixtator.publicsecurity.ui.case_manager

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import com.telretra.base.BaseFragment
import com.telretra.base.areYouSure
import com.telretra.base.launchInViewScope
import com.telretra.base.launchWithLoading
import com.telretra.base.other.NavigationUtil
import com.telretra.base.other.SimpleRecyclerview
import com.telretra.base.retrofit.Result
import com.telretra.base.retrofit.doWhenSuccess
import com.ixtator.publicsecurity.R
import com.ixtator.publicsecurity.data.local.model.EntityCase
import com.ixtator.publicsecurity.data.usecase.CaseUseCase
import com.ixtator.publicsecurity.data.usecase.GlobalUseCase
import com.ixtator.publicsecurity.databinding.FragmentManagerDirCaseBinding
import com.ixtator.publicsecurity.databinding.ItemCaseDirBinding
import com.ixtator.publicsecurity.ui.case_manager.picture.PictureSingleton

class ManagerDirCaseFragment : BaseFragment(R.layout.fragment_manager_dir_case) {
    private var _binding: FragmentManagerDirCaseBinding? = null
    private val binding get() = _binding!!
    /**
     * Full unfiltered list from the last load, so clearing the search can restore every case.
     */
    private var originalCaseList = listOf<EntityCase>()
    /**
     * Stays null until refreshCaseAdapter finishes, so typing before the load only toggles the
     * clear button.
     */
    private var adapter: SimpleRecyclerview.DefaultAdapter<EntityCase>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The postponed transition must be resumed later, which happens only after the list is
        // loaded, so the shared elements exist when it runs.
        postponeEnterTransition() // 延遲Enter轉場動畫
        NavigationUtil.run { this@ManagerDirCaseFragment.setShareElementStartPage() } // 設置共享元素的起始畫面
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentManagerDirCaseBinding.bind(view)
        initListener()
        launchInViewScope {
            refreshCaseAdapter()
            startPostponedEnterTransition()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding throws until the next onViewCreated.
        _binding = null
    }

    // 設置監聽器
    private fun initListener() {
        binding.edNews.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(char: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke filters again from originalCaseList, not from the list that is
                // currently shown.
                filterCaseList(char.toString())
            }
        })
        binding.btnDelete.setOnClickListener {
            // Setting empty text fires onTextChanged, which restores the full list and hides this
            // button.
            binding.edNews.setText("")
        }
        binding.btnBack.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.actionBar.setOnLeftBtnListener {
            findNavController().popBackStack()
        }
    }

    // 刷新Case Adapter
    private suspend fun refreshCaseAdapter() {
        originalCaseList = CaseUseCase.getCaseList()
        adapter = SimpleRecyclerview.getDefaultAdapter(originalCaseList, binding.rv) {
            getViewBindRule()
        }
    }

    // 搜尋Case條列
    private fun filterCaseList(char: String) {
        // Whitespace counts as blank, so a query of "  " shows all cases.
        if (char.isBlank()) {
            // 還原為原本的清單
            adapter?.refreshData(originalCaseList)
            binding.btnDelete.isVisible = false
            return
        }
        binding.btnDelete.isVisible = true
        // 根據輸入匹配條件進行過濾
        val filterlist =
            originalCaseList.filter { it.checkNumber.contains(char, true) || it.placeName.contains(char, true) }
        adapter?.refreshData(filterlist)
    }

    private fun getViewBindRule() = object : SimpleRecyclerview.ViewBindRule<EntityCase> {
        override fun createViewBinding(
            parent: ViewGroup, layoutInflater: LayoutInflater
        ) = ItemCaseDirBinding.inflate(layoutInflater, parent, false)

        override fun onBindViewHolder(
            initPosition: Int,
            holder: SimpleRecyclerview.DefaultViewHolder,
            adapter: SimpleRecyclerview.DefaultAdapter<EntityCase>
        ) {
            // initPosition is only right at bind time; the click handler reads
            // holder.adapterPosition again because filtering can move items after binding.
            val ec = adapter.currentList[initPosition]
            val viewBinding = holder.getViewBinding<ItemCaseDirBinding>()
            viewBinding.txtTitle.text = "${ec.checkNumber}-${ec.placeName}"
            viewBinding.txtContent.text = "${ec.albumSize}項目 / ${ec.caseUpdateDate}"
            // Each row is tagged with its bound position so the transition back to this page can
            // find the matching row.
            NavigationUtil.run { viewBinding.root.setShareElement(initPosition) }
            viewBinding.root.setOnClickListener {
                val ec = adapter.currentList[holder.adapterPosition]
                launchWithLoading {
                    PictureSingleton.caseId = ec.caseId
                    // The returned result is kept so that a failed check, as opposed to a false
                    // Result, gets the retry message below.
                    val checkedResult = CaseUseCase.checkNewCase(ec.caseId).doWhenSuccess {
                        // A false Result stops navigation and shows the server's Message instead.
                        if (it.Result) {
                            launchWithLoading {
                                val updatedResult = GlobalUseCase.updateCase(ec).doWhenSuccess { _ ->
                                    goAlbumPage(viewBinding, ec)
                                }
                                // A failed update still lets the user continue to the album after
                                // confirming.
                                if (updatedResult !is Result.Success) {
                                    areYouSure("更新案件資訊失敗！確認是否繼續操作？", "繼續") {
                                        goAlbumPage(viewBinding, ec)
                                    }
                                }
                            }
                        } else {
                            showAlertDialog(it.Message)
                        }
                    }
                    if (checkedResult !is Result.Success) {
                        showAlertDialog("檢查是否為新Case失敗，請重新操作。")
                    }
                }
            }
        }

        private fun goAlbumPage(itemVb: ItemCaseDirBinding, curCase: EntityCase) {
            // The album page gets the case's id field rather than caseId, and FromKey tells it the
            // request came from this manager page.
            NavigationUtil.run { this@ManagerDirCaseFragment.navigateTo(
                R.id.managerDirAlbumFragment,
                args = bundleOf(Pair("FromKey", "FromManagerPage"), Pair("CaseKey", curCase.id)),
                FragmentNavigatorExtras(itemVb.root to "ShareElementValue")
            ) }
        }
    }

    /**
     * A single confirm button that only dismisses the dialog; the dialog needs an attached context
     * because of requireContext.
     */
    fun showAlertDialog(msg: String) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("提示")
        builder.setMessage(msg)
        builder.setPositiveButton("確認") { dialog, _ ->
            dialog.dismiss()
        }
        builder.show()
    }
}
