/*
 * Pairs an Orientation with its drawable resources for the off and on states.
 */
package com.ixtator.publicsecurity.ui.case_manager.picture

import androidx.annotation.DrawableRes
import com.ixtator.publicsecurity.customview.Orientation

data class OrientationData(
    val orientation: Orientation,
    @DrawableRes
    val drawableOffId: Int,
    @DrawableRes
    val drawableOnId: Int
)
