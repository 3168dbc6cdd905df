/*
 * Lists every case from CaseUseCase.getCaseList in a RecyclerView where each row has a checkbox,
 * and deletes the checked cases. Row taps, the row checkboxes and the header checkbox all update
 * selectEntityCaseList, matching cases by id. The header checkbox stays checked only while every
 * row is selected. Before the delete runs, the user must confirm. The adapter is then handed to
 * DeleteConfirmAction. The binding is set before initListener runs, but the adapter only arrives
 * after the list loads, so the listeners reach it through safe calls.
 */
package com.ixtator.publicsecurity.ui.case_all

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
import com.telretra.base.other.SimpleRecyclerview
import com.telretra.base.showAlert
import com.ixtator.publicsecurity.R
import com.ixtator.publicsecurity.data.local.model.EntityCase
import com.ixtator.publicsecurity.data.usecase.CaseUseCase
import com.ixtator.publicsecurity.databinding.FragmentAllCaseBinding
import com.ixtator.publicsecurity.databinding.ItemCaseDirBinding

/**
 * 所有案件列表, 勾選後刪除案件
 */
class AllCaseFragment : BaseFragment(R.layout.fragment_all_case) {
    private var _binding: FragmentAllCaseBinding? = null
    /**
     * Valid only from the bind in onViewCreated until onDestroyView clears _binding; reading it
     * outside that window throws.
     */
    private val binding get() = _binding!!

    // 勾選的案件
    val selectEntityCaseList = mutableListOf<EntityCase>()

    /**
     * Stays null until the coroutine in onViewCreated has loaded the cases. Until then, select-all
     * and delete act on no rows.
     */
    private var adapter: SimpleRecyclerview.DefaultAdapter<EntityCase>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentAllCaseBinding.bind(view)
        // The selection lives on the fragment, not the view, so it is cleared when a new view is
        // built and the list is loaded again.
        selectEntityCaseList.clear()
        initListener()
        launchInViewScope {
            adapter = SimpleRecyclerview.getDefaultAdapter(CaseUseCase.getCaseList(), binding.rv) {
                getViewBindRule()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        _binding = null
    }

    private fun initListener() = binding.run {
        actionBar.setOnLeftBtnListener {
            findNavController().popBackStack()
        }
        // By the time the click fires, the checkbox has already toggled. Select-all replaces the
        // selection with every row, and notifyDataSetChanged rebinds the rows so their checkboxes
        // pick up the new state.
        checkBoxAll.setOnClickListener {
            selectEntityCaseList.clear()
            if (checkBoxAll.isChecked) {
                adapter?.currentList?.let { selectEntityCaseList.addAll(it) }
            }
            adapter?.notifyDataSetChanged()
        }
        btnDelete.setOnClickListener {
            if (selectEntityCaseList.isEmpty()) {
                showAlert("請選擇要刪除的案件！")
                return@setOnClickListener
            }
            areYouSure("確認是否刪除所選的${selectEntityCaseList.size}個案件？案件內的相簿及照片將一併刪除！") {
                // The header is reset before the delete starts.
                checkBoxAll.isChecked = false
                adapter?.let { DeleteConfirmAction(this@AllCaseFragment, it).invoke() }
            }
        }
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
            // initPosition is fixed when the row is bound. The click handlers below read
            // holder.adapterPosition when the click happens, so they get the row's current
            // position.
            val ec = adapter.currentList[initPosition]
            holder.getViewBinding<ItemCaseDirBinding>().apply {
                txtTitle.text = "${ec.checkNumber}-${ec.placeName}"
                txtContent.text = "${ec.albumSize}項目 / ${ec.caseUpdateDate}"
                checkBox.isVisible = true
                imgArrow.isGone = true
                // Holders are recycled, so each bind sets the checkbox from the selection by id
                // instead of keeping the previous row's state.
                checkBox.isChecked = selectEntityCaseList.any { it.id == ec.id }
                checkBox.setOnClickListener {
                    selectCase(adapter.currentList[holder.adapterPosition], checkBox.isChecked)
                }
                root.setOnClickListener {
                    // Setting isChecked in code does not fire the checkbox's click listener, so
                    // selectCase is called directly.
                    checkBox.isChecked = !checkBox.isChecked
                    selectCase(adapter.currentList[holder.adapterPosition], checkBox.isChecked)
                }
            }
        }
    }

    /**
     * Removing by id first keeps each case in the list at most once. Example: with 3 rows and 2
     * selected, selecting the third gives 3 == 3, so the header becomes checked. Deselecting one
     * then gives 2 != 3, so the header is unchecked.
     */
    private fun selectCase(entityCase: EntityCase, select: Boolean) {
        selectEntityCaseList.removeAll { it.id == entityCase.id }
        if (select) selectEntityCaseList.add(entityCase)
        binding.checkBoxAll.isChecked =
            selectEntityCaseList.size == (adapter?.currentList?.size ?: 0)
    }
}
