package biz.cylevik.winline.presentation.x5

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

/**
 * Vertical swipe detector of the X50 screens: a fling down calls onSwipeBottom, a fling up
 * onSwipeTop (both past the distance and velocity thresholds).
 */
class X50OnGestureListener(
    private val onSwipeBottom: () -> Unit,
    private val onSwipeTop: () -> Unit
) : GestureDetector.SimpleOnGestureListener() {

    var swipeThreshold = 100
    var swipeVelocityThreshold = 100

    override fun onDown(e: MotionEvent): Boolean = true

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (e1 == null) return false
        val diffY = e2.y - e1.y
        if (abs(diffY) > swipeThreshold && abs(velocityY) > swipeVelocityThreshold) {
            if (diffY > 0) onSwipeBottom() else onSwipeTop()
            return true
        }
        return false
    }
}
