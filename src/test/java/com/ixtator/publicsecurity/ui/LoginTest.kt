/*
 * Exercises LoginActivity against the running server: a valid sign-in, the alerts for empty fields
 * and a wrong password, the remember option and the update check at startup. The start helper
 * builds a fresh activity and waits until its startup calls settle, with no activity started and
 * no dialog showing. The login helper fills the fields and taps the button, and waitForMain
 * returns the intent of the next activity started.
 */
package com.ixtator.publicsecurity.ui

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import com.ixtator.publicsecurity.R
import com.telretra.base.other.SimpleSp
import com.ixtator.publicsecurity.databinding.ActivityLoginBinding
import com.ixtator.publicsecurity.dialogText
import com.ixtator.publicsecurity.installAndroidKeyStore
import com.ixtator.publicsecurity.waitForDialog
import com.ixtator.publicsecurity.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private lateinit var activity: LoginActivity
    private lateinit var binding: ActivityLoginBinding

    private fun start() {
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        // The activity's root view is bound by hand so the tests can reach its fields.
        binding = ActivityLoginBinding.bind(root)
        // the start's version check and code lists answer before the user types
        waitUntil { shadowOf(activity).nextStartedActivity == null && dialogText() == null }
    }

    private fun login(account: String, password: String, remember: Boolean = false) {
        binding.edtAccount.setText(account)
        binding.edtPassword.setText(password)
        binding.ckbRemember.isChecked = remember
        binding.btnLogin.performClick()
    }

    private fun waitForMain(): Intent {
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is kept in started the
        // moment it appears.
        waitUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        return started!!
    }

    @Test
    fun seededAccountLogsInAndTheMenuShowsItsName() {
        start()
        login("inspector1", "pass1234")
        val intent = waitForMain()
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // memberName exists only once the menu page is laid out, so it is polled.
        waitUntil { main.findViewById<TextView>(R.id.memberName) != null }
        assertEquals("王大明", main.findViewById<TextView>(R.id.memberName)!!.text.toString())
    }

    @Test
    fun emptyFieldsAndAWrongPasswordAlert() {
        start()
        login("", "pass1234")
        waitForDialog("請輸入帳號！")
        login("inspector1", "")
        waitForDialog("請輸入密碼！")
        login("inspector1", "wrong")
        waitForDialog("登入失敗！")
        assertTrue(dialogText()!!.contains("帳號或密碼錯誤"))
        // No login attempt above started another activity.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun rememberKeepsThePairForTheNextStartAndItsAbsenceClearsIt() {
        // Installed before start, because remembering the password goes through the
        // AndroidKeyStore provider, which Robolectric lacks.
        installAndroidKeyStore()
        start()
        login("inspector2", "pass5678", remember = true)
        waitForMain()
        // the preferences hold the password only as cipher text
        assertTrue(SimpleSp.fetchString("KEY_PASSWORD").let { it.isNotEmpty() && !it.contains("pass5678") })
        // A second start reads the saved pair back into the fields and ticks the box.
        start()
        assertEquals("inspector2", binding.edtAccount.text.toString())
        assertEquals("pass5678", binding.edtPassword.text.toString())
        assertTrue(binding.ckbRemember.isChecked)

        // Logging in with remember off clears the saved pair, so the next start shows empty
        // fields.
        login("inspector2", "pass5678", remember = false)
        waitForMain()
        start()
        assertEquals("", binding.edtAccount.text.toString())
        assertFalse(binding.ckbRemember.isChecked)
    }

    @Test
    fun aNewerVersionOnTheServerAsksForTheUpdate() {
        // the installed app is older than the server's version "1"
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).apply {
            versionCode = 0
            longVersionCode = 0
        }
        // The start helper is not used, since its wait for no dialog could never finish while the
        // update dialog shows.
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        waitForDialog("您的版本需要更新！")
    }
}
