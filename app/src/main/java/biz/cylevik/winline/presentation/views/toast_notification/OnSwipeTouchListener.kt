/*
 * Turns touch events on a view into swipe and single-tap callbacks. onTouch passes each event to a
 * GestureDetector, whose inner listener sorts flings by direction and calls the matching open hook
 * for subclasses to override. A fling counts as horizontal or vertical by whichever displacement
 * is larger. Only vertical swipes mark the event as consumed.
 */
package biz.cylevik.winline.presentation.views.toast_notification

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

open class OnSwipeTouchListener @SuppressLint("ClickableViewAccessibility")
constructor(ctx: Context?) : View.OnTouchListener {
    private val gestureDetector: GestureDetector

    open fun onSwipeLeft() {}
    open fun onSwipeRight() {}
    open fun onSwipeTop() {}
    open fun onSwipeBottom() {}
    open fun onSingleTap() {}

    init {
        gestureDetector = GestureDetector(ctx, GestureListener())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onSingleTap()
            // The tap is reported, but the event still counts as not consumed, because the base
            // listener returns false here.
            return super.onSingleTapUp(e)
        }

        /**
         * Returning true makes onTouch claim ACTION_DOWN, so the view keeps sending the rest of
         * the gesture. Without it, no fling or tap would reach this listener.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // With no starting event there is nothing to measure a distance from, so the fling is
            // ignored.
            if (e1 == null) return false
            // Only a vertical swipe marks the fling as consumed
            var result = false
            try {
                val diffY = e2.y - e1.y
                val diffX = e2.x - e1.x
                // Example: a fling 150 px right and 40 px down is horizontal. If its x velocity is
                // above 100, it calls onSwipeRight and leaves result false.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight()
                        } else {
                            onSwipeLeft()
                        }
                    }
                } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        onSwipeBottom()
                    } else {
                        onSwipeTop()
                    }
                    result = true
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return result
        }
    }

    companion object {
        /**
         * Both checks are strict greater-than. Distance is in pixels and velocity in pixels per
         * second, as GestureDetector reports it.
         */
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
