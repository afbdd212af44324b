/*
 * Opens the history screen through the fragment's router. Nothing opens while router is null, and
 * clicks are ignored for delayMs afterwards.
 */
package biz.cylevik.winline.presentation.x5

import android.view.View

class X5FragmentSetupViewsInlinedOnClickDebounceDefaultClosure4(
    val delayMs: Long,
    val fragment: X5Fragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.router?.openX50History()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
