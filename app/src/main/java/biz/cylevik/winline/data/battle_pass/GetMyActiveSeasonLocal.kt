/*
 * Fetches the active battle-pass season through getMyActiveSeasonProxy or getMyActiveSeason and
 * replaces most failures with a season whose three fields are null. The four zipped sources decide
 * whether a request happens at all and which call is used. Only a 403 escapes onErrorReturn, and
 * retryWhen turns it into one token refresh followed by a full resubscription.
 */
package biz.cylevik.winline.data.battle_pass

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.BattlePassMyActiveSeason
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.presentation.utils.LogsUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.CompositeException
import retrofit2.HttpException

class GetMyActiveSeasonLocal(
    private val profileRepository: ProfileRepository,
    private val battlePassRepository: BattlePassRepository,
    private val appRepository: AppRepository
) {

    fun execute() =
        Single.zip(
            profileRepository.getShortProfile(),
            profileRepository.getToken(),
            appRepository.getCrmSettingsResponse(),
            appRepository.getAppSettings()
        ) { profile, token, crmSettings, appSettings ->
            Data(
                profile,
                token,
                crmSettings,
                appSettings
            )
        }.flatMap {
            // Both conditions must hold; otherwise Single.just emits the empty season and the
            // repository is never called.
            if (it.shortProfile.data != null && it.appSettings.isWinPassAvailable())
                run {
                    // The proxy call authenticates with the zipped token, while the other call
                    // only needs digitsLogin from the profile.
                    val request = if (it.crmSettings.isNeedUseProxy(it.shortProfile.data, appRepository.isNeedUseStageWinPass())) {
                        battlePassRepository.getMyActiveSeasonProxy(it.token)
                    } else {
                        battlePassRepository.getMyActiveSeason(it.shortProfile.data.digitsLogin)
                    }

                    request.onErrorReturn {
                        // Rethrowing here makes onErrorReturn emit a CompositeException that holds
                        // the original 403 and the rethrown one.
                        if (it is HttpException && it.code() == 403) {
                            throw it
                        } else {
                            // Non-HTTP failures such as network or parsing errors are recorded in
                            // Crashlytics and logged before the fallback is emitted.
                            if (it !is HttpException) {
                                FirebaseCrashlytics.getInstance()
                                    .recordException(Exception("GetMyActiveSeason error - ${it.localizedMessage}"))
                                LogsUtils.log("GetMyActiveSeasonLocal error ${it.localizedMessage}")
                            }
                            BattlePassMyActiveSeason(null, null, null)
                        }
                    }
                }
            else
                Single.just(BattlePassMyActiveSeason(null, null, null))
        }
            .retryWhen {
                var needToRetry = true
                // Trace: the first 403 arrives wrapped, needToRetry is true, the token is
                // refreshed and the chain runs again; a second 403 now finds the flag false and
                // goes to Single.error.
                return@retryWhen it.flatMapSingle {
                    if (
                        (it is CompositeException && it.exceptions.find { it is HttpException && it.code() == 403 } != null ||
                                    (it is HttpException && it.code() == 403))
                        && needToRetry
                    ) {
                        needToRetry = false
                        profileRepository.refreshToken()
                    } else {
                        Single.error(it)
                    }
                }
            }
}
