package biz.cylevik.winline.presentation.coupon.ingame.tutorial

import android.view.View

/**
 * Returns [x, y] of the view's top-left corner in screen coordinates.
 */
fun View.screenLocation() = IntArray(2).apply { getLocationOnScreen(this) }

fun View.toTutorialParams(): TutorialParams {
    val location = screenLocation()
    // Right and bottom are the screen position plus the view's width and height.
    return TutorialParams(location[0], location[1], location[0] + width, location[1] + height)
}
