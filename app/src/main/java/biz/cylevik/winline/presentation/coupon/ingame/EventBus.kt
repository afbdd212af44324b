package biz.cylevik.winline.presentation.coupon.ingame

import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

/** Hands the analytics events of the bets in game on: an odd added again goes out as ODD_ON. */
object EventBus {
    fun sendEvent(event: KoefAddEvent) = AnalyticsUtils.sendGlobalMyTrackerEvent(
        "ODD_ON",
        mapOf(
            "champ" to event.leagueId.toString(), "sport" to event.sportId.toString(), "event" to event.eventId.toString(),
            "outcome" to event.outcomeValue, "koef" to event.koefValue, "increas" to event.isElevated.toString()
        )
    )
}
