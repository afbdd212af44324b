/*
 * Debounced click handler that, for an authorised user, asks the parent RatRacingFragment to open
 * the profile screen, passing whether this fragment was reached from history.
 */
package biz.cylevik.winline.presentation.rat_racing.progress

import android.view.View

import biz.cylevik.winline.presentation.rat_racing.RatRacingFragment

class RatRacingPlayerProgressFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure6x2(
        private val delayMs: Long,
        private val fragment: RatRacingPlayerProgressFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            // If the parent is of another type, the as? cast gives null and nothing opens, but
            // clicks stay blocked for delayMs.
            if (fragment.presenter.isAuth) {
                (fragment.parentFragment as? RatRacingFragment)?.openProfileScreen(
                        fragment.isFromHistory
                )
            }

            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }

}
