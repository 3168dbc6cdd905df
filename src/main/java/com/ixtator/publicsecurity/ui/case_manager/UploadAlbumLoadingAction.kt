/*
 * Re-uploads one local album behind a loading indicator, then refreshes the local album list and
 * shows an alert.
 */
package com.ixtator.publicsecurity.ui.case_manager

import com.telretra.base.launchWithLoading
import com.telretra.base.retrofit.Result
import com.telretra.base.showAlert
import com.ixtator.publicsecurity.data.local.model.EntityAlbum
import com.ixtator.publicsecurity.data.usecase.UploadUseCase

class UploadAlbumLoadingAction(
    private val fragment: ManagerDirAlbumFragment,
    private val curData: EntityAlbum,
) : () -> Unit {
    override fun invoke() {
        fragment.launchWithLoading {
            // 上傳
            val result = UploadUseCase.uploadAlbum(
                curData,
            ).doWhenSuccessSuspend {
                fragment.refreshLocalAlbumAdapter()
                fragment.showAlert("重傳成功！")
            }
            // Any result other than Result.Success takes this branch, which refreshes the list
            // just as the success block does and shows the result's own msg.
            if (result !is Result.Success) {
                fragment.refreshLocalAlbumAdapter()
                fragment.showAlert(result.msg)
            }
        }
    }

}
