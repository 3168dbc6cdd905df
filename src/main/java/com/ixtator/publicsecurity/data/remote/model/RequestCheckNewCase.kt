/*
 * Holds a lone CaseID field, serialized under that same key.
 */
package com.ixtator.publicsecurity.data.remote.model

import com.google.gson.annotations.SerializedName

data class RequestCheckNewCase(@SerializedName("CaseID")val CaseID:String)
