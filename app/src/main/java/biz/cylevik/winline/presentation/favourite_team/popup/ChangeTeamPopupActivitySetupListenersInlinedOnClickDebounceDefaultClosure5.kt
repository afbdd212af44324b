/*
 * On a debounced click, this sends a tracker event. When the activity's data is non-null, it opens
 * the confirm popup with the other team's and the own team's details, then finishes this activity
 * with a fade. Further clicks are ignored until delayMs has passed.
 */
package biz.cylevik.winline.presentation.favourite_team.popup

import android.view.View

import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class ChangeTeamPopupActivitySetupListenersInlinedOnClickDebounceDefaultClosure5(
    private val delayMs: Long,
    private val activity: ChangeTeamPopupActivity,
) : View.OnClickListener {
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            // The event is sent even when data is null, and in that case nothing else happens.
            AnalyticsUtils.sendMyTrackerEvent("FT_rating_change_next")

            activity.data?.let {
                activity.startActivity(
                    ChangeTeamConfirmPopupActivity.createIntent(
                        activity,
                        it.otherIsPartner,
                        it.otherSuperId,
                        it.otherName,
                        it.myName,
                        it.favoriteTeamBonuses
                    )
                )
                activity.finish()
                // Sets the fade used for the switch from this activity to the confirm popup.
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }

            view.postDelayed(
                object : Runnable {
                    override fun run() {
                        notClicked = true
                    }
                },
                delayMs
            )
        }
    }

}
