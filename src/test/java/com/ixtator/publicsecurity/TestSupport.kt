package com.ixtator.publicsecurity

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.telretra.base.camera.CameraActivity
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Runs the main looper until [condition] holds, while the app's network calls go on. */
fun waitUntil(timeoutMs: Long = 15000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
        Thread.sleep(20)
    }
}

/** The showing dialog that holds a view with [id], or null. */
fun shownDialogWith(id: Int): Dialog? =
    ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

/** The showing PowerDialog (the helper library's alert and confirmation dialog), or null. */
fun shownDialog(): Dialog? = shownDialogWith(com.telretra.base.R.id.txtContent)

fun dialogText(): String? =
    shownDialog()?.findViewById<TextView>(com.telretra.base.R.id.txtContent)?.text?.toString()

/** Waits for a dialog whose text contains [text]. */
fun waitForDialog(text: String) = waitUntil { dialogText()?.contains(text) == true }

/** In the helper library's ListDialog, waits for its [count] rows and taps the one reading [item]. */
fun chooseInListDialog(item: String, count: Int) {
    val list = shownDialogWith(com.telretra.base.R.id.rv)!!.requireViewById<RecyclerView>(com.telretra.base.R.id.rv)
    waitUntil { list.childCount == count }
    list.children.map { it.requireViewById<TextView>(com.telretra.base.R.id.txtItem) }.first { it.text == item }.performClick()
}

fun clickDialog(buttonId: Int = com.telretra.base.R.id.btnOk) {
    shownDialog()!!.findViewById<TextView>(buttonId)!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** MainActivity's NavHostFragment, which shows the app's screens. */
val FragmentActivity.navHost
    get() = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment

/**
 * Runs the helper library's camera that [host] started for a result, shoots, and hands the
 * camera's result back to [host] as Android would. Returns that result.
 */
fun takePictureWithCamera(host: Activity): Intent {
    shadowOf(Looper.getMainLooper()).idle()
    val started = shadowOf(host).nextStartedActivityForResult
    assertEquals(CameraActivity::class.java.name, started.intent.component!!.className)
    val camera = Robolectric.buildActivity(CameraActivity::class.java, started.intent).setup().get()
    camera.requireViewById<View>(com.telretra.base.R.id.camera_capture_button).performClick()
    val result = shadowOf(camera).resultIntent
    shadowOf(host).receiveResult(started.intent, shadowOf(camera).resultCode, result)
    return result
}

/**
 * In the helper library's TakePhotoDialog shown over [host], taps 繼續拍照, picks 相簿多選 from the
 * mode menu and hands [pictures] back from the gallery as Android's picker would.
 */
fun pickPicturesFromGallery(host: Activity, pictures: List<File>) {
    shownDialogWith(com.telretra.base.R.id.btnNextPhoto)!!.requireViewById<View>(com.telretra.base.R.id.btnNextPhoto).performClick()
    chooseInListDialog("相簿多選", count = 2)
    shadowOf(Looper.getMainLooper()).idle()
    val started = shadowOf(host).nextStartedActivityForResult
    assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
    val uris = pictures.map { Uri.fromFile(it) }
    val picked = Intent().apply {
        clipData = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
    }
    shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, picked)
}

/**
 * The device's Android Keystore, which Robolectric lacks: a provider of that name whose AES keys
 * the JDK makes and memory keeps, by alias.
 */
fun installAndroidKeyStore() {
    if (Security.getProvider("AndroidKeyStore") != null) return
    Security.addProvider(object : Provider("AndroidKeyStore", "1", "in-memory Android Keystore") {
        init {
            put("KeyStore.AndroidKeyStore", MemoryKeyStore::class.java.name)
            put("KeyGenerator.AES", MemoryKeyGenerator::class.java.name)
        }
    })
}

private val memoryKeys = mutableMapOf<String, Key>()

class MemoryKeyStore : KeyStoreSpi() {
    override fun engineGetKey(alias: String, password: CharArray?) = memoryKeys[alias]
    override fun engineContainsAlias(alias: String) = alias in memoryKeys
    override fun engineIsKeyEntry(alias: String) = alias in memoryKeys
    override fun engineAliases() = Collections.enumeration(memoryKeys.keys)
    override fun engineSize() = memoryKeys.size
    override fun engineDeleteEntry(alias: String) { memoryKeys.remove(alias) }
    override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    override fun engineStore(stream: OutputStream?, password: CharArray?) {}
    override fun engineGetCertificateChain(alias: String?) = null
    override fun engineGetCertificate(alias: String?) = null
    override fun engineGetCreationDate(alias: String?) = null
    override fun engineIsCertificateEntry(alias: String?) = false
    override fun engineGetCertificateAlias(cert: Certificate?) = null
    override fun engineSetKeyEntry(alias: String?, key: Key?, password: CharArray?, chain: Array<out Certificate>?) =
        throw UnsupportedOperationException()
    override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) =
        throw UnsupportedOperationException()
    override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
}

class MemoryKeyGenerator : KeyGeneratorSpi() {
    private lateinit var alias: String
    override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
        alias = (params as KeyGenParameterSpec).keystoreAlias
    }
    override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException()
    override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException()
    override fun engineGenerateKey(): SecretKey =
        KeyGenerator.getInstance("AES").apply { init(256) }.generateKey().also { memoryKeys[alias] = it }
}
