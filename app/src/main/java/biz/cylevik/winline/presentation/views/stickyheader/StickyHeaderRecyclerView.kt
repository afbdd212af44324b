/*
 * RecyclerView that lets a StickyHeaderItemDecoration claim touches that land on its drawn header.
 * addAnimator both registers the decoration for drawing and keeps a reference for touch checks, so
 * a decoration added through plain addItemDecoration gets no taps.
 */
package biz.cylevik.winline.presentation.views.stickyheader

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.Timber

@Suppress("unused")
class StickyHeaderRecyclerView : RecyclerView {

    var stickyItemAnimator: StickyHeaderItemDecoration? = null

    constructor(context: Context) : super(context) {
        Timber.i("constructor:: context")
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        Timber.i("constructor:: context, attrs")
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        Timber.i("constructor:: context, attrs, defStyleAttr")
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return super.onTouchEvent(e)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Returning true intercepts the gesture, so children do not receive it and later events go
        // to onTouchEvent. With no decoration the check is false, and normal dispatch follows.
        if (stickyItemAnimator?.performClickToHeader(e.x.toInt(), e.y.toInt()) == true)
            return true
        return super.onInterceptTouchEvent(e)
    }

    fun addAnimator(stickyHeaderItemDecoration: StickyHeaderItemDecoration) {
        stickyItemAnimator = stickyHeaderItemDecoration
        addItemDecoration(stickyHeaderItemDecoration)
    }
}
