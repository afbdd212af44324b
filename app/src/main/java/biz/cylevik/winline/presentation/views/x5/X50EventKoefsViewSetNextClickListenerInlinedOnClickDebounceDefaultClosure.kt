/*
 * Debounced click listener: the first click runs the callback, and later clicks are dropped until
 * the view's delayed post re-arms it after delayMs.
 */
package biz.cylevik.winline.presentation.views.x5

import android.view.View

class X50EventKoefsViewSetNextClickListenerInlinedOnClickDebounceDefaultClosure(private val delayMs: Long, private val listener: () -> Unit) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            listener()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
