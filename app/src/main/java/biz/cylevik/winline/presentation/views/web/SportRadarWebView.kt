/*
 * Extends the library's LMTPlusWidgetView and changes nothing but the context, which every
 * constructor first passes through WebViewUtils.wrap before handing it to the parent.
 */
package biz.cylevik.winline.presentation.views.web

import ag.sportradar.android.ui.widgets.match.LMTPlusWidgetView

import android.content.Context
import android.util.AttributeSet

class SportRadarWebView : LMTPlusWidgetView {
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
