/*
 * Builds and sends analytics events for betting actions: taps on odds in lists and on event detail
 * screens, and the outcome of placing ordinar, express and system bets. Each public entry point
 * checks its input and picks a branch: error or success; live, prematch or mixed; or the kind of
 * market. It then fills a Bundle for Firebase or a string map for MyTracker and hands it to
 * AnalyticsUtils. On error, the bet entry points may overwrite the MakeBetResult status in place
 * before the error text is looked up, so callers see the changed status afterwards. Error texts
 * come from app string resources through MainApp.instance. The Result and VideoPanelResult holders
 * carry profile, balance and placement context into the success paths.
 */
package biz.cylevik.winline.presentation.utils.analytics

import android.os.Bundle
import biz.cylevik.base.ResourceHelper
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.coupon.MakeBetResult
import biz.cylevik.winline.domain.coupon.models.BetType
import biz.cylevik.winline.domain.events.EventForMyTracker
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.coupon.FilterSaveHelper
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.filter.list.filter.DarlingTeamHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.utils.Consts
import biz.cylevik.winline.presentation.utils.LogsUtils
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.TransliteUtil

/**
 * Holds no mutable state of its own; the only fields are constants and three arrays built on first
 * use.
 */
object BetAnalyticsHelper {

    /**
     * Sent as the type parameter when the outcome index has no entry in the chosen variant array.
     */
    private const val NOT_SET = "not_set"
    /**
     * Bundle keys shared by both sendOutcomeEvent overloads; MARKET_KEY is added only by the
     * detail-screen overload.
     */
    private const val TYPE_KEY = "type"
    private const val MARKET_KEY = "market"

    /**
     * Built once, on first access, by the initializer passed to lazy. The array is indexed by the
     * outcome's position, so index 0 maps to the first entry and any index past the end yields
     * NOT_SET.
     */
    private val exodusVariants1X2: Array<String> by lazy(BetAnalyticsHelperExodusVariants1X2Closure2)
    private val exodusVariants12: Array<String> by lazy(BetAnalyticsHelperExodusVariants12Closure2)
    /**
     * Used for totals in both overloads; handicaps use exodusVariants12 instead.
     */
    private val totalVariants: Array<String> by lazy(BetAnalyticsHelperTotalVariantsClosure2)

    /**
     * Для исходов - IshodKoef
     * Для фор и тоталов - ForaKoef\TotalKoef
     */
    fun sendOutcomeEvent(
        outcome: LineWithMarket,
        numberOfOutcome: Int,
        prefix: String,
        suffix: String,
    ) {
        // The when checks isExodus first, then isHandicap, then isTotal, so a line with several
        // flags set is reported by the first match; a line with none of them sends nothing.
        val line = outcome.line
        when {
            line.isExodus -> {
                // A market with exactly 3 coefficients uses the 1X2 names and any other size uses
                // the two-way names. For example, lineKoefs of size 2 with numberOfOutcome 1 reads
                // exodusVariants12[1], while numberOfOutcome 5 falls back to NOT_SET.
                val variant = when (outcome.lineKoefs.size) {
                    3 -> exodusVariants1X2.getOrNull(numberOfOutcome)
                    else -> exodusVariants12.getOrNull(numberOfOutcome)
                } ?: NOT_SET

                // With prefix "LINE" and suffix "TAP" this yields "LINE_ISHOD_KOEF_TAP"; the FORA
                // and TOTAL branches differ only in the middle part.
                val eventName = "${prefix}_ISHOD_KOEF_${suffix}"
                val bundle = getParams(variant)
                AnalyticsUtils.sendFirebaseEvent(eventName, bundle)
            }

            outcome.line.isHandicap -> {
                // Handicaps reuse the two-way names whatever the coefficient count.
                val variant = exodusVariants12.getOrNull(numberOfOutcome) ?: NOT_SET
                val eventName = "${prefix}_FORA_KOEF_${suffix}"
                val bundle = getParams(variant)
                AnalyticsUtils.sendFirebaseEvent(eventName, bundle)
            }

            outcome.line.isTotal -> {
                val variant = totalVariants.getOrNull(numberOfOutcome) ?: NOT_SET
                val bundle = getParams(variant)
                val eventName = "${prefix}_TOTAL_KOEF_${suffix}"
                AnalyticsUtils.sendFirebaseEvent(eventName, bundle)
            }

            else -> Unit
        }
    }

    /**
     * Sends a bare Firebase event with no parameters; for example, prefix "LIVE" gives
     * "LIVE_EVENT_DETAIL_TAP".
     */
    fun sendOpenEventDetailScreenEvent(prefix: String) {
        val eventName = "${prefix}_EVENT_DETAIL_TAP"
        AnalyticsUtils.sendFirebaseEvent(eventName)
    }

