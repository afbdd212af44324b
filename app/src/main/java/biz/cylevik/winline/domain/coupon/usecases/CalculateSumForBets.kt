/*
 * Caps the maximum stake of each ORDINAR bet by the server limits for its line and by the
 * profile's betting limit. It loads the short profile first, then sets maxBetSum on the given view
 * models in place and emits that same list.
 */
package biz.cylevik.winline.domain.coupon.usecases

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.data.network.responses.coupon.BetLimits
import biz.cylevik.winline.domain.coupon.models.BetType
import biz.cylevik.winline.domain.profile.ProfileDataSource
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.utils.LineValueFormatter
import io.reactivex.Single
import kotlin.math.min

class CalculateSumForBets(
    private val profileDataSource: ProfileDataSource
) : SingleUseCase<List<BetInCouponViewModel>, CalculateSumForBets.Params>() {
    override fun execute(params: Params): Single<List<BetInCouponViewModel>> {
        return profileDataSource.getShortProfile().flatMap { profile ->
            Single.fromCallable {
                when (params.betType) {
                    BetType.ORDINAR -> {
                        params.bets.forEach { model ->
                            val limitForBet =
                                params.betLimits.limits.firstOrNull { it.lineId == model.betInCoupon.lineId }
                            // Bets with no limit entry for their lineId keep their previous
                            // maxBetSum.
                            if (limitForBet != null) {
                                // If the formatter returns null, the !! throws inside fromCallable
                                // and the Single fails.
                                val koef =
                                    LineValueFormatter.format(model.koef)!!.toDouble()
                                val maxBetSum = min(
                                    limitForBet.maxBet,
                                    limitForBet.maxPayout / (koef - 1)
                                )
                                // Example: maxBet 1000, maxPayout 5000 and koef 3.0 give min(1000,
                                // 5000 / 2 = 2500) = 1000. A profile maxBettingValue of 1500 then
                                // gives min(1000, 1500 / 2 = 750) = 750.
                                model.maxBetSum = min(
                                    maxBetSum,
                                    profile.data!!.maxBettingValue / (model.koef - 1)
                                )
                            }
                        }

                        params.bets
                    }
                    else -> {
                        params.bets
                    }
                }
            }
        }
    }

    /**
     * The private constructor leaves ofOrdinar as the only way to build Params, so Params built
     * here always carry ORDINAR.
     */
    class Params private constructor(
        val betType: BetType,
        val betLimits: BetLimits,
        val bets: List<BetInCouponViewModel>
    ) {
        companion object {
            fun ofOrdinar(betLimits: BetLimits, bets: List<BetInCouponViewModel>) =
                Params(BetType.ORDINAR, betLimits, bets)
        }

    }
}
