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

/**
 * A view's bounds on screen, in px, that a tutorial overlay highlights.
 */
data class TutorialParams(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
) {
    /** A rectangular hole over these bounds, widened by the paddings on each side. */
    fun toRectangleRegionParams(
        paddingTop: Int = 0,
        paddingLeft: Int = 0,
        paddingRight: Int = 0,
        paddingBottom: Int = 0
    ) = InfoImageView.RectangleRegionParams(
        left = left.toFloat(),
        top = top.toFloat(),
        right = right.toFloat(),
        bottom = bottom.toFloat(),
        paddingLeft = paddingLeft.toFloat(),
        paddingRight = paddingRight.toFloat(),
        paddingTop = paddingTop.toFloat(),
        paddingBottom = paddingBottom.toFloat()
    )

    /** A round hole centred on these bounds. */
    fun toCircleRegionParams(radius: Int) = InfoImageView.CircleRegionParams(
        left = left.toFloat(),
        top = top.toFloat(),
        right = right.toFloat(),
        bottom = bottom.toFloat(),
        radius = radius.toFloat()
    )
}
