/*
 * Makes smooth scrolls to an adapter position run slowly by sending them through one reusable
 * smooth scroller with a fixed time per inch; smoothScrollToPosition sets its target and starts
 * it.
 */
package biz.cylevik.winline.presentation.drum_roll

import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SpeedyLinearLayoutManager(
        private val recyclerView: RecyclerView,
        orientation: Int,
        reverseLayout: Boolean
) : LinearLayoutManager(recyclerView.context, orientation, reverseLayout) {

    companion object {
        /**
         * At 480 dpi this gives 5000 / 480, about 10.4 ms per pixel.
         */
        private const val MILLISECONDS_PER_INCH = 5000f
    }

    private val linearSmoothScroller: LinearSmoothScroller =
        object : LinearSmoothScroller(recyclerView.context) {
            // Keeps the default deceleration time, so only the speed changes.
            override fun calculateTimeForDeceleration(dx: Int): Int {
                return (super.calculateTimeForDeceleration(dx))
            }

            // Scroll speed is a fixed time per inch, independent of screen density
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
            }
        }

    /**
     * The passed view and state are ignored; the same scroller is retargeted on every call.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }
}
