/*
 * Forwards a click to the presenter's onShuffleClick. Repeated taps within delayMs of a handled
 * click are dropped.
 */
package biz.cylevik.winline.presentation.x5

import android.view.View

class X5FragmentSetupViewsInlinedOnClickDebounceDefaultClosure2(
    val delayMs: Long,
    val fragment: X5Fragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.presenter.onShuffleClick()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
