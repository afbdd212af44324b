/*
 * Fetches the user's battle pass profile. Four sources are zipped, then one of two repository
 * requests is chosen. A 403 leads to one token refresh and a full re-run. Missing profile data,
 * unavailable WinPass and non-403 request failures all give a response with three null fields
 * instead of an error.
 */
package biz.cylevik.winline.data.battle_pass

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.responses.battle_pass.profile.BattlePassUserProfileResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.CompositeException
import retrofit2.HttpException

class GetUserProfileBattlePass(
    private val profileRepository: ProfileRepository,
    private val battlePassRepository: BattlePassRepository,
    private val appRepository: AppRepository
) {

    fun execute(): Single<BattlePassUserProfileResponse> {
        // zip fails as soon as any of the four sources fails. That error skips onErrorReturn and
        // goes straight to retryWhen.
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
                    // The proxy route sends the token. The other route sends the profile's
                    // digitsLogin.
                    if (isNeedUseProxy(
                            data.crmSettings,
                            data.shortProfile.data,
                            appRepository.isNeedUseStageWinPass()
                        )
                    ) {
                        battlePassRepository.getUserProfilesFromServerProxy(data.token)
                    } else {
                        battlePassRepository.getUserProfilesFromServer(data.shortProfile.data.digitsLogin)
                    }.onErrorReturn {
                        if (it is HttpException && it.code() == 403) {
                            // RxJava wraps an exception thrown from this handler in a
                            // CompositeException together with the original, so this 403 reaches
                            // retryWhen wrapped.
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
                // isFirstTry is created per subscription, so each execute() call gets one refresh.
                // A successful refreshToken emission re-subscribes the whole chain, zip included.
                // A second 403 or a refresh failure ends the chain with that error.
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
