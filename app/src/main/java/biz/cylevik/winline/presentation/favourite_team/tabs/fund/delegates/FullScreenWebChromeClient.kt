/*
 * Shows a WebView's fullscreen custom view inside a supplied container. On show, the view is
 * stretched to fill its parent, added to the container and passed to openFullscreen; on hide, it
 * is removed, cleared and closeFullscreen runs. The stored customView carries state between those
 * two calls.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout

class FullScreenWebChromeClient(
    private var vgContainer: ViewGroup?,
    private val openFullscreen: (view: View) -> Unit,
    private val closeFullscreen: () -> Unit
) : WebChromeClient() {

    private var customView: View? = null

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        if (view != null) {
            view.layoutParams = FrameLayout.LayoutParams(-1, -1)
            customView = view
            vgContainer?.addView(view)
            openFullscreen(customView!!)
        }
    }

    override fun onHideCustomView() {
        vgContainer?.removeView(customView)
        customView = null
        closeFullscreen()
    }
}
