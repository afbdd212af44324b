/*
 * Completable use case that checks a free bet against a bet in the coupon by handing both Params
 * fields to a validator.
 */
package biz.cylevik.winline.domain.freebet

import biz.cylevik.base.CompletableUseCase
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import io.reactivex.Completable

class ValidateFreeBetForBet : CompletableUseCase<ValidateFreeBetForBet.Params>() {

    /**
     * A single validator is created with the use case and reused on every execute call.
     */
    private val stakeFreeBetValidation = StakeFreeBetValidation()

    public override fun execute(params: Params): Completable =
        stakeFreeBetValidation.validate(params.freeBet, params.bet)

    class Params(
        val freeBet: FreeBet,
        val bet: BetInCouponViewModel
    )
}
