/*
 * Bottom-sheet behavior that stops the sheet from intercepting touches that land on the coupon
 * container, measured 70dp higher, and feeds every touch it sees to a gesture detector whose
 * callback hides the keyboard of a stored root view. setupGestureDetector must run before any
 * detection happens, and clear() drops the root, listener and detector so that later touches skip
 * detection.
 */
package biz.cylevik.winline.presentation.views.coupon

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import biz.cylevik.base.OnGestureListener
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.winline.R

import com.google.android.material.bottomsheet.BottomSheetBehavior

class CouponBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    private val viewPagerTabsHeight = 70f.dp

    private var vgRoot: ViewGroup? = null
    private var listener: OnGestureListener? = null
    private var gestureDetector: GestureDetector? = null

    constructor() : super()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Both swipe thresholds are set to 125 before the listener is wrapped in the detector, and
     * calling this again replaces all three references.
     */
    fun setupGestureDetector(vgRoot: ViewGroup) {
        this.vgRoot = vgRoot
        listener = OnGestureListener({
            this.vgRoot?.let {
                it.hideKeyboard()
            }
        }).apply { swipeThreshold = 125 }
        listener?.swipeVelocityThreshold = 125
        listener?.let {
            gestureDetector = GestureDetector(vgRoot.context, it)
        }
    }

    fun clear() {
        this.vgRoot = null
        this.listener = null
        this.gestureDetector = null
    }

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: V,
        event: MotionEvent
    ): Boolean {
        // The point is tested 70dp above the touch, so if 70dp is 140px a touch at y=200 is tested
        // at y=60; touches in the container's top 70dp fall outside it, while a 70dp band below it
        // counts as inside.
        val isTouchOnViewPager = isTouchOnViewPager(parent, child, event)
        when (event.action) {
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // When a gesture ends, the parent is told to stay out of touches on the container
                // and is allowed back in for any other touch.
                if (isTouchOnViewPager) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        gestureDetector?.onTouchEvent(event)
        return !isTouchOnViewPager && super.onInterceptTouchEvent(parent, child, event)
    }

    private fun isTouchOnViewPager(
        parent: CoordinatorLayout,
        child: V,
        event: MotionEvent
    ): Boolean {
        val vCouponContainer = child.findViewById<FrameLayout>(R.id.coupon_container)
        return parent.isPointInChildBounds(
            vCouponContainer,
            event.x.toInt(),
            event.y.toInt() - viewPagerTabsHeight
        )
    }
}
