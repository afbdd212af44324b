/*
 * Checks that the user and coupon allow a system bet, returning a Completable that fails with the
 * first matching Error. The checks run in a fixed order inside one action: authorization,
 * identification, the max-coefficient state, blocked bets, over-limit bets, the minimum sum, the
 * balance, the express rule and finally the computed system maximum. The action calls blockingGet
 * on repositories, so it blocks whichever thread subscribes.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.system

import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.network.responses.coupon.BetLimits
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import io.reactivex.rxjava3.core.Completable

class SystemMakeBetValidator(private val authRepository: AuthRepository,
                             private val getExtendedProfile: GetExtendedProfile,
                             private val profileRepository: ProfileRepository) {

    fun validateBets(bets: List<BetInCouponViewModel>,
                     sum: Int,
                     countOfExpressOfSystem: Int,
                     variantsCount: Int,
                     betLimits: BetLimits?,
                     profile: Profile?,
                     isMaxKoefErrorState: Boolean): Completable {
        // Nothing runs until subscription, and each subscription repeats every check and
        // repository call.
        return Completable.fromAction {
            if (!authRepository.isAuth()
                    .blockingGet()
            ) {
                throw Error.NotAuth()
            }

            // Identification is checked only after authorization succeeds. NotIdentified carries
            // the profile state and the needRequestFio flag.
            val extendedProfile = getExtendedProfile.validateForBets().blockingGet()
            if (!extendedProfile.isIdentified()) {
                throw Error.NotIdentified(extendedProfile.state,
                                          extendedProfile.needRequestFio)
            }

            // The caller's flag fails the bet before any per-bet or sum check runs.
            if (isMaxKoefErrorState) {
                throw Error.MaxKoefError()
            }

            // All blocked bets are reported together, not just the first one.
            bets.filter { it.isSumBlocked() }
                .run {
                    if (this.isNotEmpty()) {
                        throw Error.BetsBlocked(this)
                    }
                }

            bets.filter { it.isMaxSumError }
                .run {
                    if (this.isNotEmpty()) {
                        throw Error.BetsWithMaxSumError(this)
                    }
                }

            // The minimum is fixed at 100. For example, a sum of 99 fails with minSum 100.0, while
            // 100 passes.
            if (sum < 100) {
                throw Error.BetSumLessThanMin(100.0)
            }

            // The elvis operator binds before the comparison, so a balance with no data counts as
            // 0.0, and any sum that reaches this point then fails.
            if (sum > profileRepository.loadBalance()
                    .blockingGet().data?.totalValue ?: 0.0
            ) {
                throw Error.SumMoreThanBalance()
            }

            // A non-null result from the helper is wrapped and thrown, while null lets the checks
            // continue.
            CouponHelper.checkNoExpressError(bets)
                ?.let { throw Error.NoExpress(it) }

            // Without limits the system maximum is not checked and the action completes.
            betLimits?.let {
                val koefs = bets.map { it.koef }
                // The system coefficient comes from every bet's coefficient and the chosen express
                // size. It is then combined with the limits, profile and variant count to give the
                // maximum.
                val systemKoef = CouponHelper.calculateSystemKoef(koefs,
                                                                  countOfExpressOfSystem)
                val max = CouponHelper.getSystemMaxBetSum(bets,
                                                          it,
                                                          profile,
                                                          variantsCount,
                                                          systemKoef)

                // A sum equal to max passes, and only a strictly larger sum fails.
                if (sum > max) {
                    throw Error.SumMoreThanMax(max)
                }
            }
        }
    }

    /**
     * The errors extend Throwable so they can be thrown from the action and reach subscribers
     * through onError, where callers tell them apart by subtype.
     */
    sealed class Error : Throwable() {
        class NotAuth : Error()
        class NotIdentified(val status: Int, val needRequestFio: Boolean) : Error()
        class BetsBlocked(val bets: List<BetInCouponViewModel>) : Error()
        class BetsWithMaxSumError(val bets: List<BetInCouponViewModel>) : Error()
        class BetSumLessThanMin(val minSum: Double) : Error()
        class SumMoreThanBalance : Error()
        class NoExpress(val noExpress: Event.NoExpress) : Error()
        class SumMoreThanMax(val maxSum: Int) : Error()
        class MaxKoefError : Error()
    }
}
