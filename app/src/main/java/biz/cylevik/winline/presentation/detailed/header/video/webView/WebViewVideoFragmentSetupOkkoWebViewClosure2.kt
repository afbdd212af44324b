/*
 * Configures the full-screen web chrome client for the embedded player. It answers page permission
 * requests before the default handling sees them.
 */
package biz.cylevik.winline.presentation.detailed.header.video.webView

import android.webkit.PermissionRequest
import android.widget.FrameLayout

internal class WebViewVideoFragmentSetupOkkoWebViewClosure2(
    layout: FrameLayout,
    onShow: WebViewVideoFragmentSetupOkkoWebViewClosure3,
    onHide: WebViewVideoFragmentSetupOkkoWebViewClosure4,
) : WebViewVideoFragment.FullScreenWebChromeClient(layout, onShow, onHide) {
    override fun onPermissionRequest(request: PermissionRequest?) {
        // A null request throws here. When the protected media ID is present, only that resource
        // is granted, and any other resources in the same request are not.
        val resources = request!!.resources
        // Grant DRM-protected media playback, leave other requests to the default handling
        for (i in resources.indices) {
            if ("android.webkit.resource.PROTECTED_MEDIA_ID" == resources[i]) {
                request.grant(arrayOf(resources[i]))
                return
            }
        }
        super.onPermissionRequest(request)
    }
}
