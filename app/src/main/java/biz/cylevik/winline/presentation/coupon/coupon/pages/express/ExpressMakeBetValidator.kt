/*
 * Checks whether an express or single-bet coupon may be placed, running every check lazily inside
 * one Completable. The checks run in a fixed order: authorisation, identification, coefficient
 * state, per-bet blocks, minimum sum, single-bet winnings, balance, express rules and the maximum
 * stake. The first failing check throws a typed Error subclass, which the Completable emits as
 * onError. The repository and profile calls use blockingGet, so the caller must subscribe off the
 * main thread.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express

import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.network.responses.coupon.BetLimits
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import io.reactivex.rxjava3.core.Completable

class ExpressMakeBetValidator(
    private val authRepository: AuthRepository,
    private val getExtendedProfile: GetExtendedProfile,
    private val profileRepository: ProfileRepository
) {
    companion object {
        private const val MIN_SUM = 50.0
    }

    fun validateBets(
        bets: List<BetInCouponViewModel>,
        sum: Int,
        totalKoef: Double,
        betLimits: BetLimits?,
        profile: Profile?,
        isMaxKoefErrorState: Boolean,
        freeBet: FreeBet?
    ): Completable = Completable.fromAction {
        // Authorisation is checked first so that the extended profile is only fetched for a
        // signed-in user.
        if (!authRepository.isAuth().blockingGet()) {
            throw Error.NotAuth()
        }

        val extendedProfile = getExtendedProfile.validateForBets().blockingGet()
        if (!extendedProfile.isIdentified()) {
            throw Error.NotIdentified(
                status = extendedProfile.state,
                needRequestFio = extendedProfile.needRequestFio
            )
        }
        if (isMaxKoefErrorState) throw Error.MaxKoefError()

        val blockedBets = bets.filter { it.isSumBlocked() }
        if (blockedBets.isNotEmpty()) throw Error.BetsBlocked(blockedBets)

        val blockedMaxSumBets = bets.filter { it.isMaxSumError }
        if (blockedMaxSumBets.isNotEmpty()) throw Error.BetsWithMaxSumError(blockedMaxSumBets)

        if (sum.toDouble() < MIN_SUM) {
            throw Error.BetSumLessThanMin(MIN_SUM)
        }

        // A single bet fails when truncating koef * sum gives no gain. For example, koef 1.01 and
        // sum 50 gives 50.5, truncated to 50, which is not above 50, so it throws. Koef 1.03 gives
        // 51 and passes.
        if (bets.size == 1) {
            bets[0].takeIf { (it.koef * sum).toInt() <= sum }?.also {
                throw Error.NoWinningError(it)
            }
        }

        // The balance is only checked without a free bet; a missing balance counts as 0.0, so any
        // positive sum then fails.
        if (freeBet == null) {
            val balance = profileRepository.loadBalance().blockingGet().data
            if (sum > (balance?.totalValue ?: 0.0)) throw Error.SumMoreThanBalance()
        }

        CouponHelper.checkNoExpressError(bets)?.also {
            throw Error.NoExpress(it)
        }

        // The maximum stake uses the ordinar rule for one bet and the express rule (with
        // totalKoef) for several. A null maximum, or null limits, skips the check.
        if (betLimits != null) {
            if (bets.size == 1) {
                bets.firstOrNull()?.let {
                    CouponHelper.getOrdinarMaxBetSum(it, betLimits, profile)
                }
            } else {
                CouponHelper.getExpressMaxBetSum(bets, profile, betLimits, totalKoef)
            }
        } else {
            null
        }?.also { maxBetSum ->
            if (sum > maxBetSum) {
                throw Error.SumMoreThanMax(maxBetSum)
            }
        }
    }

    /**
     * Extending Throwable lets each case be thrown inside fromAction and matched by type in the
     * error handler.
     */
    sealed class Error : Throwable() {
        class NotAuth : Error()
        class NotIdentified(val status: Int, val needRequestFio: Boolean) : Error()
        class MaxKoefError : Error()
        class BetsBlocked(val bets: List<BetInCouponViewModel>) : Error()
        class BetsWithMaxSumError(val bets: List<BetInCouponViewModel>) : Error()
        class BetSumLessThanMin(val minSum: Double) : Error()
        class NoWinningError(val bet: BetInCouponViewModel) : Error()
        class SumMoreThanBalance : Error()
        class NoExpress(val noExpress: Event.NoExpress) : Error()
        class SumMoreThanMax(val maxSum: Int) : Error()
    }
}
