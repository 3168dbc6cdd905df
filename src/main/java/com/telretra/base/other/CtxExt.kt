/*
 * Extension helpers for Context, View, TextView, ImageView and Drawable that wrap routine Android
 * chores: launching other apps, settings or web pages through intents, showing dialogs and
 * snackbars, resolving theme attributes and dimensions, and reading the app's version code. Most
 * launching helpers wrap startActivity in runCatching and then either drop the failure or show a
 * short toast built from the message constants declared first. The version lookup takes its
 * context from AppHolder instead of a receiver. The snackbar overloads funnel the string-resource
 * calls into the single String-based overload that actually builds the Snackbar.
 */
package com.telretra.base.other

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.core.graphics.drawable.toBitmap
import com.google.android.material.snackbar.Snackbar
import com.telretra.base.view.ListDialog
import com.telretra.base.view.PowerDialog
import com.telretra.base.view.dismiss
import com.telretra.base.view.doOnConfirm

const val CONFIRM_MESSAGE = "好的"
const val GOOGLE_MAP_ERROR = "您的手機無google地圖功能！"
const val GOOGLE_PLAY_STORE_ERROR = "無法跳轉至googlePlay，請您手動更新，謝謝！"
const val WEB_ERROR = "無法跳轉至該網頁，請稍後再試！"

fun Context.updateApk(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/**
 * On API 33 and above the PackageInfoFlags overload is used, and older levels use the int-flag
 * overload. PackageInfoCompat then yields the long version code on every level.
 */
fun getVersionCode(): Long {
    val context = AppHolder.get()
    val pInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.packageManager.getPackageInfo(
            context.packageName,
            PackageManager.PackageInfoFlags.of(0)
        )
    } else {
        context.packageManager.getPackageInfo(context.packageName, 0)
    }
    return PackageInfoCompat.getLongVersionCode(pInfo)
}

/**
 * Zero-pads to at least two digits: "7" gives "07" and 12 gives "12", while 123 stays "123".
 * String.toInt throws NumberFormatException on non-numeric text.
 */
fun String.to2Digit() = String.format("%02d", this.toInt())
fun Int.to2Digit() = String.format("%02d", this)

fun View.borderBackground() {
    bg(attrId = android.R.attr.selectableItemBackgroundBorderless)
}

/**
 * Every non-null argument is applied in the order attribute, drawable, color, so a later one
 * replaces the background set by an earlier one. Passing none of them throws a plain Exception.
 */
fun View.bg(attrId: Int? = null, @DrawableRes drawableId: Int? = null, colorId: Int? = null) {
    if (attrId == null && drawableId == null && colorId == null) {
        throw Exception("attrId, drawableId and colorId can not all null.")
    }

    if (attrId != null) {
        TypedValue().also { value ->
            context.theme.resolveAttribute(attrId, value, true)
            // A theme attribute that resolves to a raw value instead of a resource leaves
            // resourceId at 0, so this step is skipped.
            if (value.resourceId != 0) {
                setBackgroundResource(value.resourceId)
            }
        }
    }

    if (drawableId != null) setBackgroundResource(drawableId)

    if (colorId != null) setBackgroundColor(ContextCompat.getColor(context, colorId))
}

fun Context.showAlertDialog(content: String, onClick: () -> Unit = {}) {
    val dialog = PowerDialog(this)
    dialog.modeAlert("提示", content) {
        // The dialog is dismissed before onClick runs, whereas areYouSureDialog runs its callback
        // first and dismisses afterwards.
        doOnConfirm {
            dialog.dismiss()
            onClick()
        }
    }
}

fun Context.areYouSureDialog(
    content: String,
    confirmText: String = CONFIRM_MESSAGE,
    onConfirm: () -> Unit,
) {
    val dialog = PowerDialog(this)
    dialog.modeAreYouSure(
        content = content,
        confirmText = confirmText,
    ) {
        doOnConfirm {
            onConfirm()
            dialog.dismiss()
        }
    }
}

fun <DataType> Context.showListDialog(
    dataList: List<DataType>,
    onBindItem: ListDialog.OnBindItem<DataType>,
    title: String = "請選擇"
) {
    // initDialog must receive the title, data and binder before showDialog is called on the same
    // instance.
    ListDialog<DataType>(this).apply {
        initDialog(title, dataList, onBindItem)
    }.showDialog()
}

fun Context.findActivity(): AppCompatActivity? {
    // This is only a direct cast, so any context that is not itself an AppCompatActivity,
    // including a wrapper around one, yields null.
    return this as? AppCompatActivity
}

fun Context.getActionBarSize(): Int {
    val value = TypedValue()
    // The complex dimension value is converted to pixels with the current display metrics. A theme
    // without actionBarSize gives 0.
    if (this.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
        return TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics)
    } else {
        return 0
    }
}

