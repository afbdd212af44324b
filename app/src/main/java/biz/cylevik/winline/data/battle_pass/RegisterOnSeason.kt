/*
 * Registers the current user on a battle pass season. It first zips the short profile, token, CRM
 * settings and app settings into one Data value, then checks eligibility and calls either the
 * proxy endpoint with the token or the direct endpoint with the profile's digits login. If the
 * call fails with an HTTP 403, the token is refreshed once and the whole chain, zip included, is
 * subscribed again.
 */
package biz.cylevik.winline.data.battle_pass

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.responses.battle_pass.BattlePassRegisterResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.CompositeException
import retrofit2.HttpException

class RegisterOnSeason(
    private val profileRepository: ProfileRepository,
    private val battlePassRepository: BattlePassRepository,
    private val appRepository: AppRepository
) {
    fun execute(seasonId: Int): Single<BattlePassRegisterResponse> =
        Single.zip(
            profileRepository.getShortProfile(),
            profileRepository.getToken(),
            appRepository.getCrmSettingsResponse(),
            appRepository.getAppSettings(),
            { shortProfile, token, crmSettings, appSettings -> Data(shortProfile, token, crmSettings, appSettings) }
        )
            .flatMap { data ->
                val shortProfile = data.shortProfile.data
                // Unlike the reset and notify flows, a non-VIP client is also rejected. The thrown
                // exception becomes onError and is not a 403, so the retry handler passes it
                // straight on.
                if (shortProfile == null || !data.appSettings.isWinPassAvailable() || !shortProfile.isVipClient())
                    throw WinPassDisabledException("Not authorized for battle pass")

                if (isNeedUseProxy(data.crmSettings, shortProfile, appRepository.isNeedUseStageWinPass())) {
                    battlePassRepository.registerOnSeasonProxy(
                        data.token,
                        seasonId
                    )
                } else {
                    battlePassRepository.registerOnSeason(
                        shortProfile.digitsLogin,
                        seasonId
                    )
                }

            }
            .retryWhen { retry ->
                // On the first 403 the token is refreshed and the request is retried once
                var isFirstTry = true
                retry.flatMapSingle {
                    // A CompositeException is searched for its first 403 HttpException. Any other
                    // error is checked as it is.
                    val forbiddenError =
                        (it as? CompositeException)?.exceptions?.firstOrNull { err ->
                            err is HttpException && err.code() == 403
                        } ?: it

                    if (
                        (forbiddenError is HttpException && forbiddenError.code() == 403)
                        && isFirstTry
                    ) {
                        isFirstTry = false
                        // When the refresh succeeds, the upstream is resubscribed. If a second 403
                        // arrives, isFirstTry is already false, so it goes to the error branch. A
                        // failed refresh ends the chain with the refresh error.
                        profileRepository.refreshToken()
                    } else {
                        // The original error is passed on, not the unwrapped 403, so a subscriber
                        // may still receive a CompositeException.
                        Single.error(it)
                    }
                }
            }

}
