/*
 * Loads the current WinPass active season. App settings are checked first, then the active-season
 * URL is fetched and passed to battlePassRepository.getLocalOrNewActiveSeason.
 */
package biz.cylevik.winline.data.battle_pass

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.BattlePassActiveSeason
import biz.cylevik.winline.presentation.utils.LogsUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.core.Single
import retrofit2.HttpException

class GetLocalOrNewActiveSeason(
    private val battlePassRepository: BattlePassRepository,
    private val appRepository: AppRepository
) {

    fun execute(): Single<BattlePassActiveSeason> = appRepository
        .getAppSettings()
        .flatMap {
            if (!it.isWinPassAvailable()) {
                // Failing here ends the chain, so no URL or season request is made when WinPass is
                // off. The String type only matches the URL branch.
                return@flatMap Single.error<String>(WinPassDisabledException("WinPass disabled"))
            }

            return@flatMap appRepository
                .getUrlForWinPassActiveSeason(false)
        }
        .flatMap(battlePassRepository::getLocalOrNewActiveSeason)
        .doOnError {
            // HTTP failures are skipped, so only other errors, including the disabled exception,
            // reach Crashlytics and the log. doOnError only observes, so every error still reaches
            // subscribers.
            if (it is HttpException) return@doOnError

            FirebaseCrashlytics.getInstance().recordException(Exception("GetActiveSeason error - ${it.localizedMessage}"))
            LogsUtils.log("BattlePassActiveSeason error ${it.localizedMessage}")
        }
}
