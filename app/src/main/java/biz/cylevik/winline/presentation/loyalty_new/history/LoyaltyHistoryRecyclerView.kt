/*
 * A RecyclerView that feeds its touch events to a gesture detector so it can run a settable swipe
 * callback while still scrolling as usual.
 */
package biz.cylevik.winline.presentation.loyalty_new.history

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.OnGestureListener

class LoyaltyHistoryRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    private var onSwipeRight: (() -> Unit)? = null
    /**
     * The lambda reads the field at gesture time, so a callback set later through setOnSwipeRight
     * still runs.
     */
    private val gestureDetector = GestureDetector(context, OnGestureListener(onSwipeRight = { onSwipeRight?.invoke() }))

    fun setOnSwipeRight(onSwipeRight: (() -> Unit)?) {
        this.onSwipeRight = onSwipeRight
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The detector's result is ignored, so every event still passes to the normal RecyclerView
        // handling.
        gestureDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
}
