/*
 * Resets a battle pass binding for the given platform. It uses the same zip of profile, token, CRM
 * settings and app settings, and the same proxy-or-direct choice. It retries once after refreshing
 * the token on the first HTTP 403. Eligibility needs only a present profile and an available win
 * pass, with no VIP check.
 */
package biz.cylevik.winline.data.battle_pass

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.responses.battle_pass.profile.BindingResetResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.CompositeException
import retrofit2.HttpException

class ResetBindingBattlePass(
    private val profileRepository: ProfileRepository,
    private val battlePassRepository: BattlePassRepository,
    private val appRepository: AppRepository
) {
    fun execute(platform: Int): Single<BindingResetResponse> {
        return Single.zip(
            profileRepository.getShortProfile(),
            profileRepository.getToken(),
            appRepository.getCrmSettingsResponse(),
            appRepository.getAppSettings(),
            { shortProfile, token, crmSettings, appSettings -> Data(shortProfile, token, crmSettings, appSettings) }
        )
            .flatMap { data ->
                val shortProfile = data.shortProfile.data
                // Throwing inside flatMap turns into onError. Because this is not an HTTP 403, the
                // retry handler rethrows it without refreshing.
                if (shortProfile == null || !data.appSettings.isWinPassAvailable())
                    throw WinPassDisabledException("Not authorized for battle pass")

                if (isNeedUseProxy(data.crmSettings, shortProfile, appRepository.isNeedUseStageWinPass())) {
                    battlePassRepository.resetBindingProxy(data.token, platform)
                } else {
                    // The direct call identifies the user by the profile's digits login. The proxy
                    // call above sends the zipped token instead.
                    battlePassRepository.resetBinding(shortProfile.digitsLogin, platform)
                }

            }
            .retryWhen { retry ->
                // On the first 403 the token is refreshed and the request is retried once
                var isFirstTry = true

                retry.flatMapSingle {
                    val forbiddenError =
                        (it as? CompositeException)?.exceptions?.firstOrNull { err ->
                            err is HttpException && err.code() == 403
                        } ?: it

                    if (
                        (forbiddenError is HttpException && forbiddenError.code() == 403)
                        && isFirstTry
                    ) {
                        isFirstTry = false
                        // A successful refresh makes retryWhen resubscribe, which runs the zip and
                        // the endpoint call again.
                        profileRepository.refreshToken()
                    } else {
                        // Any non-403 error, or a repeated 403, is emitted unchanged, and that
                        // ends the retries.
                        Single.error(it)
                    }
                }
            }
    }
}
