/*
 * Checks whether a free bet may be staked on a coupon bet. The result is a Completable that either
 * completes or errors with one of the free-bet exceptions. Only limited free bets are checked, in
 * this order: product availability, event eligibility, then coefficient bounds by free-bet type.
 */
package biz.cylevik.winline.domain.freebet

import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel

import io.reactivex.Completable

class StakeFreeBetValidation {
    fun validate(freeBet: FreeBet, bet: BetInCouponViewModel): Completable {
        // fromAction runs the checks on subscription and turns each throw into onError.
        return Completable.fromAction {
            val event = bet.event
            // Free bets that are not limited complete with no checks.
            if (freeBet.isFreebetLimited) {
                if (!freeBet.isFreeBetAvailableForThisApp()) {
                    throw UnavailableFreeBetForProductException(freeBet.availableProducts.toList())
                } else if (event == null || !freeBet.isFreebetAvailableForEvent(
                        event.sportId,
                        event.championshipId,
                        event.id,
                        event.countryId
                    )
                ) {
                    throw UnavailableFreeBetException()
                } else {
                    when (freeBet.type) {
                        FreeBet.Type.REGISRATION_1000 -> {
                            // A maxCoef of zero completes without any coefficient check.
                            if (freeBet.maxCoef == 0.0) return@fromAction
                            // Above 1000, maxCoef minus 1000 is the cap, and category 1 is exempt.
                            // For example, maxCoef 1003.5 rejects koef 4.0 outside category 1.
                            if (freeBet.maxCoef > 1000.0) {
                                val minCoef = freeBet.maxCoef
                                if (event.categoryId != 1 && bet.koef > minCoef - 1000.0) {
                                    throw BigCoefForFreeBetException(freeBet)
                                }
                            } else {
                                if (bet.koef > freeBet.maxCoef) {
                                    throw BigCoefForFreeBetException(freeBet)
                                }
                            }
                        }
                        else -> {
                            // Other limited types use maxCoef as a floor. For example, maxCoef 1.5
                            // rejects koef 1.4.
                            if (bet.koef < freeBet.maxCoef) {
                                throw SmallCoefForFreeBetException(freeBet)
                            }
                        }
                    }
                }
            }
        }
    }
}
