package biz.cylevik.winline.presentation.utils.analytics

import androidx.core.os.bundleOf
import biz.cylevik.winline.domain.x5.X5Tour

/**
 * Analytics of the X5 tours: screens shown and taps, each sent as one Firebase event.
 */
object X5TourAnalyticsHelper {

    /** A tour opened from its card in the left menu; the tour's state and type go as params. */
    fun sendOpenFromMenuTap(tour: X5Tour) {
        AnalyticsUtils.sendFirebaseEvent(
            AnalyticsEvent.X5_TOUR,
            bundleOf("state" to tour.state.name, "type" to tour.tourType.name)
        )
    }

    fun sendShowProfileScreenEvent() = AnalyticsUtils.sendFirebaseEvent("X5_PROFILE_SHOW")

    fun sendBonusClubClickEvent() = AnalyticsUtils.sendFirebaseEvent("X5_BONUS_CLUB_TAP")

    fun sendShowMyHistoryScreenEvent() = AnalyticsUtils.sendFirebaseEvent("X5_MY_HISTORY_SHOW")

    fun sendShowAllHistoryScreenEvent() = AnalyticsUtils.sendFirebaseEvent("X5_ALL_HISTORY_SHOW")

    fun sendOpenCompletedTourFromMyHistoryEvent() = AnalyticsUtils.sendFirebaseEvent("X5_MY_HISTORY_TOUR_TAP")

    fun sendOpenCompletedTourFromAllHistoryEvent() = AnalyticsUtils.sendFirebaseEvent("X5_ALL_HISTORY_TOUR_TAP")

    fun sendShowWonX5BetPopupEvent() = AnalyticsUtils.sendFirebaseEvent("X5_WON_POPUP_SHOW")

    fun sendCloseWonX5BetPopupEvent() = AnalyticsUtils.sendFirebaseEvent("X5_WON_POPUP_CLOSE")

    fun sendShowHistoryFromWonX5BetPopupEvent() = AnalyticsUtils.sendFirebaseEvent("X5_WON_POPUP_HISTORY_TAP")
}
