/*
 * Describes a floor-plan image; Room stores it as JSON through FloorPlanConverter.
 */
package com.ixtator.publicsecurity.data.local.model

data class FloorPlanData(
    val id: String = "",
    val name: String,
    val url: String = "",
    val photoType: PhotoType,
    val photoWidth: Int = 0,
    val photoHeight: Int = 0,
    val specifyFloorPlan: Boolean = false
)
