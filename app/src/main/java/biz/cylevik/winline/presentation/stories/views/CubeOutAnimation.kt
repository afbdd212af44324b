/*
 * Turns pages like the faces of a cube: pages left of centre pivot on their right edge, others on
 * their left, rotating 45 degrees per page of offset.
 */
package biz.cylevik.winline.presentation.stories.views

import android.view.View

import androidx.viewpager2.widget.ViewPager2

class CubeOutAnimation : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.pivotX = if (position < 0f) page.width.toFloat() else 0f
        page.pivotY = page.height * 0.5f
        page.rotationY = 45f * position
    }
}
