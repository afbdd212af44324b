/*
 * Marks a battle pass level change as notified. It returns a Completable, so only success or
 * failure reaches the subscriber. Eligibility and the proxy choice come from the zipped profile,
 * token and settings. The proxy call sends the token, the direct call sends the given userId, and
 * a first HTTP 403 triggers one token refresh and a full retry.
 */
package biz.cylevik.winline.data.battle_pass

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.CompositeException
import retrofit2.HttpException

class SendMarkLevelChangeNotified(
    private val profileRepository: ProfileRepository,
    private val battlePassRepository: BattlePassRepository,
    private val appRepository: AppRepository
) {
    fun execute(userId: String): Completable {
        return Single.zip(
            profileRepository.getShortProfile(),
            profileRepository.getToken(),
            appRepository.getCrmSettingsResponse(),
            appRepository.getAppSettings(),
            { shortProfile, token, crmSettings, appSettings -> Data(shortProfile, token, crmSettings, appSettings) }
        )
            .flatMapCompletable { data ->
                val shortProfile = data.shortProfile.data
                // Only a missing profile or an unavailable win pass blocks the call. The thrown
                // exception becomes onError and is never retried.
                if (shortProfile == null || !data.appSettings.isWinPassAvailable())
                    throw WinPassDisabledException("Not authorized for battle pass")

                if (isNeedUseProxy(data.crmSettings, shortProfile, appRepository.isNeedUseStageWinPass())) {
                    battlePassRepository.sendMarkLevelChangeNotifiedProxy(data.token)
                } else {
                    // The direct path uses the caller's userId rather than the profile's digits
                    // login, so that argument is ignored on the proxy path.
                    battlePassRepository.sendMarkLevelChangeNotified(userId)
                }

            }
            .retryWhen { retry ->
                // On the first 403 the token is refreshed and the request is retried once
                var isFirstTry = true

                // A 403 found either directly or inside a CompositeException counts. Only the
                // first such 403 per subscription leads to a refresh.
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
                        // The emitted refresh result is only a trigger: retryWhen resubscribes the
                        // whole zip and request. If the refresh fails, its error ends the
                        // Completable.
                        profileRepository.refreshToken()
                    } else {
                        Single.error(it)
                    }
                }
            }
    }
}
