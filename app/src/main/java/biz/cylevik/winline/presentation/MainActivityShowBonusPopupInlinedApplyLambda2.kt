/*
 * A click listener that confirms the bonus through the presenter, dismisses and clears the
 * activity's bonus popup, and ignores further clicks until delayMs has passed.
 */
package biz.cylevik.winline.presentation

import android.view.View

class MainActivityShowBonusPopupInlinedApplyLambda2(
        private val delayMs: Long,
        private val activity: MainActivity,
        private val bonusValue: Double
) : View.OnClickListener {

    internal var notClicked = true

    override fun onClick(view: View) {
        if (!notClicked)
            return

        notClicked = false
        activity.presenter.confirmBonus()
        activity.bonusPopup?.dismiss()
        activity.bonusPopup = null

        // The reset is posted to this view's handler; a second tap before it runs, for example
        // within 500 ms when delayMs is 500, returns early.
        view.postDelayed({
            notClicked = true
        }, delayMs)
    }
}
