/*
 * A NestedScrollView that feeds every touch event to a GestureDetector before the normal dispatch.
 * A left swipe then fires the callback while scrolling keeps working. The detector's lambda reads
 * onSwipeLeft at swipe time, so the callback can be set or replaced after construction.
 */
package biz.cylevik.winline.presentation.loyalty_new

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import biz.cylevik.base.OnGestureListener

/**
 *  ScrollView with handling swipe gesture left.
 */
class LoyaltyItemsNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NestedScrollView(context, attrs) {

    /**
     * Null means left swipes are ignored.
     */
    private var onSwipeLeft: (() -> Unit)? = null

    private val gestureDetector = GestureDetector(
        context,
        OnGestureListener(onSwipeLeft = { onSwipeLeft?.invoke() })
    )

    fun setOnSwipeLeft(onSwipeLeft: (() -> Unit)?) {
        this.onSwipeLeft = onSwipeLeft
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The detector's result is discarded, so the gesture never consumes the event.
        gestureDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

}
