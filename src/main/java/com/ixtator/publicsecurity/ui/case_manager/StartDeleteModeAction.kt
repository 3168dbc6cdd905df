/*
 * Deletes the fragment's selected albums behind a loading indicator, then clears the selection and
 * reloads the adapter with the current case's albums.
 */
package com.ixtator.publicsecurity.ui.case_manager

import com.telretra.base.launchWithLoading
import com.telretra.base.other.SimpleRecyclerview
import com.ixtator.publicsecurity.data.local.model.EntityAlbum
import com.ixtator.publicsecurity.data.usecase.CaseUseCase

class StartDeleteModeAction(
    private val fragment: ManagerDirAlbumFragment,
    private val adapter: SimpleRecyclerview.DefaultAdapter<EntityAlbum>,
) : () -> Unit {
    override fun invoke() {
        fragment.launchWithLoading {
            // 刪除
            CaseUseCase.deleteAlbums(
                fragment.selectAlbumList,
            )

            // 清空暫存
            fragment.selectAlbumList.clear()

            // The list is read again after the delete, so the rows shown match what is still
            // stored for curCase.
            adapter.refreshData(
                CaseUseCase.getAlbumList(
                    fragment.curCase.id
                )
            )
        }
    }

}
