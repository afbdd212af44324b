/*
 * Asks the repository for bet limits for a set of coupon bets under one bet type. Callers build a
 * Params through one of its factories, and execute turns the view-model bets into request bets
 * with CouponHelper before the call.
 */
package biz.cylevik.winline.domain.coupon.usecases

import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.data.network.responses.coupon.BetLimits
import biz.cylevik.winline.domain.coupon.models.BetType
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import io.reactivex.rxjava3.core.Single

class LoadMaxBetSums(
    private val couponRepository: CouponRepository
) {
    fun execute(params: Params): Single<BetLimits> {
        // The bet type goes both to CouponHelper.mapBets and to the repository, so the same bets
        // can map differently per type.
        return couponRepository.loadBetLimits(
            bets = CouponHelper.mapBets(params.bets, params.betType),
            betType = params.betType,
            countOfExpressOfSystem = params.countExpressOfSystem
        )
    }

    /**
     * The private constructor makes the three factories the only way in. For example,
     * ofExpress(bets) gives type EXPRESS with a system count of 0, and only ofSystem sets a count
     * other than 0.
     */
    class Params private constructor(
        val bets: List<BetInCouponViewModel>,
        val betType: BetType,
        val countExpressOfSystem: Int
    ) {
        companion object {
            fun ofOrdinar(bets: List<BetInCouponViewModel>) = Params(
                bets = bets,
                betType = BetType.ORDINAR,
                countExpressOfSystem = 0
            )

            fun ofExpress(bets: List<BetInCouponViewModel>) = Params(
                bets = bets,
                betType = BetType.EXPRESS,
                countExpressOfSystem = 0
            )

            fun ofSystem(bets: List<BetInCouponViewModel>, countExpressOfSystem: Int) = Params(
                bets = bets,
                betType = BetType.SYSTEM,
                countExpressOfSystem = countExpressOfSystem
            )
        }
    }
}
