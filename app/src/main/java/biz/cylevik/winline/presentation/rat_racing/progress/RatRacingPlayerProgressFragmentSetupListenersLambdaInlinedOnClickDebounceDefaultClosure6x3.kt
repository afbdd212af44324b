/*
 * Debounced click handler that, for an authorised user, calls the presenter's
 * showNotificationPhoneNumberVisibilityChange.
 */
package biz.cylevik.winline.presentation.rat_racing.progress

import android.view.View

class RatRacingPlayerProgressFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure6x3(
    private val delayMs: Long,
    private val fragment: RatRacingPlayerProgressFragment
) :
    View.OnClickListener {

    /**
     * Shared gate: it is false from an accepted click until the posted reset runs delayMs later,
     * and clicks in that window are dropped.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            if (fragment.presenter.isAuth) {
                fragment.presenter.showNotificationPhoneNumberVisibilityChange()
            }

            view.postDelayed(
                {
                    notClicked = true
                }, delayMs
            )
        }
    }
}
