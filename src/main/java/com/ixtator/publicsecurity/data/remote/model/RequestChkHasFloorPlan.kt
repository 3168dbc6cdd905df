/*
 * Holds a DataField. With no annotation, Gson writes it under the property name data.
 */
package com.ixtator.publicsecurity.data.remote.model

data class RequestChkHasFloorPlan(
    val `data`: DataField
)
