/*
 * Holds two optional CodeData values, saved as one JSON column.
 */
package com.ixtator.publicsecurity.data.local.model

import com.ixtator.publicsecurity.data.remote.model.CodeData

data class MissItem(
    var code100: CodeData? = null,
    var code101: CodeData? = null
)
