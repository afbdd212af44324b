/*
 * Fetches the rate race result list and falls back to RateRaceResultList(null, null, null) on most
 * errors. It uses the same zip, proxy choice and single token-refresh retry as the season
 * requests. It requires one more flag before any request is made.
 */
package biz.cylevik.winline.data.battle_pass

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.responses.battle_pass.tournament.RateRaceResultList
import biz.cylevik.winline.data.profile.ProfileRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.CompositeException
import retrofit2.HttpException

class GetRateRaceResultList(
    private val profileRepository: ProfileRepository,
    private val battlePassRepository: BattlePassRepository,
    private val appRepository: AppRepository
) {

    fun execute() =
        Single.zip(
            profileRepository.getShortProfile(),
            profileRepository.getToken(),
            appRepository.getCrmSettingsResponse(),
            appRepository.getAppSettings()
        ) { profile, token, crmSettings, appSettings ->
            Data(
                profile,
                token,
                crmSettings,
                appSettings
            )
        }.flatMap {
            // The request runs only when profile data exists and both the win pass and
            // isArea51Available report true; otherwise the empty list is emitted directly.
            if (it.shortProfile.data != null && it.appSettings.isWinPassAvailable() && it.appSettings.isArea51Available())
                run {
                    val request = if (it.crmSettings.isNeedUseProxy(it.shortProfile.data, appRepository.isNeedUseStageWinPass())) {
                        battlePassRepository.getRateRaceResultListProxy(it.token)
                    } else {
                        battlePassRepository.getRateRaceResultList(it.shortProfile.data.digitsLogin)
                    }

                    request.onErrorReturn {
                        // Only a 403 propagates, arriving downstream inside a CompositeException
                        // so the retry logic can react.
                        if (it is HttpException && it.code() == 403) {
                            throw it
                        } else {
                            // Every other error, HTTP or not, becomes the empty result without
                            // being logged or reported.
                            RateRaceResultList(null, null, null)
                        }
                    }
                }
            else
                Single.just(RateRaceResultList(null, null, null))
        }
            .retryWhen {
                // Shared across retries of one subscription, so after one refresh a repeated 403
                // fails the stream.
                var needToRetry = true
                return@retryWhen it.flatMapSingle {
                    if (
                        (it is CompositeException && it.exceptions.find { it is HttpException && it.code() == 403 } != null ||
                                    (it is HttpException && it.code() == 403))
                        && needToRetry
                    ) {
                        needToRetry = false
                        profileRepository.refreshToken()
                    } else {
                        // A non-403 error, or a 403 after the refresh, ends the stream with that
                        // error.
                        Single.error(it)
                    }
                }
            }
}
