/*
 * Decides whether to show a toast saying the user's cashback has grown, and builds its title and
 * description. execute checks login and cashback status in parallel, loads the short profile only
 * when both are on, and asks the cashback repository only when the profile reports growing
 * cashback. Every path that stops early gives Result.doNotShow; only getResult produces a Result
 * to show.
 */
package biz.cylevik.winline.domain.cashback.up

import biz.cylevik.base.Optional
import biz.cylevik.winline.R
import biz.cylevik.winline.data.app.ResourcesRepository
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.cashback.CashbackData
import biz.cylevik.winline.domain.profile.Profile
import io.reactivex.rxjava3.core.Single

/**
 *  Нужно ли показывать тост о росте кешбека. Показывается, если:
 *  - пользователь авторизован и кешбек включен
 *  - процент кешбека не нулевой и кешбек растет
 *  - репозиторий подтверждает, что тост нужно показать
 */
class IsNeedShowCashBackUpToast constructor(
    private val resourcesRepository: ResourcesRepository,
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    private val cashBackRepository: CashBackRepository
) {

    /**
     * Emits exactly one Result. Errors from any of the repository Singles pass through to the
     * subscriber rather than becoming doNotShow.
     */
    fun execute(): Single<Result> {
        return Single.zip(
            authRepository.isAuth(),
            cashBackRepository.isCashBackStatusOn()
        ) { isAuth, isCashBackStatusOn ->
            return@zip Status(isAuth, isCashBackStatusOn)
        }.flatMap { status ->
            if (status.isAuth && status.isCashBackOn) {
                // The profile request runs only for a logged-in user whose cashback status is on,
                // so logged-out users cause no profile call.
                return@flatMap profileRepository.getShortProfile()
                    .flatMap { shortProfileOpt ->
                        processProfile(shortProfileOpt)
                    }
            } else {
                return@flatMap Single.just(Result.doNotShow())
            }
        }
    }

    private fun processProfile(profile: Optional<Profile>): Single<Result> {
        val shortProfile = profile.data
        // A missing profile and a zero cashback percent are both treated as nothing to announce.
        if (shortProfile == null || shortProfile.cashbackData.cashbackPercent == 0) {
            return Single.just(Result.doNotShow())
        } else {
            // The repository check is keyed by digitsLogin, so whether the toast is still due is
            // tracked per login.
            return if (shortProfile.cashbackData.isCashBackUp()) {
                cashBackRepository
                    .isNeedShowCashBackUpToast(shortProfile.digitsLogin)
                    .map { isNeedShow ->
                        if (isNeedShow) {
                            return@map getResult(shortProfile.cashbackData)
                        } else {
                            return@map Result.doNotShow()
                        }
                    }
            } else {
                Single.just(Result.doNotShow())
            }
        }
    }

    /**
     * Picks texts by where the current percent sits. With minPercent 1 and maxPercent 5, percent 1
     * gives the min texts, 5 gives the max texts and 3 gives the generic ones. Every description
     * is formatted with maxPercent.
     */
    private fun getResult(data: CashbackData): Result {
        val title: String
        val description: String

        // Branches are matched from the top, so if minPercent equals maxPercent the min texts win.
        when (data.cashbackPercent) {
            data.minPercent -> {
                title = resourcesRepository.getString(R.string.cash_back_up_toast_title_min)
                description =
                    resourcesRepository.getString(R.string.cash_back_up_toast_description_min, data.maxPercent)
            }
            data.maxPercent -> {
                title = resourcesRepository.getString(R.string.cash_back_up_toast_title_max)
                description =
                    resourcesRepository.getString(R.string.cash_back_up_toast_description_max, data.maxPercent)
            }
            else -> {
                title = resourcesRepository.getString(R.string.cash_back_up_toast_title)
                description =
                    resourcesRepository.getString(R.string.cash_back_up_toast_description, data.maxPercent)
            }
        }

        return Result.show(title, description)
    }

    private class Status(val isAuth: Boolean, val isCashBackOn: Boolean)

    /**
     * The constructor is private, so a Result comes only from show or doNotShow. doNotShow carries
     * empty title and description that callers should not display.
     */
    class Result private constructor(val isNeedShow: Boolean, val title: String, val description: String) {
        companion object {
            fun show(title: String, description: String): Result {
                return Result(true, title, description)
            }

            fun doNotShow(): Result {
                return Result(false, "", "")
            }
        }
    }
}
