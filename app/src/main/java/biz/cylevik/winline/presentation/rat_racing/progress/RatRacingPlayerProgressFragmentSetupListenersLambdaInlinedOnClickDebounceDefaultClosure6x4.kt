/*
 * Debounced click handler that, for an authorised user, reopens rat racing through MainActivity at
 * the tab index of this fragment's tournament type. When the fragment is hosted inside
 * RatRacingProfileFragment, it first pops the back stack.
 */
package biz.cylevik.winline.presentation.rat_racing.progress

import android.view.View

import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.rat_racing.profile.RatRacingProfileFragment
import biz.cylevik.winline.presentation.utils.analytics.RatRacingTournament

class RatRacingPlayerProgressFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure6x4(private val delayMs: Long,
                                                        private val fragment: RatRacingPlayerProgressFragment):
    View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            if (fragment.presenter.isAuth) {
                if (fragment.parentFragment is RatRacingProfileFragment) fragment.router?.fragmentManager?.popBackStack()
                // The type is treated as 1-based: a null type falls back to 1, giving index 0, and
                // type 3 gives index 2.
                val index = (fragment.typeTournament?.type ?: 1) - 1
                (fragment.act as? MainActivity)?.openRatRacing(true, RatRacingTournament.LP.source, index)
            }

            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
