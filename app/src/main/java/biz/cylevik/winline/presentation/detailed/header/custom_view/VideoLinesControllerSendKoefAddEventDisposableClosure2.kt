/*
 * Sends two analytics events when a coefficient is added from the video panel: ODD_ON with a
 * detailed parameter map, then ODD_ON_event with the source screen and the event id. The
 * parameters come from the event, the bet in coupon and the controller's profile, selected line
 * and airOddMarket. Special bets take neutral values: the champ title comes from the special and
 * the match category is empty. A null profile yields empty strings or zeros.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.filter.list.filter.DarlingTeamHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.getVipLevelForAnalytics
import io.reactivex.rxjava3.functions.Consumer
import kotlin.Pair

internal class VideoLinesControllerSendKoefAddEventDisposableClosure2(
    private val selectedKoef: Double,
    private val betInCoupon: BetInCoupon,
    private val controller: VideoLinesController
) : Consumer<Pair<Event, Double>> {
    override fun accept(eventAndKoef: Pair<Event, Double>) {
        // The paired koef is unused. Analytics relies on the event and betInCoupon instead.
        val (event, _) = eventAndKoef
        // True when the event's championship id is in the list from AppRepository; it is sent as
        // wc22.
        val isWorldCupEvent = AppRepository.getWcChampionshipId().contains(event.championshipId)

        val from = BetsInCouponPresenter.NavigationFrom.VIDEO_PANEL
        val isSpecialBet = betInCoupon.special != null
        // Special (outright) bets are always reported as prematch
        val liveStr = if (!isSpecialBet && event.isLive) "Live" else "Prematch"
        // The elvis binds only to the else branch. A non-special bet with a null champTitle sends
        // the championship id as text, for example 42 becomes "42", while a special bet without a
        // title sends an empty string.
        val champTitle = if (isSpecialBet) betInCoupon.special?.champTitle.orEmpty() else event.champTitle
            ?: event.championshipId.toString()
        val matchCategory = if (isSpecialBet) "" else event.categoryId.toString()

        // FT is "true" when DarlingTeamHelper finds any darling team from the profile's favourite
        // team and its last favourite national team.
        val params: MutableMap<String, String> = mutableMapOf(
            "Odd condition" to liveStr,
            "sport" to betInCoupon.sport.title,
            "champ" to champTitle,
            "state" to betInCoupon.country.name,
            "Odd source" to from.screen,
            "Match category" to matchCategory,
            "Outright" to isSpecialBet.toString(),
            "Pattern" to "",
            "FT" to (DarlingTeamHelper.getDarlingTeam(
                event.id,
                event.sportId,
                event.firstPlayer,
                event.secondPlayer,
                controller.profile?.favoriteTeam.orEmpty(),
                controller.profile?.favouriteTeamSportId ?: 0,
                controller.profile?.favoriteNationalTeamNames?.lastOrNull().orEmpty(),
                controller.profile?.favoriteNationalTeamSportIds?.lastOrNull() ?: 0,
                event.isEuro2024()
            ) != SportEvent.DarlingTeam.NO_DARLING_TEAM).toString(),
            "FT_id" to (controller.profile?.favoriteTeamId ?: 0).toString(),
            "increas" to "false",
            "air_odd" to "true",
            "air_odd_market" to "market${controller.airOddMarket}",
            "marketId" to "${controller.getSelectedLine()?.market?.id ?: 0}",
            "wc22" to isWorldCupEvent.toString()

        ).apply {
            if (event.countryId == 1089) {
                put("ufc_event", "true")
            }
        }
        // vip_level is added only for levels 1 to 254. A null profile, a null level, 0, or 255 and
        // above leave the key out.
        controller.profile?.vipLevel?.let { level ->
            if (level in 1..254) {
                params["vip_level"] = level.getVipLevelForAnalytics()
            }
        }
        AnalyticsUtils.sendGlobalMyTrackerEvent("ODD_ON", params)
        // This second event is sent after ODD_ON and carries only the source screen and the event
        // id.
        val eventKoefMyTrackerParams = mapOf(
            "Odd source" to from.screen,
            "event" to event.id.toString()
        )
        AnalyticsUtils.sendGlobalMyTrackerEvent("ODD_ON_event", eventKoefMyTrackerParams)
    }
}
