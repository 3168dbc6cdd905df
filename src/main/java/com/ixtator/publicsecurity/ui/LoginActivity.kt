/*
 * Runs the login screen. On creation it fills in any remembered credentials, wires the login
 * button, and starts the app-id setup, version check, location permission request and code-list
 * preparation. The version check, login and code-list work each run as coroutines in
 * lifecycleScope. The version check and the login both show and hide the same lazily built
 * LoadingDialog. A successful login opens MainActivity.
 */
package com.ixtator.publicsecurity.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.telretra.base.other.SimpleLocation
import com.telretra.base.other.goDetailSetting
import com.telretra.base.other.showAlertDialog
import com.telretra.base.other.updateApk
import com.telretra.base.retrofit.Result
import com.telretra.base.retrofit.doWhenSuccess
import com.telretra.base.view.LoadingDialog
import com.ixtator.publicsecurity.data.usecase.GlobalUseCase
import com.ixtator.publicsecurity.data.usecase.LocalUseCase
import com.ixtator.publicsecurity.databinding.ActivityLoginBinding
import kotlinx.coroutines.launch

class LoginActivity : AppCompatActivity() {
  private lateinit var binding: ActivityLoginBinding
  /**
   * Built on first use and shared by checkVersion and tryLogin, so both show and hide the same
   * dialog.
   */
  private val loadingDialog by lazy { LoadingDialog(this) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityLoginBinding.inflate(layoutInflater).apply { setContentView(root) }
    binding.txtVersion.text = "版本：1.0.16"

    // The destructured pair is only applied on success, which also ticks the remember box so the
    // choice carries into the next login.
    GlobalUseCase.checkRemember().doWhenSuccess { (account, password) ->
      binding.edtAccount.setText(account)
      binding.edtPassword.setText(password)
      binding.ckbRemember.isChecked = true
    }
    binding.btnLogin.setOnClickListener { tryLogin() }
    LocalUseCase.initAppId()
    checkVersion()
    askLocationPermission()
    prepareCodeData()
  }

  /**
   * On success the user is prompted to update through the returned URL; the Result is kept to look
   * at failures afterwards.
   */
  private fun checkVersion() = lifecycleScope.launch {
    loadingDialog.toggle(true)
    val result = GlobalUseCase.checkUpdateVersion()
      .doWhenSuccess { httpUrl ->
        showAlertDialog("您的版本需要更新！") { updateApk(httpUrl) }
      }
    // Only a failure whose msg equals this exact text gets an alert; other failures pass silently.
    if (result !is Result.Success && result.msg == "未知錯誤") {
      showAlertDialog("傳回 version 有誤！")
    }
    loadingDialog.toggle(false)
  }

  private fun tryLogin() = lifecycleScope.launch {
    val account = binding.edtAccount.text.toString().trim()
    // Stored before validation, so even an empty or rejected account is written to LoginSingleton.
    LoginSingleton.userId = account
    val password = binding.edtPassword.text.toString().trim()
    val rememberLogin = binding.ckbRemember.isChecked

    // Account is checked first, so with both fields blank only the account alert appears.
    if (account.isEmpty()) {
      showAlertDialog("請輸入帳號！")
      return@launch
    } else if (password.isEmpty()) {
      showAlertDialog("請輸入密碼！")
      return@launch
    }

    loadingDialog.toggle(true)
    val result = GlobalUseCase.login(account, password, rememberLogin).doWhenSuccess {
      startActivity(Intent(this@LoginActivity, MainActivity::class.java))
    }
    // Any non-success, including a failed request, shows its msg; the loading dialog is hidden on
    // both paths.
    if (result !is Result.Success) {
      showAlertDialog("登入失敗！\n錯誤訊息：${result.msg}")
    }
    loadingDialog.toggle(false)
  }

  /**
   * 啟動 CodeData
   */
  private fun prepareCodeData() = lifecycleScope.launch {
    GlobalUseCase.prepareCodeList()
  }

  /**
   * Both failure callbacks end this activity after the alert; a missing permission first opens the
   * app's settings screen.
   */
  private fun askLocationPermission() {
    with(SimpleLocation) {
      askPermissionAndObserve(
        onGPSClosed = {
          showAlertDialog("無法抓取位置，請您重啟GPS定位！") { finish() }
        },
        onPermissionFailed = {
          showAlertDialog("您未開啟權限，無法使用定位功能！\n請您手動開啟定位權限。") {
            goDetailSetting()
            finish()
          }
        }
      )
    }
  }
}
