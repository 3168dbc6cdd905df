/*
 * Checks that a ToggleImageView declared checked through its attributes leaves its first image on
 * one tap and returns to it on the next.
 */
package com.telretra.base.view

import com.telretra.base.R
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ToggleImageViewTest {

    @Test
    fun aViewDeclaredCheckedShowsItsCheckedImage() {
        val view = ToggleImageView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
            .addAttribute(R.attr.unCheckRes, "@drawable/ic_circle")
            .addAttribute(R.attr.isCheckRes, "@drawable/bg_black_circle")
            .addAttribute(R.attr.isCheck, "true").build())
        // assertSame compares identity, so the view must show the very Drawable object it started
        // with, not a new load of the same resource.
        val shown = view.drawable
        view.performClick()
        assertNotSame(shown, view.drawable)
        // the second tap comes back to the checked image, the one shown at the start
        view.performClick()
        assertSame(shown, view.drawable)
    }
}
