/*
 * Rotates each pager page 45 degrees per page of offset about its edge facing the centre page, so
 * neighbours swing like cube faces.
 */
package biz.cylevik.winline.presentation.favourite_team.stories

import android.view.View
import androidx.viewpager.widget.ViewPager

class CubeOutAnimation : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        page.pivotX = (if (position < 0) page.width else 0).toFloat()
        page.pivotY = (page.height * 0.5f)
        page.rotationY = 45f * position
    }
}
