package biz.cylevik.winline.presentation.detailed.header.custom_view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import biz.cylevik.base.NonLeakedWebView

/**
 * Web view of a widget page inside a pager: while a finger is on it, the pager and the other
 * scrolling parents leave horizontal drags to the page, so the page's own sliders and tables can
 * be scrolled; when the page can't scroll further that way, the parents get the drag back.
 */
class ViewPagerWebView : NonLeakedWebView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var lastX = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - lastX
                lastX = event.x
                // A drag to the left scrolls the page right (direction 1) and the other way round.
                val direction = if (dx < 0) 1 else -1
                parent?.requestDisallowInterceptTouchEvent(dx == 0f || canScrollHorizontally(direction))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.onTouchEvent(event)
    }
}
