/*
 * Decides whether the cashback banner should be shown and with what percent. Checks run in order:
 * user authorized, cashback status on, then profile has cashback data with a non-zero percent and
 * isCashBackUp false. Only then is the repository asked, per login, whether the toast is due. Any
 * failed check yields doNotShow.
 */
package biz.cylevik.winline.domain.cashback

import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import io.reactivex.rxjava3.core.Single

class IsNeedShowCashBackBanner(
    private val authRepository: AuthRepository,
    internal val profileRepository: ProfileRepository,
    internal val cashBackRepository: CashBackRepository
) {
    fun execute(): Single<Result> {
        return authRepository.isAuth()
            .flatMap {
                if (it) {
                    cashBackRepository.isCashBackStatusOn().flatMap {
                        if (it) {
                            profileRepository.getShortProfile()
                                .flatMap { profile ->
                                    profile.data?.cashbackData?.let { cashbackData ->
                                        if (cashbackData.cashbackPercent != 0 && !cashbackData.isCashBackUp()) {
                                            // The repository's flag becomes isNeedShow and the
                                            // profile percent is passed along, so percent 5 with
                                            // flag false gives Result(false, 5).
                                            cashBackRepository.isNeedShowCashBackToast(profile.data!!.digitsLogin)
                                                .map {
                                                    Result(
                                                        it,
                                                        cashbackData.cashbackPercent
                                                    )
                                                }
                                        } else {
                                            doNotShow()
                                        }
                                    } ?: doNotShow()
                                }
                        } else {
                            doNotShow()
                        }
                    }
                } else {
                    doNotShow()
                }
            }
    }

    /**
     * The hidden result carries percent 0, so callers get no percent when any check fails.
     */
    internal fun doNotShow() = Single.just(Result(false, 0))

    class Result(val isNeedShow: Boolean, val percent: Int)
}
