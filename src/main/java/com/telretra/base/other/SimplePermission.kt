/*
 * Requests runtime permissions through RxPermissions for a Fragment or FragmentActivity holder and
 * reports whether every one was granted. checkSuccess builds on check: when all are granted it
 * runs the caller's action, otherwise it shows a confirm dialog whose confirm calls
 * goDetailSetting. check picks the holder's RxPermissions and hands off to checkPermissions, which
 * folds the results for each permission into one flag.
 */
package com.telretra.base.other

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.telretra.base.view.PowerDialog
import com.telretra.base.view.doOnConfirm
import com.tbruyelle.rxpermissions3.RxPermissions

object SimplePermission {
    fun checkSuccess(holder: Any, permissions: Array<String>, successResponse: () -> Unit) {
        // A Fragment that is not attached gives a null context, so a denial then shows no dialog.
        val context = when (holder) {
            is Fragment -> holder.context
            is FragmentActivity -> holder
            else -> throw Exception("holder is not FragmentActivity or Fragment.")
        }
        this.check(
            holder = holder,
            permissions = permissions
        ) { success, _ ->
            when {
                success -> successResponse()
                context != null -> {
                    PowerDialog(context = context).modeAreYouSure(
                        content = "該功能需要相應權限！",
                        confirmText = "前往設定",
                    ) {
                        this.doOnConfirm { context.goDetailSetting() }
                    }
                }
            }
        }
    }

    fun check(
        holder: Any,
        permissions: Array<String>,
        result: (success: Boolean, deniedPermission: String?) -> Unit
    ) {
        // Both branches are needed because RxPermissions is built from either a Fragment or a
        // FragmentActivity; any other holder throws.
        when (holder) {
            is Fragment -> {
                RxPermissions(holder).checkPermissions(
                    permissions = permissions,
                    result = result
                )
            }
            is FragmentActivity -> {
                RxPermissions(holder).checkPermissions(
                    permissions = permissions,
                    result = result
                )
            }
            else -> throw Exception("holder is not FragmentActivity or Fragment.")
        }
    }

    private fun RxPermissions.checkPermissions(
        permissions: Array<String>,
        result: (success: Boolean, deniedPermission: String?) -> Unit
    ) {
        // Cleared by any permission that is not granted and read only on completion. For example,
        // with two permissions where the second is denied, result gets (false, null);
        // deniedPermission is always null here.
        var success = true
        this.requestEach(*permissions)
            .doOnComplete { result(success, null) }
            .onErrorComplete { true }.subscribe {
                if (!it.granted) {
                    success = false
                }
            }
    }
}
