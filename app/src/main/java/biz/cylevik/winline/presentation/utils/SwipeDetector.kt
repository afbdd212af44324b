/*
 * Turns touch events into left or right swipe callbacks. ACTION_DOWN stores the start point, and
 * each MOVE, as well as the final UP or CANCEL, compares the current point with it. Horizontal
 * travel above 110 px with vertical travel under 100 px fires onSwiped.
 */
package biz.cylevik.winline.presentation.utils

import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class SwipeDetector(private val callback: Callback) : View.OnTouchListener {

    companion object {

        private const val MIN_SWIPE_SIZE = 110
    }

    /**
     * -1f means no gesture start is recorded; the next MOVE takes its point as the start.
     */
    private var startY = -1f
    private var startX = -1f

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when(event?.action){
            MotionEvent.ACTION_DOWN -> {
                startY = event.y
                startX = event.x
            }
            MotionEvent.ACTION_MOVE -> {
                // Covers a gesture whose DOWN event never reached this listener.
                if(startY == -1f){
                    startY = event.y
                    startX = event.x
                }
                return processSwipe(event)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                val isHandled = processSwipe(event)
                startY = -1f
                startX = -1f
                return isHandled
            }
        }
        return false
    }

    private fun processSwipe(event: MotionEvent): Boolean {
        val heightSwap = abs(abs(event.y) - abs(startY))
        if (abs(abs(event.x) - abs(startX)) > MIN_SWIPE_SIZE && heightSwap < (MIN_SWIPE_SIZE - 10)) {
            if (event.x > startX) {
                callback.onSwiped(SwipeType.RIGHT)
            } else {
                callback.onSwiped(SwipeType.LEFT)
            }
            // Clearing startY makes the next MOVE re-anchor both coordinates, so a further swipe
            // needs another 110 px of travel.
            startY = -1f
            return true
        }
        return false
    }


    enum class SwipeType {
        LEFT,
        RIGHT;
    }

    interface Callback {
        fun onSwiped(type: SwipeType)
    }
}
