/*
 * Click listener that toggles the make-bet group through the presenter. After each handled click
 * it ignores further clicks until delayMs has passed.
 */
package biz.cylevik.winline.presentation.x5

import android.view.View

class X5FragmentSetupViewsInlinedOnClickDebounceClosure(
    val delayMs: Long,
    val fragment: X5Fragment
) : View.OnClickListener {

    /**
     * Set to false by a handled click and back to true by the posted reset; while it is false,
     * onClick does nothing.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // There is no toggle while the make-bet animation runs or while the make-bet view is
            // not in its button state, yet the click still starts the delay.
            if (!fragment.isMakeBetAnimInProgress &&
                fragment.binding.vMakeBet.isStateButton()
            ) {
                // A progress of exactly 0f counts as collapsed, so any other value, including a
                // partial one such as 0.5f, leads to a collapse.
                if (fragment.binding.vgMakeBet.progress == 0f) {
                    fragment.presenter.expandMakeBetGroup()
                } else {
                    fragment.presenter.collapseMakeBetGroup()
                }
            }
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
