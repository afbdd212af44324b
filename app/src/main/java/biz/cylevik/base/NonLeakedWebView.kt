/*
 * A WebView that tears itself down when the lifecycle owner found in its view tree is destroyed.
 * On destroy it drops the chrome client and touch listener, destroys itself, leaves its parent and
 * unregisters the observer.
 */
package biz.cylevik.base

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

open class NonLeakedWebView: WebView {
    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If no lifecycle owner is set on the view tree, no cleanup is registered.
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(object :
            DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                this@NonLeakedWebView.webChromeClient = null
                this@NonLeakedWebView.setOnTouchListener(null)
                this@NonLeakedWebView.destroy()
                (this@NonLeakedWebView.parent as? ViewGroup)?.removeView(this@NonLeakedWebView)
                owner.lifecycle.removeObserver(this)
            }
        })
    }
}
