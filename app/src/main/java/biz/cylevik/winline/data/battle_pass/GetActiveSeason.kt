/*
 * Loads the active battle-pass season. App settings are checked first, and only when the win pass
 * is available is the season URL fetched and passed to getNewActiveSeason. Otherwise the Single
 * fails with WinPassDisabledException.
 */
package biz.cylevik.winline.data.battle_pass

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.BattlePassActiveSeason
import biz.cylevik.winline.presentation.utils.LogsUtils

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.rxjava3.core.Single

import retrofit2.HttpException

class GetActiveSeason(
    private val battlePassRepository: BattlePassRepository,
    private val appRepository: AppRepository
) {

    fun execute(): Single<BattlePassActiveSeason> {
        val single = appRepository.getAppSettings()
            .flatMap {
                if (it.isWinPassAvailable()) {
                    appRepository.getUrlForWinPassActiveSeason(false)

                } else {
                    Single.error(WinPassDisabledException("WinPass disabled"))
                }

            }
            .flatMap { battlePassRepository.getNewActiveSeason(it) }
            .doOnError {
                // HTTP errors are not reported. Other errors, WinPassDisabledException among them,
                // go to Crashlytics and the log, and still reach the subscriber, since doOnError
                // does not consume them.
                if (it !is HttpException) {
                    FirebaseCrashlytics
                        .getInstance()
                        .recordException(Exception("GetActiveSeason error - ${it.localizedMessage}"))
                    LogsUtils.log("BattlePassActiveSeason error ${it.localizedMessage}")
                }
            }
        return single
    }
}
