/*
 * Runs the checks a single bet must pass before it is placed, as a lazy Completable that fails
 * with the first matching Error subclass. The checks run in a fixed order: authorisation,
 * identification and blocked sum come first. A free bet then needs only the winning check, while
 * any other bet goes through the minimum sum, winning, balance and optional limit checks. Each
 * repository call is awaited with blockingGet inside the action, so the Completable must be
 * subscribed on a thread that may block.
 */
package biz.cylevik.winline.presentation.mainscreen.fast_bet

import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.network.responses.coupon.BetLimits
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper

import io.reactivex.rxjava3.core.Completable

class MakeOrdinarBetValidator(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    private val getExtendedProfile: GetExtendedProfile
) {

    /**
     * Nothing runs until subscription. A null betLimits skips the maximum check, and profile is
     * only passed on to CouponHelper.
     */
    fun validate(bet: BetInCouponViewModel, betLimits: BetLimits?, profile: Profile?): Completable {
        return Completable.fromAction {
            if (!authRepository.isAuth().blockingGet()) {
                throw Error.NotAuth()
            }

            getExtendedProfile.validateForBets().blockingGet().let {
                if (!it.isIdentified()) {
                    throw Error.NotIdentified(it.state, it.needRequestFio)
                }
            }

            if (bet.isSumBlocked()) {
                throw Error.BetBlocked(bet)
            }

            // Free bets skip the minimum sum, balance and limit checks
            if (bet.freeBet != null) {
                // Truncating to Int means the payout must beat the stake by at least one whole
                // unit: koef 1.01 with sum 50 gives 50.5, truncated to 50, which is not above 50,
                // so NoWinning is thrown.
                if ((bet.koef * bet.sum).toInt() <= bet.sum) {
                    throw Error.NoWinning(bet)
                }
                return@fromAction
            }

            if (bet.sum < 50.0) {
                throw Error.SumLessThanMin(bet)
            }

            if ((bet.koef * bet.sum).toInt() <= bet.sum) {
                throw Error.NoWinning(bet)
            }

            // A missing balance payload counts as 0.0, so any positive sum fails here.
            if (bet.sum > profileRepository.loadBalance().blockingGet().data?.totalValue ?: 0.0) {
                throw Error.SumMoreThanBalance(bet)
            }

            betLimits?.let { limits ->
                val maxBetSum = CouponHelper.getOrdinarMaxBetSum(bet, limits, profile)
                if (bet.sum > maxBetSum) {
                    throw Error.SumMoreThanMax(
                        bet,
                        maxBetSum
                    )
                }
            }
        }
    }

    sealed class Error : Throwable() {
        class NotAuth : Error()
        class NotIdentified(val status: Int, val needRequestFio: Boolean) : Error()
        class BetBlocked(val bet: BetInCouponViewModel) : Error()
        class SumLessThanMin(val bet: BetInCouponViewModel) : Error()
        class NoWinning(val bet: BetInCouponViewModel) : Error()
        class SumMoreThanBalance(val bet: BetInCouponViewModel) : Error()
        class SumMoreThanMax(val bet: BetInCouponViewModel, val maxSum: Int) : Error()
    }
}
