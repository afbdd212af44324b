/*
 * Loads the user's active battle-pass season and returns an empty BattlePassMyActiveSeason(null,
 * null, null) instead of failing for most errors. Single.zip gathers the short profile, token, CRM
 * settings and app settings. From these the chain picks a token-based proxy call or a call keyed
 * by the profile's digitsLogin. A 403 is the one error let through, and retryWhen answers it with
 * one token refresh and a new subscription to the whole chain, so the zip reads the token again.
 */
package biz.cylevik.winline.data.battle_pass

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.BattlePassMyActiveSeason
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.presentation.utils.LogsUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.CompositeException
import retrofit2.HttpException

class GetMyActiveSeasonFromServerWithDefaultReturn(
    private val profileRepository: ProfileRepository,
    private val battlePassRepository: BattlePassRepository,
    private val appRepository: AppRepository
) {

    /**
     * Делаем запрос на сервер и если произашла ошибка, то устанавливаем дефолтные параметры
     * */

    fun execute() = Single.zip(
        profileRepository.getShortProfile(),
        profileRepository.getToken(),
        appRepository.getCrmSettingsResponse(),
        appRepository.getAppSettings()
    ) { profile, token, crmSettings, appSettings -> Data(profile, token, crmSettings, appSettings) }
        .flatMap {
            // With no profile data or with the win pass unavailable, no request is made and the
            // empty season is emitted.
            if (it.shortProfile.data != null && it.appSettings.isWinPassAvailable())
                run {
                    val request = if (it.crmSettings.isNeedUseProxy(it.shortProfile.data, appRepository.isNeedUseStageWinPass())) {
                        battlePassRepository.getMyActiveSeasonFromServerProxy(it.token)
                    } else {
                        battlePassRepository.getMyActiveSeasonFromServer(it.shortProfile.data.digitsLogin)
                    }

                    request.onErrorReturn {
                        // RxJava wraps an exception thrown inside onErrorReturn in a
                        // CompositeException with the original error, so retryWhen has to search
                        // composites as well as plain HttpExceptions for the 403.
                        if (it is HttpException && it.code() == 403) {
                            throw it
                        } else {
                            // Other HTTP error codes fall back to the empty season without being
                            // reported; only non-HTTP failures reach Crashlytics and the log.
                            if (it !is HttpException) {
                                FirebaseCrashlytics.getInstance().recordException(
                                    Exception(
                                        "GetMyActiveSeason error - ${it.localizedMessage}"
                                    )
                                )
                                LogsUtils.log("GetMyActiveSeasonFromServerWithDefaultReturn error ${it.localizedMessage}")
                            }
                            return@onErrorReturn BattlePassMyActiveSeason(null, null, null)
                        }
                    }
                }


            else
                Single.just(BattlePassMyActiveSeason(null, null, null))
        }
        .retryWhen {
            // This flag is created each time the retry handler is set up, so a single subscription
            // refreshes the token at most once.
            var needToRetry = true
            return@retryWhen it.flatMapSingle {
                if (
                    (it is CompositeException && it.exceptions.find { it is HttpException && it.code() == 403 } != null ||
                                (it is HttpException && it.code() == 403))
                    && needToRetry
                ) {
                    needToRetry = false
                    // A successful refresh emits, which makes retryWhen resubscribe; a failed
                    // refresh ends the chain with its own error.
                    profileRepository.refreshToken()
                } else {
                    Single.error(it)
                }
            }
        }
}
