/*
 * Keeps login data, an app id, an action token and two code lists in SimpleSp storage and in
 * in-memory fields of one singleton. Each getter returns the cached field when set; otherwise it
 * reads SimpleSp, parses with Gson where needed, and caches the result. Getters for login data and
 * code lists throw when nothing usable can be read.
 */
package com.ixtator.publicsecurity.data.usecase

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telretra.base.other.SimpleSp
import com.ixtator.publicsecurity.data.remote.model.CodeData
import com.ixtator.publicsecurity.data.remote.model.LoginData
import java.util.UUID

object LocalUseCase {
    private var loginData: LoginData? = null
    private var appId: String? = null
    private var code100List: List<CodeData>? = null
    private var code101List: List<CodeData>? = null
    private var actionToken: String? = null

    private const val LoginDataKey = "LoginDataKey"
    private const val AppIdKey = "AppIdKey"
    private const val ActionTokenKey = "ActionTokenKey"

    fun saveActionToken(actionToken: String) {
        SimpleSp.storeString(ActionTokenKey, actionToken)
        this.actionToken = actionToken
    }

    fun getActionToken(): String {
        // The first fetched value is cached, so later calls skip SimpleSp until saveActionToken
        // replaces it.
        return actionToken ?: SimpleSp.fetchString(ActionTokenKey).also { actionToken = it }
    }

//  存储相关
    fun storeLoginData(data: LoginData): Any {
        val content = Gson().toJson(data)
        SimpleSp.storeString(LoginDataKey, content)
        loginData = data
        return data
    }

    fun getLoginData(): LoginData {
        loginData?.let { return it }
        val content = SimpleSp.fetchString(LoginDataKey)
        // An empty stored string skips parsing, and runCatching swallows a Gson failure; both
        // cases end in the exception below.
        if (content.isNotEmpty()) {
            runCatching {
                Gson().fromJson<LoginData>(content, LoginData::class.java)
            }.getOrNull()?.let {
                loginData = it
            }
        }
        return loginData ?: throw Exception("無法獲取 LoginData.")
    }

    fun initAppId() {
        // An id is generated only when none is stored, so it stays stable; the appId cache is not
        // filled here.
        if (SimpleSp.fetchString(AppIdKey).isEmpty()) {
            val id = UUID.randomUUID().toString()
            SimpleSp.storeString(AppIdKey, id)
        }
    }

    fun getAppId(): String {
        // The first read is cached, so calling this before initAppId keeps whatever was stored
        // then.
        return appId ?: SimpleSp.fetchString(AppIdKey).also { appId = it }
    }

    fun saveCode(code: String, data: List<CodeData>) {
        // Neither cached code list is updated, so a list already in memory is still returned after
        // this save.
        SimpleSp.storeList(code, data)
    }

    fun get100CodeList(): List<CodeData> {
        code100List?.let { return it }

        val content = SimpleSp.fetchString(GlobalUseCase.Code100)

        if (content.isNotEmpty()) {
            val list: List<CodeData>? = runCatching {
                // The anonymous TypeToken subclass keeps the generic type Gson needs to build
                // CodeData items.
                val type = object : TypeToken<List<CodeData>>() {}.type
                Gson().fromJson<List<CodeData>>(content, type)
            }.getOrNull()
            if (list != null) {
                code100List = list
                return list
            }
        }

        throw Exception("未知錯誤")
    }

    fun get101CodeList(parentCode: String): List<CodeData> {
        val sourceList = code101List ?: run {
            val content = SimpleSp.fetchString(GlobalUseCase.Code101)
            if (content.isNotEmpty()) {
                val list: List<CodeData>? = runCatching {
                    val type = object : TypeToken<List<CodeData>>() {}.type
                    Gson().fromJson<List<CodeData>>(content, type)
                }.getOrNull()
                if (list != null) {
                    code101List = list
                    list
                } else {
                    throw Exception("未知錯誤")
                }
            } else {
                throw Exception("未知錯誤")
            }
        }
        // Only the full list is cached, and the filter runs on every call, giving an empty list
        // when no parentCode matches.
        return sourceList.filter { it.parentCode == parentCode }
    }
}
