/*
 * Sends tracker events for push bets. The bet type, push bet source, bet sum identifier and sport
 * are taken either from a placed bet's state or from a single coupon bet. sendMyTrackerWithEvent
 * uses getSumByState and the getBetTypeByState extension, while the other senders use fixed names.
 * Every event goes through AnalyticsUtils.
 */
package biz.cylevik.winline.presentation.utils.analytics

import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.mainscreen.MakeBetSuccessController

object PushBetAnalyticsHelper {
    /**
     * The source enters twice: its string is sent as is, and it also decides whether an express
     * bonus counts as express_day.
     */
    fun sendMyTrackerWithEvent(
        event: String,
        state: MakeBetSuccessController.State,
        source: PushBetSource
    ) {
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            event,
            mapOf(
                "Bet_type" to state.getBetTypeByState(source),
                "Pushbet_source" to source.source,
                "Bet_sum" to getSumByState(state).getBetSumIdentifier(),
                "Sport" to state.bets.getSportId()
            )
        )
    }

    /**
     * Bet type and source are fixed. A null bet still sends, with sum 0.0 and Sport as the string
     * null.
     */
    fun sendMyTrackerOrdinarPushBet(
        event: String,
        bet: BetInCouponViewModel?
    ) {
        val sportID = bet?.betInCoupon?.sport?.id
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            event,
            mapOf(
                "Bet_type" to "ordinar",
                "Pushbet_source" to PushBetSource.FAST.source,
                "Bet_sum" to (bet?.sum ?: 0.0).getBetSumIdentifier(),
                "Sport" to sportID.toString()
            )
        )
    }

    fun sendMyTrackerPushBetOn(
        params: Map<String, String>
    ) {
        AnalyticsUtils.sendGlobalMyTrackerEvent("Pushbet_on", params)
    }

    fun sendMyTrackerSwitchOff() {
        AnalyticsUtils.sendGlobalMyTrackerEvent("Pushbet_switchoff")
    }

    fun sendPushBetSettings() {
        AnalyticsUtils.sendGlobalMyTrackerEvent("Pushbet_settings")
    }

    /**
     * Unlike the other methods, this one uses sendMyTrackerEvent rather than the global sender,
     * and it picks one of two fixed names from the flag.
     */
    fun sendlLocalInCouponePushBet(isPushOn : Boolean) {
        if (isPushOn)
            AnalyticsUtils.sendMyTrackerEvent("coupone_pushbet_on")
        else
            AnalyticsUtils.sendMyTrackerEvent("coupone_pushbet_off")
    }

    /**
     * Express, express bonus and system states carry their own total, multi-ordinar adds up all
     * bets, and ordinar takes only the first bet. For example, bets of 100 and 50 give 150 as
     * multi-ordinar but 100 as ordinar.
     */
    fun getSumByState(state: MakeBetSuccessController.State): Double {
        return when (state) {
            is MakeBetSuccessController.State.ExpressBonusState -> state.totalBetSum
            is MakeBetSuccessController.State.ExpressState -> state.totalBetSum
            is MakeBetSuccessController.State.SystemState -> state.totalBetSum
            is MakeBetSuccessController.State.MultiOrdinarState -> state.bets.sumOf { it.sum }
            is MakeBetSuccessController.State.OrdinarState -> {
                // An empty bet list yields 0.0.
                state.bets.firstOrNull()?.sum ?: 0.0
            }
        }
    }

}
