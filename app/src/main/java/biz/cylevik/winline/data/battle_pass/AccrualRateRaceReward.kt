/*
 * Claims a rate-race reward in two steps. First it reads the short profile, the token, the CRM
 * settings and the app settings together. It then sends the claim through either the proxy call,
 * which takes the token, or the direct call, which takes the profile's digitsLogin. A single 403
 * error, either bare or inside a CompositeException, refreshes the token and runs the whole chain
 * again.
 */
package biz.cylevik.winline.data.battle_pass

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import biz.cylevik.winline.data.network.responses.app.settings.CrmSettingsResponse
import biz.cylevik.winline.data.network.responses.battle_pass.lootbox.AccrualRateRaceRewardResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.profile.Profile
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.CompositeException
import retrofit2.HttpException

class AccrualRateRaceReward constructor(
    private val profileRepository: ProfileRepository,
    private val battlePassRepository: BattlePassRepository,
    private val appRepository: AppRepository
) {
    fun execute(rewardId: Int): Single<AccrualRateRaceRewardResponse> {
        // Zip waits for all four sources and fails as soon as any of them fails; the lambda only
        // bundles the values into Data.
        return Single.zip(
            profileRepository.getShortProfile(),
            profileRepository.getToken(),
            appRepository.getCrmSettingsResponse(),
            appRepository.getAppSettings()) { shortProfile: Optional<Profile>, token: String, crmSettings: CrmSettingsResponse, appSettings: AppSettingsResponse -> Data(shortProfile, token, crmSettings, appSettings) }
            .flatMap { data: Data ->
                    if (data.shortProfile.data == null || !data.appSettings.isWinPassAvailable()) {
                        // Throwing inside flatMap turns this into an error of the Single; since it
                        // is not a 403, retryWhen passes it straight to the caller.
                        throw WinPassDisabledException("Not authorized for battle pass")
                    }
                    // The proxy or direct endpoint is chosen only by isNeedUseProxy's answer for
                    // these CRM settings, this profile and the stage flag.
                    if (isNeedUseProxy(data.crmSettings, data.shortProfile.data as Profile, appRepository.isNeedUseStageWinPass())) {
                        battlePassRepository.accrualRateRaceRewardProxy(data.token, rewardId)
                    } else {
                        battlePassRepository.accrualRateRaceReward((data.shortProfile.data as Profile).digitsLogin, rewardId)
                    }
            }.retryWhen { errors: Flowable<Throwable> ->
                // On the first 403 the token is refreshed and the request is retried once
                var isFirstTry = true
                errors.flatMapSingle { throwable: Throwable ->
                    val exception = (throwable as? CompositeException)
                        ?.exceptions
                        ?.firstOrNull { ex -> ex is HttpException && ex.code() == 403 }
                    if ((exception != null || throwable is HttpException && throwable.code() == 403)
                        && isFirstTry) {
                        // The flag belongs to one subscription, so a second 403 goes to the
                        // caller; emitting the refresh result makes retryWhen resubscribe from the
                        // zip, which reads the token again.
                        isFirstTry = false
                        profileRepository.refreshToken()
                    } else Single.error(throwable)
                }
            }
    }
}
