/*
 * Click listener that only collapses the make-bet group, under the same animation and button-state
 * checks, then ignores clicks for delayMs.
 */
package biz.cylevik.winline.presentation.x5

import android.view.View

class X5FragmentSetupViewsInlinedOnClickDebounceClosure2(
    val delayMs: Long,
    val fragment: X5Fragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            if (
                !fragment.isMakeBetAnimInProgress &&
                fragment.binding.vMakeBet.isStateButton()
            ) {
                fragment.presenter.collapseMakeBetGroup()
            }
            // The reset is posted even when the checks fail, so skipped clicks also start the
            // delay.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
