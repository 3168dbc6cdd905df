package com.ixtator.publicsecurity.ui.case_manager

import androidx.navigation.fragment.findNavController
import com.telretra.base.launchInViewScope
import com.ixtator.publicsecurity.data.local.model.EntityAlbum
import com.ixtator.publicsecurity.data.usecase.CaseUseCase
import kotlinx.coroutines.NonCancellable

class ConfirmFinishAction(
    private val albumList: List<EntityAlbum>,
    private val fragment: ManagerDirAlbumFragment,
) : () -> Unit {

    /**
     * Every album is set to lock = 1 in memory before the update is launched, so the saved
     * entities carry the lock. The update is not cancelled when the pop destroys the view.
     */
    override fun invoke() {
        for (item in albumList) {
            item.lock = 1
        }
        fragment.launchInViewScope(NonCancellable) {
            CaseUseCase.updateAlbums(albumList)
        }
        fragment.findNavController().popBackStack()
    }

}