    /**
     * Для детали события
     */
    fun sendOutcomeEvent(
        outcome: LineWithMarket,
        numberOutcome: Int,
        selectedTabId: Int?,
        isAdd: Boolean
    ) {
        // Without a selected tab nothing is sent at all.
        if (selectedTabId == null) {
            return
        }
        // The tab id is matched against TabId values; an id outside 0..3 still sends, with the
        // plain EVENT_DETAIL prefix.
        val prefix = when (selectedTabId) {
            TabId.ALL.id -> "EVENT_DETAIL_ALL"
            TabId.EXODUS.id -> "EVENT_DETAIL_ISHOD"
            TabId.FORA.id -> "EVENT_DETAIL_FORA"
            TabId.TOTAL.id -> "EVENT_DETAIL_TOTAL"
            else -> "EVENT_DETAIL"
        }
        // The bundle is filled by the branch below. For lineTypeText, the outcome's text at
        // numberOutcome loses brackets and @, and -, /, \ and spaces become underscores before
        // transliteration, so "Over (2.5)" becomes "Over_2.5". An index past the end of
        // market.lines passes null.
        val bundle = Bundle()
        // проверить приоритет - сначала текст исхода, либо типа рынка
        val lineTypeText = TransliteUtil.transliterate(
            outcome.market.lines.getOrNull(numberOutcome)
                ?.replace("(", "")?.replace(")", "")?.replace("@", "")
                ?.replace("-", "_")
                ?.replace("/", "_")
                ?.replace("\\", "_")
                ?.replace(" ", "_")
        )
        // The market title gets the same cleanup; both cleaned texts are used only where no fixed
        // event name applies.
        val marketName = TransliteUtil.transliterate(
            outcome.market.text
                .replace("(", "").replace(")", "")
                .replace("@", "")
                .replace("-", "_")
                .replace("/", "_")
                .replace("\\", "_")
                .replace(" ", "_")
        )
        // Stays empty for unmapped line types, and the event name then uses KOEF in its place.
        var named = ""
        val line = outcome.line
        when {
            line.isExodus -> {
                // Only exodus types 490, 491 and 16 get fixed names and variant labels; any other
                // exodus line sends the cleaned outcome text as type plus the market name.
                if (line.type == 490) {
                    val variant = exodusVariants1X2.getOrNull(numberOutcome) ?: NOT_SET
                    bundle.putString(TYPE_KEY, variant)
                    named = "ISHOD_1_X_2_KOEF"
                } else if (line.type == 491 || line.type == 16) {
                    val variant = exodusVariants12.getOrNull(numberOutcome) ?: NOT_SET
                    bundle.putString(TYPE_KEY, variant)
                    named = "ISHOD_1_2_KOEF"
                } else {
                    bundle.putString(TYPE_KEY, lineTypeText)
                    bundle.putString(MARKET_KEY, marketName)
                }
            }

            // For handicaps the type key is always the two-way variant. Only line types 17 and 297
            // get their own name; the others add the market name and keep named empty.
            outcome.line.isHandicap -> {
                named = when (line.type) {
                    17 -> "FORA_MT_KOEF"
                    297 -> "FORA_MT_OVER_KOEF"
                    else -> {
                        bundle.putString(MARKET_KEY, marketName)
                        ""
                    }
                }
                val variant = exodusVariants12.getOrNull(numberOutcome) ?: NOT_SET
                bundle.putString(TYPE_KEY, variant)
            }

            // Totals work the same way with totalVariants: types 27, 76 and 126 are named, and the
            // rest add the market name.
            outcome.line.isTotal -> {
                named = when (line.type) {
                    27 -> "TOTAL_MT_KOEF"
                    76, 126 -> "TOTAL_MT_OVER_KOEF"
                    else -> {
                        bundle.putString(MARKET_KEY, marketName)
                        ""
                    }
                }
                val variant = totalVariants.getOrNull(numberOutcome) ?: NOT_SET
                bundle.putString(TYPE_KEY, variant)
            }

            else -> {
                // Lines that are none of the three kinds are described only by their cleaned
                // outcome and market texts.
                bundle.putString(TYPE_KEY, lineTypeText)
                bundle.putString(MARKET_KEY, marketName)
            }
        }
        // isAdd separates selecting an odd from removing it.
        val tap = if (isAdd) {
            "TAP"
        } else {
            "DEL"
        }
        // The FORA tab with handicap type 17 and isAdd true gives
        // "EVENT_DETAIL_FORA_FORA_MT_KOEF_TAP"; an unmapped type removed on the ALL tab gives
        // "EVENT_DETAIL_ALL_KOEF_DEL".
        val eventName = "${prefix}_${named.ifEmpty { "KOEF" }}_${tap}"
        AnalyticsUtils.sendFirebaseEvent(eventName, bundle)
    }

    /**
     * Wraps a single variant label under TYPE_KEY for the list-screen overload.
     */
    private fun getParams(type: String): Bundle {
        val bundle = Bundle()
        bundle.putString(TYPE_KEY, type)
        return bundle
    }

    /**
     * Entry point after an ordinar bet attempt. An empty bet list sends nothing, an error sends
     * one error report for the whole list, and success sends a full set of events per bet.
     */
    fun sendOrdinarAnalytics(
        bets: List<BetInCouponViewModel>,
        makeBetResult: MakeBetResult,
        totalBetsCount: Int,
        result: Result,
        videoPanelResult: VideoPanelResult?
    ) {
        if (bets.isEmpty()) return
        if (makeBetResult.isError()) {
            // For status 255, the status is overwritten in place with the lineState of the first
            // item whose lineState is not 1. For example, item states [1, 7] turn status 255 into
            // 7; if every item is 1 it stays 255. Error names and texts below are taken from the
            // new status.
            if (makeBetResult.status == 255) {
                val itemsWithError = makeBetResult.items.filter { it.lineState != 1 }
                if (itemsWithError.isNotEmpty()) {
                    val item = itemsWithError.firstOrNull()
                    makeBetResult.status = item?.lineState ?: makeBetResult.status
                }
            }
            sendOrdinarErrorAnalytics(bets, makeBetResult, result)
        } else {
            // totalBetsCount is passed unchanged to every bet, so each BET event reports the
            // coupon's count, not 1.
            bets.forEach { bet ->
                sendOrdinarSuccessAnalytics(bet, totalBetsCount, result, videoPanelResult)
            }
        }
    }

    /**
     * Reports one placed ordinar: a Firebase counter, the MyTracker BET events, and extra events
     * for freebets and preset sums. Also used for a one-bet express.
     */
    private fun sendOrdinarSuccessAnalytics(
        bet: BetInCouponViewModel,
        totalBetsCount: Int,
        result: Result,
        videoPanelResult: VideoPanelResult?
    ) {
        // All-in is an exact Double comparison of this bet's stake with the balance: 500.0 against
        // 500.0 is true, and 499.99 against 500.0 is false.
        val isAllIn = bet.sum == result.balance
        val betSum = bet.sum
        AnalyticsUtils.sendFirebaseEvent("app_makebetordinar")
        // Takes the first cyber filter, or an empty string when the list is empty, which keeps
        // cyber_source out of the map.
        val oddSource = result.eventMyTracker.oddSource
        val cyberSource = result.eventMyTracker.cyberFilterList.firstOrNull() ?: ""
        sendBetGlobalMyTracker(
            bet = bet,
            oddSource = oddSource,
            result = result,
            totalBetsCount = totalBetsCount,
            isAllIn = isAllIn,
            betSum = betSum,
            cyberSource = cyberSource,
            videoPanelResult = videoPanelResult
        )
        // Freebet fields are read through !! after this null check. The Freebet event carries sum,
        // id and type as strings and is followed by a parameterless Freebet_bet event.
        if (bet.freeBet != null) {
            AnalyticsUtils.sendGlobalMyTrackerEvent("Freebet",
                mapOf(
                    Pair("freebet_sum", bet.freeBet!!.sum.toString()),
                    Pair("freebet_id", bet.freeBet!!.id.toString()),
                    Pair("frebet_type", bet.freeBet!!.type.toString())
                )
            )
            AnalyticsUtils.sendMyTrackerEvent("Freebet_bet")
        }
        if (bet.isSumFromPreset) {
            // The stake is truncated to an Int, so a sum of 100.0 or 100.9 both give
            // "ordinar_preset100".
            val event = "ordinar_preset" + bet.sum.toInt()
            AnalyticsUtils.sendFirebaseEvent(event)
            LogsUtils.log(event)
        }
    }

