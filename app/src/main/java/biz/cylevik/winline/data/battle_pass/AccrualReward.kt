/*
 * Claims an ordinary reward by the given id and follows the same path as the rate-race claim. It
 * gathers the profile, token and settings, rejects users with no profile or with the pass turned
 * off, and then calls either the proxy or the direct accrual endpoint. An HTTP 403 on the first
 * attempt leads to one token refresh and a full retry; every other failure goes straight to the
 * subscriber.
 */
package biz.cylevik.winline.data.battle_pass

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import biz.cylevik.winline.data.network.responses.app.settings.CrmSettingsResponse
import biz.cylevik.winline.data.network.responses.battle_pass.lootbox.AccrualRewardResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.profile.Profile
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.CompositeException
import retrofit2.HttpException

class AccrualReward constructor(
    private val profileRepository: ProfileRepository,
    private val battlePassRepository: BattlePassRepository,
    private val appRepository: AppRepository
) {

    fun execute(rewardId: Int): Single<AccrualRewardResponse> {
        // If any of the four sources errors, the zip errors before flatMap runs, and that error
        // then goes through the retry check below.
        return Single.zip(
            profileRepository.getShortProfile(),
            profileRepository.getToken(),
            appRepository.getCrmSettingsResponse(),
            appRepository.getAppSettings()) { shortProfile: Optional<Profile>, token: String, crmSettings: CrmSettingsResponse, appSettings: AppSettingsResponse -> Data(shortProfile, token, crmSettings, appSettings) }
            .flatMap { data: Data ->
                    if (data.shortProfile.data == null || !data.appSettings.isWinPassAvailable()) {
                        // This covers two cases: no profile at all, or isWinPassAvailable
                        // returning false on the app settings.
                        throw WinPassDisabledException("Not authorized for battle pass")
                    }
                    if (isNeedUseProxy(data.crmSettings, data.shortProfile.data as Profile, appRepository.isNeedUseStageWinPass())) {
                        battlePassRepository.accrualRewardProxy(data.token, rewardId)
                    } else {
                        // This branch passes the profile's digitsLogin where the proxy branch
                        // passes the token, so only the proxy call relies on the token refresh
                        // below.
                        battlePassRepository.accrualReward((data.shortProfile.data as Profile).digitsLogin, rewardId)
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
                        isFirstTry = false
                        // If the refresh itself fails, its error ends the retry loop and reaches
                        // the subscriber.
                        profileRepository.refreshToken()
                    } else Single.error(throwable)
                }
            }
    }
}
