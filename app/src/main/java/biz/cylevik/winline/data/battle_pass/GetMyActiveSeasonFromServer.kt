/*
 * Loads the signed-in user's active battle-pass season from the server. The short profile, token,
 * CRM settings and app settings are zipped into Data. The profile and WinPass flag then choose
 * between the proxy endpoint, called with the token, and the direct endpoint, called with
 * digitsLogin. A 403 triggers one token refresh and a full retry, and non-HTTP errors are reported
 * to Crashlytics and the log.
 */
package biz.cylevik.winline.data.battle_pass

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import biz.cylevik.winline.data.network.responses.app.settings.CrmSettingsResponse
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.BattlePassMyActiveSeason
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.utils.LogsUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.functions.Function4
import retrofit2.HttpException

class GetMyActiveSeasonFromServer(
    internal val profileRepository: ProfileRepository,
    private val battlePassRepository: BattlePassRepository,
    private val appRepository: AppRepository
) {

    /**
     * zip emits only after all four Singles succeed. If any one fails, the flatMap never runs and
     * the error goes straight to retryWhen.
     */
    fun execute(): Single<BattlePassMyActiveSeason> = Single
        .zip(
            profileRepository.getShortProfile(),
            profileRepository.getToken(),
            appRepository.getCrmSettingsResponse(),
            appRepository.getAppSettings(),
            Function4 { shortProfile: Optional<Profile>, token: String, crms: CrmSettingsResponse, appSettings: AppSettingsResponse ->
                return@Function4 Data(shortProfile, token, crms, appSettings)
            }
        )
        .flatMap {
            // If the profile data is null or WinPass is disabled, control falls through to the
            // throw below, which flatMap turns into an error signal.
            if (it.shortProfile.data != null && it.appSettings.isWinPassAvailable()) {
                 // The proxy choice depends on the CRM settings, the non-null profile and the
                 // stage-WinPass flag from appRepository.
                 val useProxy = isNeedUseProxy(
                    it.crmSettings,
                    it.shortProfile.data!!,
                     appRepository.isNeedUseStageWinPass()
                )

                if (useProxy) {
                    return@flatMap battlePassRepository.getMyActiveSeasonFromServerProxy(it.token)
                } else {
                    return@flatMap battlePassRepository.getMyActiveSeasonFromServer(
                        it.shortProfile.data!!.digitsLogin
                    )
                }
            }

            throw WinPassDisabledException("Not authorized for battle pass")
        }
        // On the first 403 the token is refreshed and the request is retried once
        .retryWhen { exceptions ->
            var isFirstTry = true
            // Each upstream error is checked for a 403, either as the error itself or as one of
            // the exceptions inside a CompositeException.
            return@retryWhen exceptions.flatMapSingle { throwable ->
                val httpException = (throwable as? CompositeException)?.exceptions?.find {
                    (it as? HttpException)?.code() == 403
                } as? HttpException ?: throwable as? HttpException

                // Any error other than the first 403 is re-emitted unchanged, which ends retryWhen
                // and delivers that original throwable downstream.
                if (httpException == null || httpException.code() != 403 || !isFirstTry) {
                    return@flatMapSingle Single.error<String>(throwable)
                }

                // The flag lives inside this handler for one subscription, so a second 403 after
                // the refresh is not retried.
                isFirstTry = false

                // A successful refresh emits a value, and retryWhen then resubscribes the whole
                // zip, so the token is read again. A failed refresh ends the chain with the
                // refresh error.
                return@flatMapSingle profileRepository
                    .refreshToken()
            }
        }
        .doOnError {
            // HTTP failures, including a 403 that outlasts the retry, are passed on without being
            // reported.
            if (it is HttpException) return@doOnError

            FirebaseCrashlytics.getInstance().recordException(Exception("GetMyActiveSeason error - ${it.localizedMessage}"))
            LogsUtils.log("GetMyActiveSeasonFromServer error ${it.localizedMessage}")
        }
}
