/*
 * Fragment navigation and transition helpers for the Navigation component. navigateTo and
 * defaultNavigateTo apply the same four slide animations; only navigateTo passes navigator extras
 * such as shared-element mappings. For shared elements, views get position-based transition names.
 * The starting fragment uses elevation-scale exit and reenter transitions, the destination a
 * container transform, all lasting 300 ms. The extensions are members of an object, so callers
 * need them in scope.
 */
package com.telretra.base.other

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import com.google.android.material.transition.MaterialContainerTransform
import com.google.android.material.transition.MaterialElevationScale
import com.telretra.base.R

@Keep
object NavigationUtil {

    /**
     * Prefix for transition names; position 3 gives "ShareElementValue3", so the source and
     * destination views must use the same position to be paired.
     */
    const val ShareElementValue = "ShareElementValue"
    private const val ShareElementDuration = 300L

    fun Fragment.navigateTo(
        @IdRes id: Int, args: Bundle? = null, navExtras: Navigator.Extras? = null
    ) {
        // Enter and exit animations play when moving forward; the pop pair mirrors them when going
        // back.
        findNavController().navigate(id, args, NavOptions.Builder().apply {
            setEnterAnim(R.anim.slide_in_right)
            setExitAnim(R.anim.slide_out_left)
            setPopEnterAnim(R.anim.slide_in_left)
            setPopExitAnim(R.anim.slide_out_right)
        }.build(), navExtras)
    }

    fun View.setShareElement(position: Int) {
        this.transitionName = "${ShareElementValue}$position"
    }

    fun Fragment.defaultNavigateTo(
        @IdRes id: Int, args: Bundle? = null
    ) {
        findNavController().navigate(id, args, NavOptions.Builder().apply {
            setEnterAnim(R.anim.slide_in_right)
            setExitAnim(R.anim.slide_out_left)
            setPopEnterAnim(R.anim.slide_in_left)
            setPopExitAnim(R.anim.slide_out_right)
        }.build())
    }

    fun Fragment.setShareElementStartPage() {
        // Set on the page being left, covering both leaving it and coming back to it.
        exitTransition = MaterialElevationScale(true).apply {
            duration = ShareElementDuration
        }
        reenterTransition = MaterialElevationScale(true).apply {
            duration = ShareElementDuration
        }
    }

    fun Fragment.setShareElementEndPage(containerId: Int) {
        // Set on the destination page; drawingViewId names the view in which the transform is
        // drawn, with a white scrim and transparent container colors.
        sharedElementEnterTransition = MaterialContainerTransform().apply {
            drawingViewId = containerId
            duration = ShareElementDuration
            scrimColor = Color.WHITE
            setAllContainerColors(Color.TRANSPARENT)
        }
    }

}
