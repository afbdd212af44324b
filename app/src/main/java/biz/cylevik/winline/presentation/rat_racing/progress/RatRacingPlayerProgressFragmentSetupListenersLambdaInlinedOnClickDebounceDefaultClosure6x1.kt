/*
 * Debounced click handler that, for an authorised user, opens the rat racing history for the
 * presenter's VIP level through the fragment's router.
 */
package biz.cylevik.winline.presentation.rat_racing.progress

import android.view.View

class RatRacingPlayerProgressFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure6x1(private val delayMs: Long,
                                                      private val fragment: RatRacingPlayerProgressFragment):
    View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            if (fragment.presenter.isAuth) {
                val vipLevel = fragment.presenter.vipLevel
                fragment.router?.openRatRacingHistory(vipLevel)
            }

            // The gate reopens delayMs later even when nothing was opened, so unauthorised clicks
            // are throttled too.
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