fun Context.goDetailSetting() {
    // Opens this app's page in system settings, and any failure to launch is silently dropped.
    runCatching {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = Uri.parse("package:" + this.packageName)
        startActivity(intent)
    }
}

fun Context.goGooglePlayStoreWithName(name: String) {
    val uri = "http://play.google.com/store/apps/details?id=" + name
    val uri2 = "market://details?id=" + name
    // The http store URL is tried first. The market scheme is tried only if that launch throws,
    // and a toast appears only when both attempts fail.
    runCatching {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }.onFailure {
        runCatching {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri2)))
        }.onFailure {
            Toast.makeText(this, GOOGLE_PLAY_STORE_ERROR, Toast.LENGTH_SHORT)
                .show()
        }
    }
}

fun Context.goGooglePlayStoreWithUrl(url: String) {
    runCatching {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }.onFailure {
        Toast.makeText(this, GOOGLE_PLAY_STORE_ERROR, Toast.LENGTH_SHORT)
            .show()
    }
}

fun Context.startGoogleMap(
    address: String = "",
    lat: String = "0",
    lng: String = "0"
) {
    runCatching {
        // Pinning the intent to the Maps package makes the launch throw when that app is absent,
        // which leads to the toast. With the default arguments the destination is 0,0.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?daddr=$lat,$lng")
            ).setPackage("com.google.android.apps.maps")
        )
    }.onFailure {
        Toast.makeText(this, GOOGLE_MAP_ERROR, Toast.LENGTH_SHORT).show()
    }
}

fun Context.callPhone(tel: String): Boolean {
    // Returns true as soon as startActivity returns, and returns false if anything on the way
    // throws.
    return try {
        val url = "tel:$tel"
        val mIntent = Intent(Intent.ACTION_DIAL)
        val chooserIntent = Intent.createChooser(mIntent, "撥打電話")
        mIntent.data = Uri.parse(url)
        startActivity(chooserIntent)
        true
    } catch (e: Throwable) {
        false
    }
}

@RequiresApi(Build.VERSION_CODES.M)
fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork: Network =
        connectivityManager.activeNetwork ?: return false
    val networkCapabilities =
        connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
    // Only wifi, cellular and ethernet transports count. Any other transport, or a missing active
    // network or missing capabilities, gives false. This checks the transport, not whether the
    // network has working internet.
    return when {
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
        else -> false
    }
}

fun Context.goWeb(url: String) {
    runCatching {
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            startActivity(this)
        }
    }.onFailure {
        Toast.makeText(this, WEB_ERROR, Toast.LENGTH_SHORT).show()
    }
}

fun View.showSnackBar(
    @StringRes msgId: Int,
    duration: Int,
    @StringRes actionMessageId: Int
) {
    // The empty action still shows the action button, which only dismisses the bar when tapped.
    showSnackBar(msgId, duration, actionMessageId) {
    }
}

fun View.showSnackBar(
    @StringRes msgId: Int,
    duration: Int,
    @StringRes actionMessageId: Int,
    action: (View) -> Unit,
) {
    val message = context.getString(msgId)
    val actionMessage = context.getString(actionMessageId)
    showSnackBar(message, duration, actionMessage, action)
}

/**
 * By default the bar is indefinite and stays until its action is tapped or it is dismissed in
 * another way.
 */
fun View.showSnackBar(
    msg: String,
    duration: Int = Snackbar.LENGTH_INDEFINITE,
    actionMessage: CharSequence = CONFIRM_MESSAGE,
    action: (View) -> Unit = {}
) {
    Snackbar.make(this, msg, duration)
        .setAction(actionMessage) {
            action(this)
        }.show()
}

fun TextView.setTextSize(@DimenRes dimens: Int) {
    // resources.getDimension already returns pixels, so COMPLEX_UNIT_PX prevents a second scaling
    // as sp.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(dimens))
}

fun ImageView.loadSrc(@DrawableRes drawable: Int) {
    this.setImageDrawable(ContextCompat.getDrawable(this.context, drawable))
}

/**
 * Converts dp to pixels using the screen density: 16 dp at density 2.0 gives 32f.
 */
fun Context.getDp(dp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        resources.displayMetrics
    )
}

fun Context.getDp(dp: Int): Float {
    return getDp(dp.toFloat())
}

fun Context.getDimension(id: Int) = resources.getDimension(id)

/**
 * A null receiver returns null. The width and height dimensions are truncated to Int before the
 * bitmap is drawn, and the result is wrapped with the context's resources.
 */
fun Drawable?.resize(context: Context, widthId: Int, heightId: Int): Drawable? {
    val bitmap = this?.toBitmap(context.getDimension(widthId).toInt(), context.getDimension(heightId).toInt())
    return bitmap?.let {
        BitmapDrawable(context.resources, it)
    }
}
