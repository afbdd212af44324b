/*
 * Turns flings into four directional callbacks, each a no-op by default. An axis counts only when
 * both its distance and its speed exceed the thresholds, and a vertical swipe suppresses the
 * horizontal callback.
 */
package biz.cylevik.base

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

class OnGestureListener(
    private val onSwipeBottom: () -> Unit = {},
    private val onSwipeTop: () -> Unit = {},
    private val onSwipeLeft: () -> Unit = {},
    private val onSwipeRight: () -> Unit = {},
) : GestureDetector.SimpleOnGestureListener() {

    var swipeThreshold = 100
    var swipeVelocityThreshold = 100

    // Claiming the down event lets a touch handler that returns the detector's result keep
    // receiving the gesture up to the fling.
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (e1 == null) return false

        var result = false
        val diffY = e2.y - e1.y
        val diffX = e2.x - e1.x

        // For example, a fling 150 px down at 300 px/s passes both default thresholds of 100 and
        // calls onSwipeBottom, because y grows downward.
        val isBiggerYDiff = abs(diffY) > swipeThreshold && abs(velocityY) > swipeVelocityThreshold

        if (isBiggerYDiff) {
            if (diffY > 0) {
                onSwipeBottom()
            } else {
                onSwipeTop()
            }
            result = true
        }

        // Horizontal callbacks fire only when no vertical swipe was detected
        if (abs(diffX) > swipeThreshold && abs(velocityX) > swipeVelocityThreshold) {
            if (diffX > 0) {
                if (!isBiggerYDiff) {
                    onSwipeRight()
                }
            } else {
                if (!isBiggerYDiff) {
                    onSwipeLeft()
                }
            }
            result = true
        }
        return result
    }

}
