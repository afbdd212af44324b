/*
 * Opens a loot box given by rewardId and rewardType, using a proxy call with the token or a direct
 * call with digitsLogin, after zipping profile, token and settings. Unlike the profile loaders,
 * request errors are not replaced here. Every failure reaches the caller except the first 403,
 * which refreshes the token and reruns the zip and the request.
 */
package biz.cylevik.winline.data.battle_pass

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.responses.battle_pass.lootbox.OpenLootBoxResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.CompositeException
import retrofit2.HttpException

class OpenLootBox(
    private val profileRepository: ProfileRepository,
    private val battlePassRepository: BattlePassRepository,
    private val appRepository: AppRepository
) {

    fun execute(rewardId: Int, rewardType: Int): Single<OpenLootBoxResponse> {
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
                    if (isNeedUseProxy(
                            data.crmSettings,
                            data.shortProfile.data,
                            appRepository.isNeedUseStageWinPass()
                        )
                    ) {
                        // Request errors are not caught here, so a 403 reaches retryWhen as a
                        // plain HttpException.
                        battlePassRepository.openLootBoxProxy(data.token, rewardId, rewardType)
                    } else {
                        battlePassRepository.openLootBox(
                            data.shortProfile.data.digitsLogin,
                            rewardId,
                            rewardType
                        )
                    }
                } else {
                    // Thrown inside flatMap, this becomes the stream's error. It is not a 403, so
                    // retryWhen passes it on without a refresh.
                    throw WinPassDisabledException("Not authorized for battle pass")
                }
            }
            // On the first 403 the token is refreshed and the request is retried once
            .retryWhen { errors ->
                var isFirstTry = true
                // A refreshed token reruns the whole chain, so the same rewardId and rewardType
                // are sent again. A second 403 or a refreshToken error ends the stream.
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
