/*
 * Gson model of a code with its text and parent code, made Serializable for Java serialization.
 */
package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CodeData(
    @SerializedName("Code")
    val code: String,
    @SerializedName("Text")
    val text: String,
    @SerializedName("ParentCode")
    val parentCode: String
) : Serializable
