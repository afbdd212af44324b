/*
 * Subclasses the platform WebView only to route the context in every constructor through
 * WebViewUtils.wrap, which swaps it for a fresh configuration context on API 21–22.
 */
package biz.cylevik.winline.presentation.views.web

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class BaseWebView : WebView {

    constructor(context: Context) : super(WebViewUtils.wrap(context))
    constructor(context: Context, attrs: AttributeSet) : super(
        WebViewUtils.wrap(context),
        attrs
    )

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        WebViewUtils.wrap(context),
        attrs,
        defStyleAttr
    )
}
