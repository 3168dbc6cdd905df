/*
 * Stores strings, JSON-serialized objects and lists in one private SharedPreferences file, with
 * Gson for conversion and one lazily created editor shared by every write. Each store is committed
 * with apply, so the write to disk is asynchronous. The fetch functions return null when the
 * stored string is empty or Gson cannot parse it.
 */
package com.telretra.base.other

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Suppress("Unused", "MemberVisibilityCanBePrivate")
object SimpleSp {

    private const val UserData = "user_data"

    private val sharePreferences by lazy {
        AppHolder.get().getSharedPreferences(
            UserData,
            Context.MODE_PRIVATE
        )
    }

    private val editor by lazy { sharePreferences.edit() }


    fun storeString(key: String, value: String) =
        editor.putString(key, value).apply()

    /**
     * A missing key, or a null stored value, reads back as an empty string.
     */
    fun fetchString(key: String): String = sharePreferences.getString(key, "") ?: ""


    /**
     * A null value is stored as an empty string, so fetchObject for that key then returns null.
     */
    fun <T> storeObject(key: String, value: T?) = value?.apply {
        Gson().toJson(this).let { storeString(key, it) }
    } ?: storeString(key, "")

    inline fun <reified T> fetchObject(key: String): T? {
        return fetchString(key).run {
            if (this.isEmpty()) return null
            runCatching {
                Gson().fromJson(fetchString(key), T::class.java)
            }.getOrNull()
        }
    }

    fun <T> storeList(key: String, value: List<T>) =
        Gson().toJson(value).let { storeString(key, it) }

    inline fun <reified T> fetchList(key: String): List<T>? = fetchString(key).run {
        if (this.isEmpty()) return null
        runCatching {
            // Because the function is inline with reified T, the anonymous TypeToken subclass
            // captures the caller's element type, so Gson builds elements of T.
            Gson().fromJson<Any>(this, object : TypeToken<List<T>>() {}.type) as List<T>
        }.getOrNull()
    }


}