    /**
     * Sends the MyTracker events for one ordinar: BET_OB for outright bets, then BET with the full
     * parameter map and BET_event with the event id, using either the live or the prematch key
     * set.
     */
    private fun sendBetGlobalMyTracker(
        bet: BetInCouponViewModel,
        oddSource: String,
        result: Result,
        totalBetsCount: Int,
        isAllIn: Boolean,
        betSum: Double,
        cyberSource: String,
        videoPanelResult: VideoPanelResult?
    ) {
        // A bet counts as outright when betInCoupon.special is set. BET_OB is sent before the
        // event null check, so it goes out even when the bet has no event.
        val isOB = bet.betInCoupon.special != null
        if (isOB) {
            val pattern = FilterSaveHelper.getFilterForMyTrackerById(bet.betInCoupon.eventId)
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                "BET_OB",
                mapOf(
                    Pair("Odd source ob", oddSource),
                    Pair("Pattern", pattern),
                    Pair("Line ID", bet.betInCoupon.lineId.toString())
                )
            )
        }
        // True only when the current coefficient is strictly above originalKoef; it is reported in
        // the prematch map only.
        val isIncreaseKoef = bet.originalKoef < bet.koef

        // Compares the profile's favourite team text with the outcome description; with no short
        // profile the left side is null.
        val isFT = result.shortProfile?.favoriteTeam == bet.outcomeDescription
        // Falls back from the championship title to its id, and finally to the literal text
        // "null".
        val champ = bet.event?.champTitle ?: bet.event?.championshipId?.toString() ?: "null"
        // Without an event, neither BET nor BET_event is sent; every !! below relies on this
        // return.
        if (bet.event == null) {
            return
        }
        // The live map lacks the increas and ft_bet keys but may carry video panel fields;
        // otherwise both maps share the same keys.
        if (bet.event!!.isLive) {
            // FT is true when DarlingTeamHelper finds any darling team for this event. Missing
            // profile values are passed as empty strings and 0, and only the last national team
            // name and sport id are used.
            val map = mutableMapOf<String, String>(
                "Bet type" to "Ordinar",
                "Bet condition" to "Live",
                "Odds amount" to totalBetsCount.toString(),
                "AGE" to result.profile.getAge().toString(),
                "All in" to isAllIn.toString(),
                "Bet_sum" to betSum.getBetSumIdentifier(),
                "Odd source" to oddSource,
                "Match category" to result.eventMyTracker.matchCategory,
                "outright" to isOB.toString(),
                "bet_place" to result.betPlace,
                "FT" to (DarlingTeamHelper.getDarlingTeam(
                    bet.event!!.id,
                    bet.event!!.sportId,
                    bet.event!!.firstPlayer,
                    bet.event!!.secondPlayer,
                    result.shortProfile?.favoriteTeam ?: "",
                    result.shortProfile?.favouriteTeamSportId ?: 0,
                    result.shortProfile?.favoriteNationalTeamNames?.lastOrNull() ?: "",
                    result.shortProfile?.favoriteNationalTeamSportIds?.lastOrNull() ?: 0,
                    bet.event!!.isWc2022(),
                ) != SportEvent.DarlingTeam.NO_DARLING_TEAM).toString(),
                "FT_id" to (result.shortProfile?.favoriteTeamId?.toString() ?: "0"),
                "sport" to bet.betInCoupon.sport.title,
                "champ" to champ,
                "state" to bet.betInCoupon.country.name,
                "bet_max" to bet.isMaxOn.toString(),
                "wc22" to bet.event?.isWc2022().toString(),
            )
            // Optional keys are added only when they have a value, so absent data leaves the key
            // out rather than sending it empty.
            if (cyberSource.isNotBlank()) {
                map["cyber_source"] = cyberSource
            }
            // Country id 1089 adds ufc_event; any other event leaves the key out.
            if (bet.event?.countryId == 1089) {
                map["ufc_event"] = "true"
            }
            // Video panel fields are added only when a VideoPanelResult is given and the bet was
            // placed from air_odd.
            if (videoPanelResult != null && result.betPlace == "air_odd") {
                map["marketId"] = videoPanelResult.marketId
                map["airodd_preset"] = videoPanelResult.airodd_preset
            }

            // A missing profile counts as 0. vip_level is sent only for 1..254, so 0 and anything
            // from 255 up are left out.
            val vipLevel = result.shortProfile?.vipLevel ?: 0
            if (vipLevel in 1..254) map["vip_level"] = vipLevel.getVipLevelForAnalytics()
            // Freebet is always present, as "true" or "false".
            map["Freebet"] = (bet.freeBet != null).toString()
            AnalyticsUtils.sendGlobalMyTrackerEvent("BET", map)

            // BET_event repeats the classification keys and names the single event by its id.
            val eventMap = mapOf<String, String>(
                "Bet type" to "Ordinar",
                "Bet condition" to "Live",
                "Odd source" to oddSource,
                "bet_place" to result.betPlace,
                "event" to bet.event!!.id.toString()
            )
            AnalyticsUtils.sendGlobalMyTrackerEvent("BET_event", eventMap)

        } else {
            // The prematch map has the live keys plus increas and ft_bet, and never gets video
            // panel fields, even from air_odd.
            val map = mutableMapOf<String, String>(
                "Bet type" to "Ordinar",
                "Bet condition" to "Prematch",
                "Odds amount" to totalBetsCount.toString(),
                "AGE" to result.profile.getAge().toString(),
                "All in" to isAllIn.toString(),
                "Bet_sum" to betSum.getBetSumIdentifier(),
                "Odd source" to oddSource,
                "Match category" to result.eventMyTracker.matchCategory,
                "outright" to isOB.toString(),
                "bet_place" to result.betPlace,
                "FT" to (DarlingTeamHelper.getDarlingTeam(
                    bet.event!!.id,
                    bet.event!!.sportId,
                    bet.event!!.firstPlayer,
                    bet.event!!.secondPlayer,
                    result.shortProfile?.favoriteTeam ?: "",
                    result.shortProfile?.favouriteTeamSportId ?: 0,
                    result.shortProfile?.favoriteNationalTeamNames?.lastOrNull() ?: "",
                    result.shortProfile?.favoriteNationalTeamSportIds?.lastOrNull() ?: 0,
                    bet.event!!.isWc2022(),
                ) != SportEvent.DarlingTeam.NO_DARLING_TEAM).toString(),
                "FT_id" to (result.shortProfile?.favoriteTeamId?.toString() ?: "0"),
                "increas" to isIncreaseKoef.toString(),
                "ft_bet" to isFT.toString(),
                "sport" to bet.betInCoupon.sport.title,
                "champ" to champ,
                "state" to bet.betInCoupon.country.name,
                "bet_max" to bet.isMaxOn.toString(),
                "wc22" to bet.event?.isWc2022().toString(),
            )
            if (cyberSource.isNotBlank()) {
                map["cyber_source"] = cyberSource
            }
            if (bet.event?.countryId == 1089) {
                map["ufc_event"] = "true"
            }
            val vipLevel = result.shortProfile?.vipLevel ?: 0
            if (vipLevel in 1..254) map["vip_level"] = vipLevel.getVipLevelForAnalytics()
            map["Freebet"] = (bet.freeBet != null).toString()
            AnalyticsUtils.sendGlobalMyTrackerEvent("BET", map)

            val eventMap = mapOf<String, String>(
                "Bet type" to "Ordinar",
                "Bet condition" to "Prematch",
                "Odd source" to oddSource,
                "bet_place" to result.betPlace,
                "event" to bet.event!!.id.toString()
            )
            AnalyticsUtils.sendGlobalMyTrackerEvent("BET_event", eventMap)
        }
    }

    /**
     * Sends one Coupone_bet_error to MyTracker with the status and its text. It then sends one
     * Firebase error event for the bet whose lineId matches the first result item. result defaults
     * to null for the one-bet express path.
     */
    private fun sendOrdinarErrorAnalytics(
        bets: List<BetInCouponViewModel>,
        makeBetResult: MakeBetResult,
        result: Result? = null
    ) {
        val betPlace = result?.betPlace
        // Only fast_panel and air_odd pass through as the error place; any other betPlace, or no
        // Result at all, is reported as coupon.
        val eventArea = when (betPlace) {
            "fast_panel", "air_odd" -> betPlace
            else -> "coupon"
        }
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            "Coupone_bet_error",
            mapOf(
                Pair("Error Name", makeBetResult.status.toString()),
                Pair("Error Text", makeBetResult.getDescriptionForErrorStatus(BetType.ORDINAR)),
                Pair("beterror_place", eventArea),
            )
        )

        // With no items the lookup uses -1. When no bet in the list has the looked-up lineId, the
        // Firebase event is skipped, but the MyTracker event has already been sent.
        val lineId = makeBetResult.items.firstOrNull()?.lineId ?: -1 //На всякий случай проверка
        val bet = bets.find { it.betInCoupon.lineId == lineId } ?: return
        val errorText = makeBetResult.getParamsForErrorBet(BetType.ORDINAR)
        // An event that is missing or not live gets the prematch event name.
        if (bet.event?.isLive == true) {
            AnalyticsUtils.sendFirebaseEvent("app_liveordinarbeterror", errorText)
        } else {
            AnalyticsUtils.sendFirebaseEvent("app_prematchordinarbeterror", errorText)
        }
    }

    /**
     * Entry point after an express attempt. Unlike the ordinar and system entry points, the status
     * rewrite for 255 happens inside sendExpressErrorAnalytics.
     */
    fun sendExpressAnalytics(
        bets: List<BetInCouponViewModel>,
        makeBetResult: MakeBetResult,
        bonusPercent: Int,
        result: Result,
        totalBetSum: Double,
        isSumFromPreset: Boolean,
        isExpressOfDay: Boolean,
        isLiveTest: Boolean,
        isMaxOn: Boolean,
        freeBet: FreeBet?
    ) {
        if (bets.isEmpty())
            return
        if (makeBetResult.isError()) {
            sendExpressErrorAnalytics(
                bets = bets,
                result = makeBetResult
            )
        } else {
            sendExpressSuccessAnalytics(
                bets,
                bonusPercent,
                result,
                totalBetSum,
                isSumFromPreset,
                isExpressOfDay,
                isLiveTest,
                isMaxOn,
                freeBet
            )
        }
    }

    /**
     * Reports a placed express. A one-bet list is reported as an ordinar, which uses that bet's
     * own sum, freebet and preset flag instead of totalBetSum, freeBet and isSumFromPreset.
     */
    private fun sendExpressSuccessAnalytics(
        bets: List<BetInCouponViewModel>,
        bonusPercent: Int,
        result: Result,
        totalBetSum: Double,
        isSumFromPreset: Boolean,
        isExpressOfDay: Boolean,
        isLiveTest: Boolean,
        isMaxOn: Boolean,
        freeBet: FreeBet?
    ) {
        // Одиночная ставка
        if (bets.size == 1) {
            // totalBetsCount becomes 1 and no video panel data is passed, so no air_odd fields are
            // added.
            sendOrdinarSuccessAnalytics(bets.first(), bets.size, result, null)
            return
        }
        val isAllIn = totalBetSum == result.balance
        // Both flags need every event to be present, so a bet with no event makes both false and
        // the coupon is reported as mix. Live and prematch bets together also give mix.
        val isAllPrematch = bets.all { it.event?.isLive == false }
        val isAllLive = bets.all { it.event?.isLive == true }
        // Kept as strings because they go straight into the maps.
        val existOB = bets.any { it.betInCoupon.special != null }.toString()
        val existWC22 = bets.any { it.event?.isWc2022() == true || it.specialEvent?.isWc2022() == true }.toString()
        AnalyticsUtils.sendFirebaseEvent("app_makebetexpress")
        // For a day express, the screen name replaces the tracked odd source in both BET_OB and
        // BET.
        val oddSource =
            if (isExpressOfDay) {
                BetsInCouponPresenter.NavigationFrom.DAY_EXPRESS.screen
            } else {
                result.eventMyTracker.oddSource
            }
        val cyberSource: String = result.eventMyTracker.cyberFilterList.getCyberFilter()
        // Express BET_OB events carry an empty Pattern, whereas the ordinar path looks one up by
        // event id.
        bets.forEach {
            if (it.betInCoupon.special != null) {
                AnalyticsUtils.sendGlobalMyTrackerEvent(
                    "BET_OB",
                    mapOf(
                        Pair("Odd source ob", oddSource),
                        Pair("Pattern", ""),
                        Pair("Line ID", it.betInCoupon.lineId.toString()),
                    )
                )
            }
        }
        // ufc_event is set only when every bet's country id is 1089.
        val isUfc = bets.all { it.betInCoupon.country.id == 1089 }
        var isFt = false
        var eventIds = ""
        // Builds a comma-separated list of event ids and sets isFt if any event has a darling
        // team; bets without an event add nothing. Events 10, 20 and 30 give "10, 20, 30".
        bets.forEach { bet ->
            if (bet.event == null)
                return@forEach
            // The separator is left out when the bet equals the list's last element, compared with
            // equals.
            eventIds += if (bet != bets.last()) {
                "${bet.event!!.id}, "
            } else {
                "${bet.event!!.id}"
            }
            if (DarlingTeamHelper.getDarlingTeam(
                    bet.event!!.id,
                    bet.event!!.sportId,
                    bet.event!!.firstPlayer,
                    bet.event!!.secondPlayer,
                    result.shortProfile?.favoriteTeam ?: "",
                    result.shortProfile?.favouriteTeamSportId ?: 0,
                    result.shortProfile?.favoriteNationalTeamNames?.lastOrNull() ?: "",
                    result.shortProfile?.favoriteNationalTeamSportIds?.lastOrNull() ?: 0,
                    bet.event!!.isWc2022(),
                ) != SportEvent.DarlingTeam.NO_DARLING_TEAM
            ) isFt = true
        }
        // The three branches send the same keys and differ only in Bet condition, except that the
        // live map adds live_test.
        if (isAllPrematch) {
            // Odds amount is the number of bets and bonus val is the bonusPercent passed in;
            // sport, champ and state come from extensions on the bet list.
            val map = mutableMapOf<String, String>(
                "Bet type" to "Express",
                "Bet condition" to "Prematch",
                "Odds amount" to bets.size.toString(),
                "bonus val" to bonusPercent.toString(),
                "AGE" to result.profile.getAge().toString(),
                "All in" to isAllIn.toString(),
                "Bet_sum" to totalBetSum.getBetSumIdentifier(),
                "Odd source" to oddSource,
                "Match category" to result.eventMyTracker.matchCategory,
                "outright" to existOB,
                "bet_place" to result.betPlace,
                "FT" to isFt.toString(),
                "FT_id" to (result.shortProfile?.favoriteTeamId?.toString() ?: "0"),
                "sport" to bets.getSportId(),
                "champ" to bets.getChamp(),
                "state" to bets.getCountry(),
                "bet_max" to isMaxOn.toString(),
                "wc22" to existWC22
            )
            if (cyberSource.isNotBlank()) {
                map["cyber_source"] = cyberSource
            }
            if (isUfc) {
                map["ufc_event"] = "true"
            }
            val vipLevel = result.shortProfile?.vipLevel ?: 0
            if (vipLevel in 1..254) map["vip_level"] = vipLevel.getVipLevelForAnalytics()
            map["Freebet"] = (freeBet != null).toString()
            AnalyticsUtils.sendGlobalMyTrackerEvent("BET", map)

            val eventMap = mapOf<String, String>(
                "Bet type" to "Express",
                "Bet condition" to "Prematch",
                "Odd source" to oddSource,
                "bet_place" to result.betPlace,
                "event" to eventIds
            )
            AnalyticsUtils.sendGlobalMyTrackerEvent("BET_event", eventMap)
        } else if (isAllLive) {
            val map = mutableMapOf<String, String>(
                "Bet type" to "Express",
                "Bet condition" to "Live",
                "Odds amount" to bets.size.toString(),
                "bonus val" to bonusPercent.toString(),
                "AGE" to result.profile.getAge().toString(),
                "All in" to isAllIn.toString(),
                "Bet_sum" to totalBetSum.getBetSumIdentifier(),
                "Odd source" to oddSource,
                "Match category" to result.eventMyTracker.matchCategory,
                "outright" to existOB,
                "bet_place" to result.betPlace,
                "FT" to isFt.toString(),
                "FT_id" to (result.shortProfile?.favoriteTeamId?.toString() ?: "0"),
                "live_test " to isLiveTest.toString(),
                "sport" to bets.getSportId(),
                "champ" to bets.getChamp(),
                "state" to bets.getCountry(),
                "bet_max" to isMaxOn.toString(),
                "wc22" to existWC22
            )
            if (cyberSource.isNotBlank()) {
                map["cyber_source"] = cyberSource
            }
            if (isUfc) {
                map["ufc_event"] = "true"
            }
            val vipLevel = result.shortProfile?.vipLevel ?: 0
            if (vipLevel in 1..254) map["vip_level"] = vipLevel.getVipLevelForAnalytics()
            map["Freebet"] = (freeBet != null).toString()
            AnalyticsUtils.sendGlobalMyTrackerEvent("BET", map)

            val eventMap = mapOf<String, String>(
                "Bet type" to "Express",
                "Bet condition" to "Live",
                "Odd source" to oddSource,
                "bet_place" to result.betPlace,
                "event" to eventIds
            )
            AnalyticsUtils.sendGlobalMyTrackerEvent("BET_event", eventMap)
        } else {
            val map = mutableMapOf<String, String>(
                "Bet type" to "Express",
                "Bet condition" to "mix",
                "Odds amount" to bets.size.toString(),
                "bonus val" to bonusPercent.toString(),
                "AGE" to result.profile.getAge().toString(),
                "All in" to isAllIn.toString(),
                "Bet_sum" to totalBetSum.getBetSumIdentifier(),
                "Odd source" to oddSource,
                "Match category" to result.eventMyTracker.matchCategory,
                "outright" to existOB,
                "bet_place" to result.betPlace,
                "FT" to isFt.toString(),
                "FT_id" to (result.shortProfile?.favoriteTeamId?.toString() ?: "0"),
                "sport" to bets.getSportId(),
                "champ" to bets.getChamp(),
                "state" to bets.getCountry(),
                "bet_max" to isMaxOn.toString(),
                "wc22" to existWC22
            )
            if (cyberSource.isNotBlank()) {
                map["cyber_source"] = cyberSource
            }
            if (isUfc) {
                map["ufc_event"] = "true"
            }
            val vipLevel = result.shortProfile?.vipLevel ?: 0
            if (vipLevel in 1..254) map["vip_level"] = vipLevel.getVipLevelForAnalytics()
            map["Freebet"] = (freeBet != null).toString()
            AnalyticsUtils.sendGlobalMyTrackerEvent("BET", map)

            val eventMap = mapOf<String, String>(
                "Bet type" to "Express",
                "Bet condition" to "mix",
                "Odd source" to oddSource,
                "bet_place" to result.betPlace,
                "event" to eventIds
            )
            AnalyticsUtils.sendGlobalMyTrackerEvent("BET_event", eventMap)
        }

        // Preset events use the truncated total stake, so 250.5 gives "express_preset250".
        if (isSumFromPreset) {
            val event = "express_preset" + totalBetSum.toInt()
            AnalyticsUtils.sendFirebaseEvent(event)
            LogsUtils.log(event)
        }
    }

    /**
     * Applies the same 255 status rewrite as the other entry points, then reports the error. The
     * rewrite comes before the one-bet delegation, so the ordinar error path sees the new status.
     */
    private fun sendExpressErrorAnalytics(
        bets: List<BetInCouponViewModel>,
        result: MakeBetResult
    ) {
        if (result.status == 255) {
            val itemsWithError = result.items.filter { it.lineState != 1 }
            if (itemsWithError.isNotEmpty()) {
                val item = itemsWithError.firstOrNull()
                result.status = item?.lineState ?: result.status
            }
        }
        if (bets.size == 1) {
            // No Result is passed, so the error place is always coupon here.
            sendOrdinarErrorAnalytics(bets = bets, makeBetResult = result)
            return
        }
        // Express errors are always reported from coupon, whatever the bet place.
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            "Coupone_bet_error",
            mapOf(
                Pair("Error Name", result.status.toString()),
                Pair("Error Text", result.getDescriptionForErrorStatus(BetType.EXPRESS)),
                Pair("beterror_place", "coupon")
            )
        )
        val errorText = result.getParamsForErrorBet(BetType.EXPRESS)
        // Picks the Firebase error name by the same live, prematch or mix rule used on success.
        val isAllPrematch = bets.all { it.event?.isLive == false }
        val isAllLive = bets.all { it.event?.isLive == true }
        when {
            isAllPrematch -> AnalyticsUtils.sendFirebaseEvent(
                "app_prematchexpressbeterror",
                errorText
            )
            isAllLive -> AnalyticsUtils.sendFirebaseEvent("app_liveexpressbeterror", errorText)
            else -> AnalyticsUtils.sendFirebaseEvent("app_mixexpressbeterror", errorText)
        }
    }

    /**
     * Entry point after a system bet attempt; it mirrors sendOrdinarAnalytics, rewriting status
     * 255 before the error report.
     */
    fun sendSystemAnalytics(
        bets: List<BetInCouponViewModel>,
        makeBetResult: MakeBetResult,
        result: Result,
        totalBetSum: Double,
        isMaxOn: Boolean
    ) {
        if (bets.isEmpty())
            return
        if (makeBetResult.isError()) {
            if (makeBetResult.status == 255) {
                val itemsWithError = makeBetResult.items.filter { it.lineState != 1 }
                if (itemsWithError.isNotEmpty()) {
                    val item = itemsWithError.firstOrNull()
                    makeBetResult.status = item?.lineState ?: makeBetResult.status
                }
            }
            sendSystemErrorAnalytics(bets, makeBetResult)
        } else {
            sendSystemSuccessAnalytics(bets, result, totalBetSum, isMaxOn)
        }
    }

    /**
     * Reports a placed system bet. There is no one-bet special case, no bonus val, no Freebet key
     * and no preset event, and the odd source is always the tracked one.
     */
    private fun sendSystemSuccessAnalytics(
        bets: List<BetInCouponViewModel>,
        result: Result,
        totalBetSum: Double,
        isMaxOn: Boolean
    ) {
        // Exact Double equality between the balance and the total stake.
        val isAllIn = result.balance == totalBetSum
        val isAllPrematch = bets.all { it.event?.isLive == false }
        val isAllLive = bets.all { it.event?.isLive == true }
        val existOB = bets.any { it.betInCoupon.special != null }.toString()
        val existWC22 = bets.any { it.event?.isWc2022() == true || it.specialEvent?.isWc2022() == true }.toString()
        AnalyticsUtils.sendFirebaseEvent("app_makebetsystem")
        // One BET_OB per outright bet, with an empty Pattern.
        bets.forEach {
            if (it.betInCoupon.special != null) {
                AnalyticsUtils.sendGlobalMyTrackerEvent(
                    "BET_OB",
                    mapOf(
                        Pair("Odd source ob", result.eventMyTracker.oddSource),
                        Pair("Pattern", ""),
                        Pair("Line ID", it.betInCoupon.lineId.toString()),
                    )
                )
            }
        }
        val cyberSource: String = result.eventMyTracker.cyberFilterList.getCyberFilter()
        val isUfc = bets.all { it.betInCoupon.country.id == 1089 }
        var isFt = false
        var eventIds = ""
        bets.forEach {
            if (it.event == null)
                return@forEach
            eventIds += if (it != bets.last()) {
                "${it.event!!.id}, "
            } else {
                "${it.event!!.id}"
            }
            if (DarlingTeamHelper.getDarlingTeam(
                    it.event!!.id,
                    it.event!!.sportId,
                    it.event!!.firstPlayer,
                    it.event!!.secondPlayer,
                    result.shortProfile?.favoriteTeam ?: "",
                    result.shortProfile?.favouriteTeamSportId ?: 0,
                    result.shortProfile?.favoriteNationalTeamNames?.lastOrNull() ?: "",
                    result.shortProfile?.favoriteNationalTeamSportIds?.lastOrNull() ?: 0,
                    it.event!!.isWc2022(),
                ) != SportEvent.DarlingTeam.NO_DARLING_TEAM
            ) isFt = true
        }
        // The branches differ only in Bet condition; none of them adds live_test.
        if (isAllPrematch) {
            val map = mutableMapOf<String, String>(
                "Bet type" to "System",
                "Bet condition" to "Prematch",
                "Odds amount" to bets.size.toString(),
                "AGE" to result.profile.getAge().toString(),
                "All in" to isAllIn.toString(),
                "Bet_sum" to totalBetSum.getBetSumIdentifier(),
                "Odd source" to result.eventMyTracker.oddSource,
                "Match category" to result.eventMyTracker.matchCategory,
                "outright" to existOB,
                "bet_place" to result.betPlace,
                "FT" to isFt.toString(),
                "FT_id" to (result.shortProfile?.favoriteTeamId?.toString() ?: "0"),
                "sport" to bets.getSportId(),
                "champ" to bets.getChamp(),
                "state" to bets.getCountry(),
                "bet_max" to isMaxOn.toString(),
                "wc22" to existWC22
            )
            if (cyberSource.isNotBlank()) {
                map["cyber_source"] = cyberSource
            }
            if (isUfc) {
                map["ufc_event"] = "true"
            }
            val vipLevel = result.shortProfile?.vipLevel ?: 0
            if (vipLevel in 1..254) map["vip_level"] = vipLevel.getVipLevelForAnalytics()

            AnalyticsUtils.sendGlobalMyTrackerEvent("BET", map)
            val eventMap = mapOf<String, String>(
                "Bet type" to "System",
                "Bet condition" to "Prematch",
                "Odd source" to result.eventMyTracker.oddSource,
                "bet_place" to result.betPlace,
                "event" to eventIds
            )
            AnalyticsUtils.sendGlobalMyTrackerEvent("BET_event", eventMap)
        } else if (isAllLive) {
            val map = mutableMapOf<String, String>(
                "Bet type" to "System",
                "Bet condition" to "Live",
                "Odds amount" to bets.size.toString(),
                "AGE" to result.profile.getAge().toString(),
                "All in" to isAllIn.toString(),
                "Bet_sum" to totalBetSum.getBetSumIdentifier(),
                "Odd source" to result.eventMyTracker.oddSource,
                "Match category" to result.eventMyTracker.matchCategory,
                "outright" to existOB,
                "bet_place" to result.betPlace,
                "FT" to isFt.toString(),
                "FT_id" to (result.shortProfile?.favoriteTeamId?.toString() ?: "0"),
                "sport" to bets.getSportId(),
                "champ" to bets.getChamp(),
                "state" to bets.getCountry(),
                "bet_max" to isMaxOn.toString(),
                "wc22" to existWC22
            )
            if (cyberSource.isNotBlank()) {
                map["cyber_source"] = cyberSource
            }
            if (isUfc) {
                map["ufc_event"] = "true"
            }
            val vipLevel = result.shortProfile?.vipLevel ?: 0
            if (vipLevel in 1..254) map["vip_level"] = vipLevel.getVipLevelForAnalytics()

            AnalyticsUtils.sendGlobalMyTrackerEvent("BET", map)
            val eventMap = mapOf<String, String>(
                "Bet type" to "System",
                "Bet condition" to "Live",
                "Odd source" to result.eventMyTracker.oddSource,
                "bet_place" to result.betPlace,
                "event" to eventIds
            )
            AnalyticsUtils.sendGlobalMyTrackerEvent("BET_event", eventMap)
        } else {
            val map = mutableMapOf<String, String>(
                "Bet type" to "System",
                "Bet condition" to "mix",
                "Odds amount" to bets.size.toString(),
                "AGE" to result.profile.getAge().toString(),
                "All in" to isAllIn.toString(),
                "Bet_sum" to totalBetSum.getBetSumIdentifier(),
                "Odd source" to result.eventMyTracker.oddSource,
                "Match category" to result.eventMyTracker.matchCategory,
                "outright" to existOB,
                "bet_place" to result.betPlace,
                "FT" to isFt.toString(),
                "FT_id" to (result.shortProfile?.favoriteTeamId?.toString() ?: "0"),
                "sport" to bets.getSportId(),
                "champ" to bets.getChamp(),
                "state" to bets.getCountry(),
                "bet_max" to isMaxOn.toString(),
                "wc22" to existWC22
            )
            if (cyberSource.isNotBlank()) {
                map["cyber_source"] = cyberSource
            }
            if (isUfc) {
                map["ufc_event"] = "true"
            }
            val vipLevel = result.shortProfile?.vipLevel ?: 0
            if (vipLevel in 1..254) map["vip_level"] = vipLevel.getVipLevelForAnalytics()
            AnalyticsUtils.sendGlobalMyTrackerEvent("BET", map)

            val eventMap = mapOf<String, String>(
                "Bet type" to "System",
                "Bet condition" to "mix",
                "Odd source" to result.eventMyTracker.oddSource,
                "bet_place" to result.betPlace,
                "event" to eventIds
            )
            AnalyticsUtils.sendGlobalMyTrackerEvent("BET_event", eventMap)
        }
    }

    /**
     * Same shape as the express error report, with SYSTEM texts and system event names.
     */
    private fun sendSystemErrorAnalytics(
        bets: List<BetInCouponViewModel>,
        result: MakeBetResult
    ) {
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            "Coupone_bet_error",
            mapOf(
                Pair("Error Name", result.status.toString()),
                Pair("Error Text", result.getDescriptionForErrorStatus(BetType.SYSTEM)),
                Pair("beterror_place", "coupon"),
            )
        )
        val errorText = result.getParamsForErrorBet(BetType.SYSTEM)
        val isAllPrematch = bets.all { it.event?.isLive == false }
        val isAllLive = bets.all { it.event?.isLive == true }
        when {
            isAllPrematch -> AnalyticsUtils.sendFirebaseEvent(
                "app_prematchsystembeterror",
                errorText
            )
            isAllLive -> AnalyticsUtils.sendFirebaseEvent("app_livesystembeterror", errorText)
            else -> AnalyticsUtils.sendFirebaseEvent("app_mixsystembeterror", errorText)
        }
    }

    /**
     * Firebase error parameters: the numeric status as code and the readable description as text.
     */
    private fun MakeBetResult.getParamsForErrorBet(betType: BetType): Bundle {
        val bundle = Bundle()
        bundle.putInt("code", status)
        bundle.putString("text", getDescriptionForErrorStatus(betType))
        return bundle
    }

    /**
     * Builds the error text. The control check comes before any status mapping, and the when takes
     * the first matching branch, so a status found in several Consts sets gets the text of the
     * earliest one.
     */
    private fun MakeBetResult.getDescriptionForErrorStatus(betType: BetType): String {
        if (isControl()) {
            return MainApp.instance
                .getString(R.string.coupon_bet_action_bet_in_control_message)
        }

        // Coefficient-change errors get a fixed prefix followed by the resource message.
        return when (status) {
            in Consts.ServerErrors.ERRORS_KOEFS_CHANGED -> "Купон не принят. ${
                MainApp.instance
                    .getString(R.string.coupon_make_bet_error_koefs_changed_message)
            }"
            // Statuses 8 and 9 use the per-status resource, as the else branch does.
            8 -> getErrorTextOrDefault(status)
            9 -> getErrorTextOrDefault(status)
            in Consts.ServerErrors.NEED_IDENTIFY -> {
                if (status == 43) {
                    getErrorTextOrDefault(status)
                } else {
                    MainApp.instance.getString(R.string.coupon_make_bet_error_48_message)
                }
            }
            in Consts.ServerErrors.ERRORS_SUM_LESS_THAN_MIN ->
                MainApp.instance.getString(
                    R.string.coupon_make_bet_error_10,
                    SumValueFormatter.format(
                        when (betType) {
                            // The minimum shown depends on bet type: 50.0 for ORDINAR and EXPRESS,
                            // 100.0 for SYSTEM and FAST_GAMES, formatted by SumValueFormatter.
                            BetType.ORDINAR,
                            BetType.EXPRESS -> 50.0
                            BetType.SYSTEM,
                            BetType.FAST_GAMES -> 100.0
                        }
                    )
                )

            in Consts.ServerErrors.SUM_MORE_THAN_MAX_ERROR -> getErrorTextOrDefault(status)
            // Status 52 has its own resource text; statuses not matched above use the per-status
            // lookup.
            52 -> MainApp.instance
                .getString(R.string.coupon_make_bet_error_52_message)
            else -> getErrorTextOrDefault(status)
        }
    }

    /**
     * Looks up a status-specific string through ResourceHelper. If that lookup or getString
     * throws, it returns the default message formatted with the status, so a status with no
     * resource still yields text.
     */
    private fun getErrorTextOrDefault(status: Int): String {
        return runCatching {
            MainApp.instance
                .getString(ResourceHelper.resourceForBetError(MainApp.instance, status))
        }.getOrElse {
            MainApp.instance.getString(R.string.coupon_make_bet_error_default, status)
        }
    }

    /**
     * Для ординаров с единичной ставкой
     */
    fun sendBetSumOrdinarAnalytics(bets: List<BetInCouponViewModel>) {
        // Only a coupon with exactly one bet is checked; a stake of zero or less sends
        // app_makebetnotcash.
        if (bets.size == 1) {
            val bet = bets.firstOrNull() ?: return
            if (bet.sum <= 0) {
                AnalyticsUtils.sendFirebaseEvent("app_makebetnotcash")
            }
        }
    }

    /**
     * Для экспрессов и систем
     */
    fun sendBetSumExpressOrSystemAnalytics(sum: Double) {
        // A zero or negative total sends app_makebetnotcash; a positive sum sends nothing.
        if (sum <= 0) {
            AnalyticsUtils.sendFirebaseEvent("app_makebetnotcash")
        }
    }

    /**
     * Для быстрых ставок
     */
    fun sendOrdinarErrorPanelAnalytics(result: MakeBetResult) {
        // The fast panel error uses ORDINAR texts and does not apply the 255 status rewrite done
        // by the coupon entry points.
        val errorText = result.getParamsForErrorBet(BetType.ORDINAR)
        AnalyticsUtils.sendFirebaseEvent(
            "MakeBet_fasterror",
            errorText
        )
    }

    /**
     * Context for success reports. When shortProfile is null, favourite team, vip level and FT_id
     * fall back to defaults. balance is compared exactly with the stake for All in. betPlace is
     * sent as bet_place and also decides the error place and the video panel handling.
     */
    class Result(
        val shortProfile: Profile?,
        val profile: ExtendedProfile,
        val balance: Double,
        val eventMyTracker: EventForMyTracker,
        val betPlace: String
    )

    /**
     * Only marketId and airodd_preset are read here, and only for live ordinars placed from
     * air_odd.
     */
    class VideoPanelResult(
        val marketId: String,
        val betId: String,
        val airodd_preset: String
    )

    /**
     * Ids compared with selectedTabId in the detail-screen sendOutcomeEvent.
     */
    private enum class TabId(val id: Int) {
        ALL(0),
        EXODUS(1),
        FORA(2),
        TOTAL(3),
    }
}
