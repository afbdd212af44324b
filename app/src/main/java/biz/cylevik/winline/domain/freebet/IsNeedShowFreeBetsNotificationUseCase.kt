/*
 * Decides whether to show the free-bet notification. It loads the auth state and app settings
 * together, and returns false if the user is logged out or the bonus page is unavailable.
 * Otherwise it loads the free bets along with the ids whose notification was already shown. It
 * resolves to true when any unseen free bet is within its validity window right now.
 */
package biz.cylevik.winline.domain.freebet

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.freebet.FreeBetRepository
import biz.cylevik.winline.presentation.utils.DateTimeController
import io.reactivex.rxjava3.core.Single

class IsNeedShowFreeBetsNotificationUseCase(
    private val authRepository: AuthRepository,
    private val freeBetRepository: FreeBetRepository,
    private val appRepository: AppRepository,
) {
    fun execute(): Single<Boolean> {
        // zip waits for both sources, so the decision needs both the auth state and the settings,
        // and an error from either fails the whole Single.
        return Single.zip(
            authRepository.isAuth(),
            appRepository.getAppSettings(),
            { isAuth, appSettings -> isAuth to appSettings }
        ).flatMap { (isAuth, appSettings) ->
            if (!isAuth || !appSettings.isBonusPageAvailable()) Single.just(false)
            else Single.zip(
                freeBetRepository.getFreeBets(),
                freeBetRepository.getAlreadyShowedNotificationFreeBetIds(),
                { freeBets, alreadyShowedIds ->
                    // Any active free bet whose notification hasn't been shown yet
                    val notShowedFreeBets = freeBets
                        .filter { !alreadyShowedIds.contains(it.id) }
                    // now is read once, so every free bet is compared against the same instant.
                    val now = DateTimeController.currentMskDateTime()
                    notShowedFreeBets
                        .any {
                            val startDate = DateTimeController.parseLocalWithMsk(it.startedAt)
                            val endDate = DateTimeController.parseLocalWithMsk(it.endedAt)
                            // The window includes its start and excludes its end, so a bet ending
                            // exactly at now no longer counts.
                            now >= startDate && now < endDate
                        }
                }
            )
        }
    }

}
