/*
 * Wraps the remote AppService calls for code lists, login, version checks and case rows, and
 * stores each successful result through LocalUseCase, CaseUseCase or SimpleSp. Every call returns
 * Result.Success or Result.Error, and the failure message is passed up to the caller. login calls
 * prepareCodeList before sending any credentials, and it sends the version string that
 * checkUpdateVersion last stored. A remembered password is kept in SimpleSp only as AES-GCM cipher
 * text. The key for it is created and reused in the Android Keystore.
 */
package com.ixtator.publicsecurity.data.usecase

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.telretra.base.other.SimpleSp
import com.telretra.base.other.getVersionCode
import com.telretra.base.other.to2Digit
import com.telretra.base.retrofit.Result
import com.ixtator.publicsecurity.data.local.model.EntityCase
import com.ixtator.publicsecurity.data.remote.model.CodeData
import com.ixtator.publicsecurity.data.remote.model.GetRowData
import com.ixtator.publicsecurity.data.remote.model.LoginData
import com.ixtator.publicsecurity.data.remote.model.Request
import com.ixtator.publicsecurity.data.remote.model.RequestGetCode
import com.ixtator.publicsecurity.data.remote.model.RequestGetRowData
import com.ixtator.publicsecurity.data.remote.model.RequestLoginData
import com.ixtator.publicsecurity.data.remote.service.AppService
import java.security.KeyStore
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

object GlobalUseCase {

    /**
     * Used both as the SimpleSp key for the stored cipher text and as the Keystore alias of the
     * AES key.
     */
    private const val KEY_PASSWORD = "KEY_PASSWORD"
    private const val KEY_ACCOUNT = "KEY_ACCOUNT"
    private const val KEY_VERSION = "KEY_VERSION"
    private const val ANDROID_KEY_STORE = "AndroidKeyStore"
    private const val PASSWORD_CIPHER = "AES/GCM/NoPadding"

    /**
     * Fetched once, when the object is first used, and shared by every remote call below.
     */
    private val appService = AppService.get()

    const val Code100 = "100"
    const val Code101 = "101"

    /**
     * Fetches code list 100 and then 101, one after the other. If 100 fails, 101 is never
     * requested. If 101 fails, the list already saved for 100 stays stored.
     */
    suspend fun prepareCodeList(): Result<Unit> {
        val result100 = getCodeFromRemote(Code100)
        if (result100 !is Result.Success) {
            return Result.Error(result100.msg)
        }
        val result101 = getCodeFromRemote(Code101)
        if (result101 !is Result.Success) {
            return Result.Error(result101.msg)
        }
        return Result.Success(Unit)
    }

    private suspend fun getCodeFromRemote(code: String): Result<List<CodeData>> {
        val result = appService.getCode(Request(RequestGetCode(code)))
        if (result !is Result.Success) {
            return Result.Error(result.msg)
        }
        // Only an explicit false counts as a server-side failure, and its body message becomes the
        // error.
        if (result.body.result == false) {
            return Result.Error(result.body.message)
        }
        // The list is saved locally before it is returned, so callers can read it from
        // LocalUseCase afterwards.
        LocalUseCase.saveCode(code, result.body.data)
        return Result.Success(result.body.data)
    }

    /**
     * An empty stored account means nothing was remembered. A remembered account whose password
     * fails to decrypt still succeeds, with an empty password.
     */
    fun checkRemember(): Result<Pair<String, String>> {
        val account = SimpleSp.fetchString(KEY_ACCOUNT)
        if (account.isEmpty()) {
            return Result.Error("查無資料!")
        }
        val password = decryptPassword(SimpleSp.fetchString(KEY_PASSWORD))
        return Result.Success(Pair(account, password))
    }

