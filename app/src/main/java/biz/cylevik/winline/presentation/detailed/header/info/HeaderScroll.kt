/*
 * Contract for header views that respond to a CollapseViewGroupManager by scrolling, fading,
 * inversely fading or scaling their views, and that can switch their text to black.
 */
package biz.cylevik.winline.presentation.detailed.header.info

import android.widget.ImageView
import biz.cylevik.winline.presentation.detailed.collapse.CollapseViewGroupManager

interface HeaderScroll {
    fun scrollViews(manager: CollapseViewGroupManager)
    fun fadeViews(manager: CollapseViewGroupManager)
    fun invertedFadeViews(manager: CollapseViewGroupManager)
    /**
     * backgroundView may be left out, in which case implementers receive null.
     */
    fun scaleViews(manager: CollapseViewGroupManager, backgroundView: ImageView? = null)
    fun textColorBlack()
}
