/*
 * Grants a freebet reward by combining the short profile, token, CRM settings and app settings
 * with Single.zip, then calling either the direct or the proxy accrual in BattlePassRepository. A
 * missing profile or an unavailable win pass ends the stream with WinPassDisabledException. A 403,
 * thrown directly or wrapped in a CompositeException, leads to one token refresh and a
 * resubscription of the whole chain; any other error passes through unchanged.
 */
package biz.cylevik.winline.data.battle_pass

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.responses.battle_pass.lootbox.AccrualFreeBetResponse
import biz.cylevik.winline.data.profile.ProfileRepository

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.CompositeException

import retrofit2.HttpException

class AccrualFreebet(
    internal val profileRepository: ProfileRepository,
    private val battlePassRepository: BattlePassRepository,
    private val appRepository: AppRepository
) {

    /**
     * Zip needs all four sources to succeed; the first failure fails the whole Single and reaches
     * the retry handler below.
     */
    fun execute(rewardId: Int): Single<AccrualFreeBetResponse> =
        Single.zip(
            profileRepository.getShortProfile(),
            profileRepository.getToken(),
            appRepository.getCrmSettingsResponse(),
            appRepository.getAppSettings()
        ) { shortProfile, token, crmSettings, appSettings ->
            Data(shortProfile, token, crmSettings, appSettings)
        }.flatMap { data ->
            val profile = data.shortProfile.data
            // The null check lets digitsLogin be read below; the throw inside flatMap becomes an
            // onError, not a crash.
            if (profile != null && data.appSettings.isWinPassAvailable()) {
                // The stage flag is read from appRepository at this moment rather than taken from
                // the zipped data.
                val needUseProxy =
                    isNeedUseProxy(data.crmSettings, profile, appRepository.isNeedUseStageWinPass())
                if (!needUseProxy) {
                    battlePassRepository.accrualFreebet(profile.digitsLogin, rewardId)
                } else {
                    battlePassRepository.accrualFreebetProxy(data.token, rewardId)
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

                    // Example: first 403, refreshToken emits and the chain resubscribes,
                    // re-reading the fresh token; a second 403 finds the flag false and is
                    // rethrown.
                    if (exception != null || throwable is HttpException && throwable.code() == 403) {

                        if (!tokenErrorFirstTry) {
                            Single.error(throwable)
                        } else {
                            tokenErrorFirstTry = false
                            // Any emission from refreshToken triggers the retry; if the refresh
                            // fails, its error ends the stream.
                            profileRepository
                                .refreshToken()
                        }
                    } else {
                        Single.error(throwable)
                    }
                }
        }
}
