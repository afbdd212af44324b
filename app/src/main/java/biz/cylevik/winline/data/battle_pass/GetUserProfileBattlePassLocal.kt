/*
 * Loads the battle pass user profile through getUserProfiles or getUserProfilesProxy, after
 * zipping profile, token, CRM settings and app settings into one Data value. The result is an
 * empty response with null fields when profile data is absent, WinPass is unavailable, or the
 * request fails with anything but 403. A 403 refreshes the token once and reruns everything.
 */
package biz.cylevik.winline.data.battle_pass

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.responses.battle_pass.profile.BattlePassUserProfileResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.CompositeException
import retrofit2.HttpException

class GetUserProfileBattlePassLocal(
    private val profileRepository: ProfileRepository,
    private val battlePassRepository: BattlePassRepository,
    private val appRepository: AppRepository
) {

    fun execute(): Single<BattlePassUserProfileResponse> {
        // All four sources must succeed. A failure here bypasses onErrorReturn, so it ends the
        // stream unless it is a 403.
        return Single.zip(
            profileRepository.getShortProfile(),
            profileRepository.getToken(),
            appRepository.getCrmSettingsResponse(),
            appRepository.getAppSettings(),
            { shortProfile, token, crmSettings, appSettings ->
                Data(
                    shortProfile,
                    token,
                    crmSettings,
                    appSettings
                )
            }
        )
            .flatMap { data ->
                if (data.shortProfile.data != null && data.appSettings.isWinPassAvailable()) {
                    // isNeedUseStageWinPass is read each time this flatMap runs, including after a
                    // retry. True sends the token; false sends digitsLogin.
                    if (isNeedUseProxy(
                            data.crmSettings,
                            data.shortProfile.data,
                            appRepository.isNeedUseStageWinPass()
                        )
                    ) {
                        battlePassRepository.getUserProfilesProxy(data.token)
                    } else {
                        battlePassRepository.getUserProfiles(data.shortProfile.data.digitsLogin)
                    }.onErrorReturn {
                        if (it is HttpException && it.code() == 403) {
                            // Rethrowing inside onErrorReturn makes RxJava emit a
                            // CompositeException that holds this 403. The check on the
                            // CompositeException's exceptions below detects it.
                            throw it
                        } else {
                            BattlePassUserProfileResponse(null, null, null)
                        }
                    }
                } else {
                    Single.just(BattlePassUserProfileResponse(null, null, null))
                }
            }
            // On the first 403 the token is refreshed and the request is retried once
            .retryWhen { errors ->
                var isFirstTry = true
                // Each error is mapped either to a refresh, whose success re-subscribes everything
                // from zip onward, or to an error that terminates. isFirstTry resets only with a
                // new subscription.
                errors.flatMapSingle { throwable ->
                    val is403Err = (throwable as? CompositeException)?.exceptions?.any {
                        it is HttpException && it.code() == 403
                    } == true

                    if ((throwable is HttpException && throwable.code() == 403 || is403Err) && isFirstTry) {
                        isFirstTry = false
                        profileRepository.refreshToken()
                    } else {
                        Single.error(throwable)
                    }
                }
            }
    }
}
