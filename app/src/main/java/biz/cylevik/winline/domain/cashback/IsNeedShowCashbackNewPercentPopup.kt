/*
 * Decides whether to show a popup with the user's cashback percent for its current beforeDate, and
 * records that it was shown for that login and date. execute checks authorization, cashback
 * status, a loaded profile, a nonzero percent and isCashBackUp() being false.
 * checkIsNeedShowByPercentAndBeforeDate then requires a percent above 5 and asks the repository
 * whether the login and beforeDate pair still needs the popup. A positive Result is emitted only
 * after the shown flag has been saved.
 */
package biz.cylevik.winline.domain.cashback

import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.profile.Profile
import io.reactivex.rxjava3.core.Single
import java.time.LocalDateTime

class IsNeedShowCashbackNewPercentPopup(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    private val cashBackRepository: CashBackRepository,
) {

    /**
     * beforeDate is null only in the doNotShow result.
     */
    class Result(
        val isNeedShow: Boolean,
        val percent: Int,
        val beforeDate: LocalDateTime?
    )

    fun execute(): Single<Result> {
        return authRepository
            .isAuth()
            .flatMap { isAuth ->
                if (!isAuth) return@flatMap doNotShow()

                cashBackRepository.isCashBackStatusOn().flatMap cashBackStatusOn@{ cashBackStatusOn ->
                    if (!cashBackStatusOn) return@cashBackStatusOn doNotShow()

                    profileRepository.getShortProfile().flatMap { optionalProfile ->
                        val profile = optionalProfile.data
                        if (profile == null) return@flatMap doNotShow()

                        val percent = profile.cashbackData.cashbackPercent
                        // When isCashBackUp() returns true this popup is suppressed; the accruals
                        // popup instead passes the same value along in its Result.
                        val isBackDownJustOnce = profile.cashbackData.isCashBackUp()

                        if (percent == 0 || isBackDownJustOnce) return@flatMap doNotShow()

                        //проверка условий процента
                        checkIsNeedShowByPercentAndBeforeDate(profile)
                    }
                }
            }
    }

    private fun checkIsNeedShowByPercentAndBeforeDate(profile: Profile): Single<Result> {
        val percent = profile.cashbackData.cashbackPercent
        // The threshold is on an Int, so only values of 6 and above go on; 5 shows nothing even
        // though 0 was already rejected.
        if (percent <= 5) {
            return doNotShow()
        }

        val login = profile.digitsLogin
        val beforeDate = profile.cashbackData.cashbackDateTill

        // The check and the save use the same login and beforeDate pair, so a changed beforeDate
        // for the same login is asked about separately.
        return cashBackRepository.isNeedShowNewPercentPopupForBeforeDate(login, beforeDate)
            .flatMap { isNeedShowNewPercent ->
                if (isNeedShowNewPercent) {
                    return@flatMap cashBackRepository.setNewPercentPopupForBeforeDateShown(
                        login,
                        beforeDate
                    ).toSingle { Result(true, percent, beforeDate) }
                } else {
                    return@flatMap doNotShow()
                }
            }
    }

    private fun doNotShow(): Single<Result> =
        Single.just(Result(false, 0, null))
}