    /**
     * The remembered password is kept only as AES-GCM cipher text (IV first, in Base64), under a
     * key that never leaves the Android Keystore.
     */
    private fun passwordKey(): SecretKey {
        // The Keystore must be loaded before getKey can be called on it.
        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }
        (keyStore.getKey(KEY_PASSWORD, null) as SecretKey?)?.let { return it }
        return KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE).run {
            init(
                KeyGenParameterSpec.Builder(KEY_PASSWORD, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build()
            )
            generateKey()
        }
    }

    private fun encryptPassword(password: String): String {
        // The cipher is initialised without an IV, so it creates its own IV, which is read back
        // from cipher.iv. For the password "abc", 12 IV bytes plus 3 cipher bytes plus a 16-byte
        // tag give 31 bytes, which is 44 Base64 characters.
        val cipher = Cipher.getInstance(PASSWORD_CIPHER).apply { init(Cipher.ENCRYPT_MODE, passwordKey()) }
        return Base64.encodeToString(cipher.iv + cipher.doFinal(password.toByteArray()), Base64.NO_WRAP)
    }

    /**
     * A value that doesn't decrypt, such as a plain password kept by an earlier version, gives an
     * empty password to type again.
     */
    private fun decryptPassword(stored: String): String = runCatching {
        val bytes = Base64.decode(stored, Base64.NO_WRAP)
        Cipher.getInstance(PASSWORD_CIPHER).run {
            // Reads the 12-byte IV and a 128-bit tag to match the layout that encryptPassword
            // writes. An empty or too-short value throws here, and runCatching turns that into an
            // empty string.
            init(Cipher.DECRYPT_MODE, passwordKey(), GCMParameterSpec(128, bytes, 0, 12))
            String(doFinal(bytes, 12, bytes.size - 12))
        }
    }.getOrDefault("")

    suspend fun login(account: String, password: String, remember: Boolean): Result<LoginData> {
        // A failure to refresh the code lists stops the login before the server is contacted.
        val codeResult = prepareCodeList()
        if (codeResult !is Result.Success) {
            return Result.Error(codeResult.msg)
        }

        val result = appService.login(
            Request(
                RequestLoginData(
                    lid = account,
                    pwd = password,
                    ver = SimpleSp.fetchString(KEY_VERSION)
                )
            )
        )
        if (result !is Result.Success) {
            return Result.Error(result.msg)
        }
        if (result.body.result == false) {
            return Result.Error(result.body.message)
        }
        // Credentials are stored or cleared only after the server accepts the login. A failed
        // login leaves the earlier remembered values as they were.
        if (remember) {
            SimpleSp.storeString(KEY_ACCOUNT, account)
            SimpleSp.storeString(KEY_PASSWORD, encryptPassword(password))
        } else {
            SimpleSp.storeString(KEY_ACCOUNT, "")
            SimpleSp.storeString(KEY_PASSWORD, "")
        }
        LocalUseCase.storeLoginData(result.body.data)
        return Result.Success(result.body.data)
    }

    /**
     * Returns Success with the download URL only when the remote version parses as a Long greater
     * than getVersionCode(). For example, a remote "12" against a local 11 gives the URL, while
     * "11" gives an error. A non-numeric version returns a different error and is not stored.
     * Every other case is an error.
     */
    suspend fun checkUpdateVersion(): Result<String> {
        val result = appService.getVersion()
        if (result is Result.Success) {
            if(result.body.result == true) {
                val localVersion = getVersionCode()
                val remoteVersion = result.body.data.ver.toLongOrNull()
                    ?: return Result.Error("未知錯誤")
                // Stored even when no update is needed, so that later logins send the latest
                // server version.
                SimpleSp.storeString(KEY_VERSION, result.body.data.ver)
                if (remoteVersion > localVersion) {
                    return Result.Success(result.body.data.url)
                } else {
                    return Result.Error("無須更新")
                }
            }
        }
        return Result.Error("無須更新")
    }

    /**
     * Looks a case up by its full code and its short code, then inserts the returned row locally
     * under resultCode.
     */
    suspend fun downloadCase(resultCode: String, resultCodeShort: String): Result<GetRowData> {
        val result = appService.getRow(
            Request(
                RequestGetRowData(
                    resultCode,
                    caseIDShort = resultCodeShort
                )
            )
        )
        if (result !is Result.Success) {
            return Result.Error(result.msg)
        }
        if (result.body.result == false) {
            return Result.Error(result.body.message)
        }
        CaseUseCase.insertCase(resultCode, result.body.data)
        return Result.Success(result.body.data)
    }

    /**
     * Fetches the row again by the stored caseId only, and merges it into the existing entity.
     */
    suspend fun updateCase(ec: EntityCase): Result<Unit> {
        val result = appService.getRow(
            Request(
                RequestGetRowData(
                    ec.caseId
                )
            )
        )
        if (result !is Result.Success) {
            return Result.Error(result.msg)
        }
        if (result.body.result == false) {
            return Result.Error(result.body.message)
        }
        CaseUseCase.updateCase(ec, result.body.data)
        return Result.Success(Unit)
    }

    fun getTodayDate(): String {
        val c = Calendar.getInstance()

        // Calendar months start at zero, so March is 2 + 1 = 3. Together with day 5, the two
        // values are joined as month then day.
        val month = c.get(Calendar.MONTH) + 1
        val date = c.get(Calendar.DAY_OF_MONTH)

        return month.to2Digit() + date.to2Digit()
    }

    fun checkQRCodeResult(result: String): String {
        // Replaces every "=" with "-", so "A=B=" becomes "A-B-".
        return result.replace("=", "-")
    }

}
