/*
 * Handles taps on the rating tab's register control. A tap sends an analytics event with the
 * fragment's tournament id and asks the fragment's presenter to register. Further taps are ignored
 * until delayMs has passed.
 */
package biz.cylevik.winline.presentation.tournaments.tournament.tabs.rating

import android.view.View
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class TournamentRatingClickListener(
    private val delayMs: Long,
    private val fragment: TournamentRatingFragment
) : View.OnClickListener {
    /**
     * Debounce flag: it stays false from a click until the reset posted on the clicked view runs.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                "br_custom_enter",
                mapOf(
                    "tour_place" to "in_tour",
                    "custom_tour_id" to fragment.tournamentId.toString()
                )
            )
            fragment.presenter?.registerInTournament(fragment.tournamentId)
            // While the flag is false, extra taps are dropped, so registration is requested at
            // most once per delay window.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
