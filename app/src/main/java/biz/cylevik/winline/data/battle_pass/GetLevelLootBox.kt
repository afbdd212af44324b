/*
 * Loads the loot box for one level of one season as a Single. The four zipped reads become Data.
 * With a profile present and the win pass available, isNeedUseProxy picks the token-based proxy
 * call or the digitsLogin-based direct call; otherwise a WinPassDisabledException is thrown.
 * Errors pass through except a 403, which triggers a single token refresh and a full rerun.
 */
package biz.cylevik.winline.data.battle_pass

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.responses.battle_pass.lootbox.LevelLootBoxResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.CompositeException
import retrofit2.HttpException

class GetLevelLootBox(private val profileRepository: ProfileRepository,
                      private val battlePassRepository: BattlePassRepository,
                      private val appRepository: AppRepository,
) {

    fun execute(levelId: Int, seasonId: Int): Single<LevelLootBoxResponse> =
        Single.zip(
            profileRepository.getShortProfile(),
            profileRepository.getToken(),
            appRepository.getCrmSettingsResponse(),
            appRepository.getAppSettings()
        ) { profileResult, token, crmSettings, appSettings -> Data(profileResult, token, crmSettings, appSettings) }
            .flatMap { data ->
                return@flatMap if (data.shortProfile.data != null
                    && data.appSettings.isWinPassAvailable()) {
                    // levelId and seasonId go unchanged to whichever call is chosen; only the user
                    // identity differs between the two paths.
                    if (isNeedUseProxy(
                            crmSettings = data.crmSettings,
                            shortProfile = data.shortProfile.data,
                            needUseStage = appRepository.isNeedUseStageWinPass()
                        )
                    ) {
                        battlePassRepository.getLevelLootBoxProxy(data.token, levelId = levelId, seasonId = seasonId)
                    } else {
                        battlePassRepository.getLevelLootBox(data.shortProfile.data.digitsLogin, levelId = levelId, seasonId = seasonId)
                    }
                } else
                    throw WinPassDisabledException("Not authorized for battle pass")
            }
            .retryWhen { errors ->
                // On a 403 the token is refreshed once and the request is retried
                var isFirstTry = true
                return@retryWhen errors.flatMapSingle { error ->
                    val isExpiredToken = ((error as? CompositeException)?.exceptions?.firstOrNull { (it as? HttpException)?.code() == 403 } != null)
                    || ((error as? HttpException)?.code() == 403)
                    // Trace: the first 403 sets isFirstTry to false and refreshes; if the rerun
                    // hits 403 again, this line returns it as the final error.
                    if (!isExpiredToken || !isFirstTry) return@flatMapSingle Single.error(error)
                    isFirstTry = false
                    // The emitted value only signals a retry and its content is ignored;
                    // resubscription re-reads the token through getToken.
                    profileRepository.refreshToken()
                }
            }
}
