/*
 * Grants a rate-race money reward: Single.zip gathers the short profile, token, CRM settings and
 * app settings, and the result picks the direct accrual by digitsLogin or the proxy accrual by
 * token. Without a profile or with the win pass unavailable, the stream fails with
 * WinPassDisabledException. A 403, on its own or inside a CompositeException, refreshes the token
 * once and resubscribes from the zip; other errors and a repeated 403 are passed to the caller.
 */
package biz.cylevik.winline.data.battle_pass

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.responses.battle_pass.lootbox.AccrualRateRaceMoneyResponse
import biz.cylevik.winline.data.profile.ProfileRepository

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.CompositeException

import retrofit2.HttpException

class AccrualRateRaceMoney(
    internal val profileRepository: ProfileRepository,
    private val battlePassRepository: BattlePassRepository,
    private val appRepository: AppRepository
) {

    /**
     * If any of the four sources fails, zip fails at once and that error goes to the retry
     * handler.
     */
    fun execute(rewardId: Int): Single<AccrualRateRaceMoneyResponse> =
        Single.zip(
            profileRepository.getShortProfile(),
            profileRepository.getToken(),
            appRepository.getCrmSettingsResponse(),
            appRepository.getAppSettings()
        ) { shortProfile, token, crmSettings, appSettings ->
            Data(shortProfile, token, crmSettings, appSettings)
        }.flatMap { data ->
            val profile = data.shortProfile.data
            // Checking the profile for null first lets digitsLogin be used; throwing here turns
            // into the Single's error.
            if (profile != null && data.appSettings.isWinPassAvailable()) {
                // The stage flag comes straight from appRepository at call time, not from the
                // zipped data.
                val needUseProxy =
                    isNeedUseProxy(data.crmSettings, profile, appRepository.isNeedUseStageWinPass())
                if (!needUseProxy) {
                    battlePassRepository.accrualRateRaceMoney(profile.digitsLogin, rewardId)
                } else {
                    battlePassRepository.accrualRateRaceMoneyProxy(data.token, rewardId)
                }
            } else {
                throw WinPassDisabledException("Not authorized for battle pass")
            }
        }.retryWhen { errors ->
            // При первом 403 обновляем токен и повторяем запрос один раз
            var tokenErrorFirstTry = true
            errors
                .flatMapSingle { throwable ->
                    val exception =
                        if (throwable is CompositeException) throwable.exceptions?.firstOrNull { it is HttpException && it.code() == 403 }
                        else null

                    // Trace: first 403, the flag flips and refreshToken runs, and on success the
                    // whole chain restarts with the new token; the next 403 is rethrown as is.
                    if (exception != null || throwable is HttpException && throwable.code() == 403) {

                        if (!tokenErrorFirstTry) {
                            Single.error(throwable)
                        } else {
                            // The flag is set before the refresh, so a 403 after a failed or slow
                            // refresh is not retried again.
                            tokenErrorFirstTry = false
                            // Its emitted value only signals resubscription; a refresh error ends
                            // the stream instead.
                            profileRepository
                                .refreshToken()
                        }
                    } else {
                        Single.error(throwable)
                    }
                }
        }
}
