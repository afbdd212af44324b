/*
 * Turns touches on a stories pager's RecyclerView into hooks that subclasses override: a tap on
 * the left or right half, a horizontal drag, and a vertical drag. The inner GestureListener clears
 * the axis flags on each down event, locks one axis on the first scroll, and passes deltas
 * measured from the gesture start. The last vertical raw delta is kept in a field so the up event
 * can choose between closing and cancelling.
 */
package biz.cylevik.winline.presentation.stories.listener

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_UP
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DisplayUtils
import kotlin.math.abs

abstract class StoriesTouchListener : RecyclerView.OnScrollListener, RecyclerView.OnItemTouchListener {

    companion object {
        /**
         * Pixels of vertical raw movement; for example a delta of 200 closes the screen and 100
         * cancels the swipe.
         */
        private const val SWIPE_THRESHOLD = 150
    }

    constructor(ctx: Context) : super() {
        gestureDetector = GestureDetector(ctx, GestureListener())
        screenWidth = DisplayUtils.getScreenWidth(ctx)
    }

    private val gestureDetector: GestureDetector
    private val screenWidth: Int
    private var isScrollHorizontal = false
    private var isScrollVertical = false
    private var deltaRawY = 0F

    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        // Intercepts only if the detector reports the event handled; the shown callbacks all
        // return false, so events normally pass through to the pager.
        if (gestureDetector.onTouchEvent(event)) {
            return true
        }
        // Up ends every gesture: first close or cancel based on the last vertical raw delta, then
        // onUp.
        if (event.action == ACTION_UP) {
            if (abs(deltaRawY) > SWIPE_THRESHOLD) {
                onCloseScreen()
            } else {
                onCancelVerticalSwipe()
            }
            onUp()
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // не используется
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Freezes the pager's scroll while a vertical drag is locked, so a closing swipe doesn't
        // also flip pages.
        if (isScrollVertical) {
            recyclerView.stopScroll()
        }
    }

    open fun onDown() {}

    open fun onSwipeHorizontal(deltaX: Float) {}

    open fun onSwipeVertical(deltaY: Float) {}

    open fun onCancelVerticalSwipe() {}

    open fun onCloseScreen() {}

    open fun onSingleTap(side: Side) {}

    open fun onUp() {}


    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onDown(e: MotionEvent): Boolean {
            isScrollVertical = false;
            isScrollHorizontal = isScrollVertical;
            this@StoriesTouchListener.onDown()
            return false
        }

        override fun onSingleTapUp(event: MotionEvent): Boolean {
            // x is relative to the view but is compared to half the screen width; with a width of
            // 1080, x 600 is RIGHT and x 540 is LEFT.
            if (event.x > screenWidth / 2) {
                onSingleTap(Side.RIGHT)
            } else {
                onSingleTap(Side.LEFT)
            }
            return false
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            e1?.let {
                val deltaX = e2.x - e1.x
                val deltaY = e2.y - e1.y
                val deltaRawY = e2.rawY - e1.rawY

                if (!isScrollHorizontal && !isScrollVertical) {
                    // The axis is chosen from this step's distances; on a tie both flags stay
                    // false, nothing is sent, and the next scroll decides again.
                    isScrollHorizontal = abs(distanceX) > abs(distanceY)
                    isScrollVertical = abs(distanceX) < abs(distanceY)
                    executeSwipe(deltaX, deltaY, deltaRawY)
                } else {
                    executeSwipe(deltaX, deltaY, deltaRawY)
                }
            }
            return false
        }

        private fun executeSwipe(deltaX: Float, deltaY: Float, deltaRawY: Float) {
            if (isScrollHorizontal) {
                onSwipeHorizontal(deltaX)
            } else if (isScrollVertical) {
                onSwipeVertical(deltaY)
                this@StoriesTouchListener.deltaRawY = deltaRawY
            }
        }

    }

    enum class Side {
        RIGHT, LEFT
    }
}
