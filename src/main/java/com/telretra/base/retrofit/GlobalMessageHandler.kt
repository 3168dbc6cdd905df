/*
 * Writes API error messages and request messages to the debug log under one shared tag.
 */
package com.telretra.base.retrofit

import android.util.Log

/**
 * Des:處理API回傳的錯誤訊息
 */
object GlobalMessageHandler {

    fun responseErrorLog(message: String?) {
        Log.d("測試一下", "apiError - $message")
    }

    fun requestLog(message: String) {
        Log.d("測試一下", "request - $message")
    }


}
