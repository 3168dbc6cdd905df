/*
 * Deletes the fragment's selected cases when invoked, then clears the selection and refreshes the
 * adapter with a reloaded case list, all inside the fragment's loading-wrapped launch.
 */
package com.ixtator.publicsecurity.ui.case_all

import com.telretra.base.launchWithLoading
import com.telretra.base.other.SimpleRecyclerview
import com.ixtator.publicsecurity.data.local.model.EntityCase
import com.ixtator.publicsecurity.data.usecase.CaseUseCase

class DeleteConfirmAction(private val fragment: AllCaseFragment, private val adapter: SimpleRecyclerview.DefaultAdapter<EntityCase>) : () -> Unit {
    override fun invoke() {
        fragment.launchWithLoading{
            CaseUseCase.deleteCases(fragment.selectEntityCaseList)
            // Cleared only after the delete call, so those cases are never dropped from the
            // selection first.
            fragment.selectEntityCaseList.clear()
            val list = CaseUseCase.getCaseList()
            adapter.refreshData(list)
        }
    }
}
