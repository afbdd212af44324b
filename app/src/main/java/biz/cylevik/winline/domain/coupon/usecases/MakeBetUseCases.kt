/*
 * Converts coupon view models into Bet models, choosing the coefficient and the stake for each
 * bet.
 */
package biz.cylevik.winline.domain.coupon.usecases

import biz.cylevik.winline.domain.coupon.models.Bet
import biz.cylevik.winline.domain.coupon.models.BetType
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel

internal fun mapBets(bets: List<BetInCouponViewModel>,
                     betType: BetType,
                     isNeedSetFullKoef: Boolean): List<Bet> {
    return bets.map {bet->
        val freeBet = bet.freeBet
        Bet(lineId = bet.betInCoupon.lineId,
                eventId = bet.betInCoupon.eventId,
                lineType = bet.betInCoupon.lineType,
                eventType = bet.betInCoupon.eventType,
                numberOutcome = (bet.betInCoupon.numberOutcome+1).toByte(),
                koef = if (isNeedSetFullKoef) bet.fullKoef else bet.koef,
                sum = if (betType == BetType.ORDINAR) freeBet?.sum
                        ?: bet.sum
                else 0.0)
    }.toMutableList()
}
