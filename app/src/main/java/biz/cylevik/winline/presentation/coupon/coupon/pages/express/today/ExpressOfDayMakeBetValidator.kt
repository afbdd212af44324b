/*
 * Checks whether an express-of-day bet may be placed and reports the first rule it breaks.
 * Single.fromCallable runs the checks in a fixed order: authorisation, profile identification,
 * blocked or low-coefficient lines, minimum sum, balance and an optional maximum sum. Each failed
 * check throws a subtype of the nested sealed Error, so subscribers get it through onError. If
 * every check passes, the Single emits true.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express.today

import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.network.responses.coupon.BetLimits
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.today.delegates.ExpressOfDayBetDelegate
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin

class ExpressOfDayMakeBetValidator(
    di: Koin,
    private val authRepository: AuthRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val getExtendedProfile: GetExtendedProfile = di.get()
) {

    fun isBetsValid(
        bets: List<ExpressOfDayBetDelegate.Item>,
        sum: Int,
        betLimits: BetLimits?,
        profile: Profile?,
        expressBonusMinKoef: Double,
        totalKoef: Double
    ): Single<Boolean> {
        // fromCallable defers the work until subscription, and the blockingGet calls below block
        // whichever thread subscribes, so the caller picks the scheduler.
        return Single
            .fromCallable {
                val isAuth = authRepository.isAuth()
                    .blockingGet()

                if(!isAuth){
                    throw Error.NotAuth()
                }

                val profileWithStatus = getExtendedProfile
                    .validateForBets()
                    .blockingGet()

                if(!profileWithStatus.isIdentified()){
                    throw Error.NotIdentified(profileWithStatus.state)
                }

                // A line counts as blocked if its sum is blocked or its coefficient is below the
                // bonus minimum. For example, with a minimum of 1.3 a bet at 1.25 is collected,
                // and every offending line is reported together.
                val blockedBets =
                    bets.filter {
                        it.bet.isSumBlocked() || it.bet.koef < expressBonusMinKoef
                    }

                if(blockedBets.isNotEmpty()){
                    throw Error.LineBlocked(blockedBets)
                }

                // The minimum sum is a strict comparison: a sum of 49 is rejected and 50 passes.
                if(sum < 50){
                    throw Error.SumLessThanMin()
                }

                val balance = profileRepository.loadBalance()
                    .blockingGet()
                    .data

                // A missing balance counts as 0.0, so any positive sum fails here. The Int sum is
                // compared against a Double total.
                if(sum > balance?.totalValue ?: 0.0){
                    throw Error.SumMoreThanBalance()
                }

                // With no limits loaded, the maximum-sum check is skipped entirely.
                if (betLimits != null) {
                    val maxBetSum = CouponHelper.getExpressMaxBetSum(
                        bets.map { it.bet },
                        profile,
                        betLimits,
                        totalKoef
                    )

                    if (sum > maxBetSum) {
                        throw Error.SumMoreThanMax(maxBetSum)
                    }
                }

                true
            }
    }

    /**
     * Error extends Throwable so that the cases can be thrown from the callable. NotIdentified
     * carries the profile state and SumMoreThanMax carries the computed limit, so the UI can show
     * them.
     */
    sealed class Error: Throwable() {
        class NotAuth: Error()
        class NotIdentified(val status: Int): Error()
        class LineBlocked(val blockedBets: List<ExpressOfDayBetDelegate.Item>) : Error()
        class SumLessThanMin(): Error()
        class SumMoreThanMax(val sum: Int): Error()
        class SumMoreThanBalance(): Error()
    }
}
