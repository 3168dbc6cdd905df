/*
 * Uploads every selected album and tallies the outcomes into atomic counters and a last-failure
 * message supplied by the caller. Then, on the main thread, it clears the selection, refreshes the
 * list and shows a summary alert. Counters are not reset here, so totals add to whatever values
 * they came in with.
 */
package com.ixtator.publicsecurity.ui.case_notupload

import com.telretra.base.retrofit.Result
import com.telretra.base.retrofit.doWhenSuccess
import com.telretra.base.showAlert
import com.ixtator.publicsecurity.data.usecase.UploadUseCase

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * 開始 上傳
 * @property atomicSuccessNum 成功筆數統計
 * @property atomicFailNum 失敗筆數統計
 * @property countMsg 失敗時須詳細紀錄 原因
 * @param fragment NotUploadFragment
 */
class StartUploadBlock(
    private val fragment: NotUploadFragment,
    private val atomicSuccessNum: AtomicInteger,
    private val atomicFailNum: AtomicInteger,
    private val countMsg: AtomicReference<String>
) {



    /**
     * 開始上傳 清空 selectAlbumList && 上傳結果
     */
    suspend operator fun CoroutineScope.invoke() {

        //逐筆 上傳
        val deferreds = fragment.selectAlbumList.map { use ->
            async {
                // One deferred is made per selected album, and the map starts them all before any
                // await, so uploads can overlap within the receiver scope.
                UploadUseCase.uploadAlbum(use.album)
            }
        }

        //等待每次上傳都完成 判斷成功或失敗 更新筆數
        val results = deferreds.map { it.await() }
        results.forEach { result ->
            val checked = result.doWhenSuccess {
                atomicSuccessNum.incrementAndGet()
            }
            // Any result that is not a success counts as a failure, and set overwrites, so with
            // two failures only the later one's message in list order is shown.
            if (checked !is Result.Success) {
                atomicFailNum.incrementAndGet()
                countMsg.set(checked.msg)
            }
        }

        //全部上傳完成後 重新整理畫面
        withContext(Dispatchers.Main) {
            // Clearing happens only after every await, so the selection the uploads read stays
            // intact while they run.
            fragment.selectAlbumList.clear()
            fragment.refreshLocalAlbumAdapter()

            // Only a run with no failure shows the success alert.
            if (atomicFailNum.get() == 0) {
                fragment.showAlert("上傳成功！")
            } else {
                fragment.showAlert("成功筆數：${atomicSuccessNum.get()}\n失敗筆數：${atomicFailNum.get()}\n${countMsg.get()}")
            }
        }

    }


}
