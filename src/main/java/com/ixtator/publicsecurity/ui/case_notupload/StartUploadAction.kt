/*
 * Wraps NotUploadFragment.startUpload as a no-argument function value for callers.
 */
package com.ixtator.publicsecurity.ui.case_notupload

class StartUploadAction(private val fragment: NotUploadFragment) : () -> Unit {
    override fun invoke() {
        fragment.startUpload()
    }

}
