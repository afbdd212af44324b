/*
 * Handles a tap on the clubs button of the fragment: it logs analytics events keyed on the
 * fragment's profileState, opens the clubs screen through the fragment's router, and then ignores
 * further taps until delayMs has passed.
 */
package biz.cylevik.winline.presentation.auth.registration.euroset

import android.view.View
import biz.cylevik.winline.presentation.auth.registration.euroset.clubs.ClubsFragment
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class PpsDebounceClickListener(
    private val delayMs: Long,
    private val fragment: RegistrationPpsEurosetFragment
) : View.OnClickListener {
    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            // Only states 14 and 44 send a state-specific event; any other value, including the -1
            // default, goes straight to the events below.
            when(fragment.profileState){
                14 -> AnalyticsUtils.sendFirebaseEvent("14_REG_FORM_LIST_OF_CLUBS_TAP")
                44 -> AnalyticsUtils.sendFirebaseEvent("44_REG_FORM_LIST_OF_CLUBS_TAP")
            }
            AnalyticsUtils.sendMyTrackerEvent("Identy_needoffece_clubs")
            AnalyticsUtils.sendGlobalMyTrackerEvent("Identy_interview_club", mapOf("Identy_status" to fragment.profileState.toString()))
            fragment.router?.navigateDeeper(ClubsFragment.newInstance(), false, tag = "ClubsFragment")
            // Schedule a task to re-enable after the period of time defined in delayMs
            v.postDelayed({
                // Runs on the view's UI thread after delayMs and reopens the gate for the next
                // tap.
                notClicked = true
            }, delayMs)
        }
    }
}
