/*
 * Runs the delete under a loading indicator, then empties the selection and redraws the local
 * album list so the removed entries disappear.
 */
package com.ixtator.publicsecurity.ui.case_notupload

import com.telretra.base.launchWithLoading
import com.ixtator.publicsecurity.data.usecase.CaseUseCase

/**
 * Deletes the selected albums' local data.
 */
class DeleteAlbumsAction(private val fragment: NotUploadFragment) : () -> Unit {
    override fun invoke() {
        // 不上傳
        fragment.launchWithLoading {
            CaseUseCase.deleteNotUploadAlbumData(fragment.selectAlbumList)
            fragment.selectAlbumList.clear()
            fragment.refreshLocalAlbumAdapter()
        }
    }

}
