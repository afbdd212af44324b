package biz.cylevik.base.adapter

import android.view.MotionEvent
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The same enforcer instance must receive both touch and scroll events.
 */
fun RecyclerView.enforceSingleScrollDirection() {
    val enforcer = SingleScrollDirectionEnforcer()
    addOnItemTouchListener(enforcer)
    addOnScrollListener(enforcer)
}

/**
 * Relies on the pager's first child being its internal RecyclerView; the cast throws otherwise.
 */
val ViewPager2.recyclerView: RecyclerView
    get() = this[0] as RecyclerView

/**
 * Stops a RecyclerView's drag when the finger moved mostly across the list's own scroll axis, so
 * a horizontal pager inside a vertical list (or the reverse) only scrolls along the direction the
 * user meant. It watches touches (to measure the move) and scroll states (to act when a drag
 * starts), so one instance is added as both listeners.
 */
class SingleScrollDirectionEnforcer : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {

    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    private var pointerId = -1
    private var initialX = 0
    private var initialY = 0
    private var dx = 0
    private var dy = 0

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pointerId = e.getPointerId(0)
                initialX = e.x.roundToInt()
                initialY = e.y.roundToInt()
                dx = 0
                dy = 0
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val index = e.actionIndex
                pointerId = e.getPointerId(index)
                initialX = e.getX(index).roundToInt()
                initialY = e.getY(index).roundToInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val index = e.findPointerIndex(pointerId)
                if (index >= 0 && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    dx = e.getX(index).roundToInt() - initialX
                    dy = e.getY(index).roundToInt() - initialY
                }
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val oldState = scrollState
        scrollState = newState
        if (oldState != RecyclerView.SCROLL_STATE_IDLE || newState != RecyclerView.SCROLL_STATE_DRAGGING) return
        val layoutManager = recyclerView.layoutManager ?: return
        val horizontal = layoutManager.canScrollHorizontally()
        val vertical = layoutManager.canScrollVertically()
        if (horizontal == vertical) return
        if ((horizontal && abs(dy) > abs(dx)) || (vertical && abs(dx) > abs(dy))) {
            recyclerView.stopScroll()
        }
    }
}
