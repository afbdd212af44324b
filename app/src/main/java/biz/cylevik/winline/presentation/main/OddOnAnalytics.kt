package biz.cylevik.winline.presentation.main

import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.getVipLevelForAnalytics

/**
 * Sends "ODD_ON" and "ODD_ON_event" for a koef added to the coupon (main, cyber, my team, event
 * details). [extra] holds the screen's own keys, sent between "Outright" and "FT_id".
 */
internal fun sendOddOnEvents(
    event: Event,
    betInCoupon: BetInCoupon,
    profile: Profile?,
    source: String,
    vararg extra: Pair<String, String>
) {
    val isSpecialBet = betInCoupon.special != null
    val params: MutableMap<String, String> = mutableMapOf(
        "Odd condition" to if (!isSpecialBet && event.isLive) "Live" else "Prematch",
        "sport" to betInCoupon.sport.title,
        "champ" to if (isSpecialBet) betInCoupon.special?.champTitle.orEmpty() else event.champTitle
            ?: event.championshipId.toString(),
        "state" to betInCoupon.country.name,
        "Odd source" to source,
        "Match category" to if (isSpecialBet) "" else event.categoryId.toString(),
        "Outright" to isSpecialBet.toString(),
        *extra,
        "FT_id" to (profile?.favoriteTeamId ?: 0).toString()
    )
    profile?.vipLevel?.let { level ->
        if (level in 1..254) params["vip_level"] = level.getVipLevelForAnalytics()
    }
    AnalyticsUtils.sendGlobalMyTrackerEvent("ODD_ON", params)
    AnalyticsUtils.sendGlobalMyTrackerEvent(
        "ODD_ON_event",
        mapOf("Odd source" to source, "event" to event.id.toString())
    )
}
