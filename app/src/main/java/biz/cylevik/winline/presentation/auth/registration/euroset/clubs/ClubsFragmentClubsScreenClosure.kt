/*
 * Turns each clubs side effect into an action: going back, dialing a club phone, or dialing the
 * header phone with user feedback. Other effects do nothing.
 */
package biz.cylevik.winline.presentation.auth.registration.euroset.clubs

import android.content.Context
import android.widget.Toast

import biz.cylevik.base.extension.makeDial
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

internal class ClubsFragmentClubsScreenClosure(
    private val onBackPressed: () -> Unit,
    private val context: Context,
    private val toastMessage: String,
): suspend (ClubsContract.SideEffect) -> Unit {
    override suspend fun invoke(effect: ClubsContract.SideEffect) {
        when (effect) {
            ClubsContract.SideEffect.NavigateBack -> onBackPressed()
            is ClubsContract.SideEffect.MakeDial -> {
                context.makeDial(effect.phone)
            }

            is ClubsContract.SideEffect.MakeDialHeader -> {
                // The Boolean from makeDial picks the branch: false shows the toast text, and true
                // sends the tracker event. The plain MakeDial case ignores that result.
                if (!context.makeDial(effect.phone)) {
                    Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT)
                        .show()
                } else {
                    AnalyticsUtils.sendMyTrackerEvent("Offpoint_ring")
                }
            }

            else -> {}
        }
    }
}
