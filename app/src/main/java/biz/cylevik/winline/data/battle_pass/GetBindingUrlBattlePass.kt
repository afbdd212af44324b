/*
 * Gets the battle pass binding URL for a platform as a Single. Profile, token, CRM settings and
 * app settings are zipped into Data. When a profile exists and the win pass is available,
 * isNeedUseProxy selects the proxy call with the token or the direct call with digitsLogin;
 * otherwise a WinPassDisabledException ends the Single. A 403, bare or inside a
 * CompositeException, leads to one token refresh and a rerun from the zip.
 */
package biz.cylevik.winline.data.battle_pass

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.responses.battle_pass.profile.BindingUrlResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.CompositeException
import retrofit2.HttpException

class GetBindingUrlBattlePass(
    private val profileRepository: ProfileRepository,
    private val battlePassRepository: BattlePassRepository,
    private val appRepository: AppRepository,
) {

    fun execute(platform: Int): Single<BindingUrlResponse> {
        return Single.zip(
            profileRepository.getShortProfile(),
            profileRepository.getToken(),
            appRepository.getCrmSettingsResponse(),
            appRepository.getAppSettings()
        ) { profileResult, token, crmSettings, appSettings -> Data(profileResult, token, crmSettings, appSettings) }
            .flatMap { data ->
                return@flatMap if (data.shortProfile.data != null && data.appSettings.isWinPassAvailable()) {
                    // Reached only with a non-null profile. A null profile or unavailable win pass
                    // throws instead, and that exception becomes the Single's error without a
                    // retry.
                    if (isNeedUseProxy(
                            crmSettings = data.crmSettings,
                            shortProfile = data.shortProfile.data,
                            needUseStage = appRepository.isNeedUseStageWinPass()
                        )
                    ) {
                        battlePassRepository.getBindingUrlProxy(data.token, platform = platform)
                    } else {
                        battlePassRepository.getBindingUrl(data.shortProfile.data.digitsLogin, platform = platform)
                    }
                } else throw WinPassDisabledException("Not authorized for battle pass")
            }
            .retryWhen { errors ->
                // On a 403 the token is refreshed once and the request is retried
                var isFirstTry = true
                return@retryWhen errors.flatMapSingle { error ->
                    val isExpiredToken = ((error as? CompositeException)?.exceptions?.firstOrNull { (it as? HttpException)?.code() == 403 } != null)
                            || ((error as? HttpException)?.code() == 403)
                    // isFirstTry is created once per subscription, so each execute subscription
                    // gets at most one refresh; a second 403 or any non-403 error is passed on.
                    if (!isExpiredToken || !isFirstTry) return@flatMapSingle Single.error(error)
                    isFirstTry = false
                    profileRepository.refreshToken()
                }
            }
    }
}
