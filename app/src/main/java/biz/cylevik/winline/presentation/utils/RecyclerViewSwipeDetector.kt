/*
 * Watches touch events on a RecyclerView and reports a horizontal swipe to the callback as LEFT or
 * RIGHT. onInterceptTouchEvent records where a gesture starts, and processSwipe checks each move,
 * up or cancel against that point. A startY of -1f marks that no start point is held.
 */
package biz.cylevik.winline.presentation.utils

import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewSwipeDetector(
    private val callback: Callback
): RecyclerView.SimpleOnItemTouchListener() {

    private var startY = -1f
    private var startX = -1f

    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startY = event.y
                startX = event.x
            }
            MotionEvent.ACTION_MOVE -> {
                // After a reported swipe startY is -1f, so the next move becomes the new start
                // point and another full swipe distance is needed.
                if (startY == -1f) {
                    startY = event.y
                    startX = event.x
                }
                return processSwipe(event)
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                // The final position is checked once more before the start point is cleared for
                // the next gesture.
                val isSwiped = processSwipe(event)
                startY = -1f
                startX = -1f
                return isSwiped
            }
        }
        return false
    }

    private fun processSwipe(event: MotionEvent): Boolean {
        val currentUpDown = Math.abs(event.y)
        val upDownDif = Math.abs(currentUpDown - Math.abs(startY))

        val currentRightLeft = Math.abs(event.x)
        val rightLeftDif = Math.abs(currentRightLeft - Math.abs(startX))

        return when {
            // Example: start x 100, current x 300 and vertical drift 40 give 200 > 170 and 40 <
            // 100, so RIGHT is reported.
            rightLeftDif > MIN_SWIPE_SIZE && upDownDif < 100 -> {
                if (event.x > startX) {
                    callback.onSwiped(SwipeType.RIGHT)
                } else {
                    callback.onSwiped(SwipeType.LEFT)
                }

                startY = -1f
                true
            }
            else -> false
        }
    }

    enum class SwipeType {
        LEFT, RIGHT
    }

    interface Callback {
        fun onSwiped(type: SwipeType)
    }

    companion object {
        private const val MIN_SWIPE_SIZE = 170
    }
}
