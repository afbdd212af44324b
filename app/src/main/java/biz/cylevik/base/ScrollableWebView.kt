package biz.cylevik.base

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView that tells a listener when its content scrolls, so the screen around it can react
 * (e.g. a bottom sheet that follows the page).
 */
class ScrollableWebView : WebView {

    interface ScrollListener {
        fun onScroll(scrollY: Int)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var scrollListener: ScrollListener? = null

    fun setScrollListener(listener: ScrollListener?) {
        scrollListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (t != oldt) scrollListener?.onScroll(t)
    }
}
