/*
 * Loads one Area 51 loot box's contents as a Single. The four zipped reads are bundled into Data,
 * which then decides between a proxy call using the token and a direct call using digitsLogin.
 * Apart from a 403, every outcome is a value: failures and ineligible users get an empty
 * LootBoxContent. A 403 triggers one token refresh and a rerun of the whole chain.
 */
package biz.cylevik.winline.data.battle_pass

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.responses.battle_pass.tournament.LootBoxContent
import biz.cylevik.winline.data.profile.ProfileRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.CompositeException
import retrofit2.HttpException

class GetArea51LootBoxContents(
    private val profileRepository: ProfileRepository,
    private val battlePassRepository: BattlePassRepository,
    private val appRepository: AppRepository,
) {

    fun execute(lootBoxId: Int): Single<LootBoxContent> =
        Single.zip(
            profileRepository.getShortProfile(),
            profileRepository.getToken(),
            appRepository.getCrmSettingsResponse(),
            appRepository.getAppSettings()
        ) { profileResult, token, crmSettings, appSettings ->
            Data(profileResult, token, crmSettings, appSettings)
        }.flatMap {
            // All three checks must pass. Otherwise no request is made, and an empty result is
            // emitted instead of an error.
            return@flatMap if (it.shortProfile.data != null && it.appSettings.isWinPassAvailable() && it.appSettings.isArea51Available()) {
                if (isNeedUseProxy(
                        crmSettings = it.crmSettings,
                        shortProfile = it.shortProfile.data,
                        needUseStage = appRepository.isNeedUseStageWinPass()
                    )
                ) {
                    battlePassRepository.getLootBoxContentsByLootBoxIdProxy(
                        token = it.token,
                        lootBoxId = lootBoxId
                    )
                } else {
                    battlePassRepository.getLootBoxContentsByLootBoxId(
                        userId = it.shortProfile.data.digitsLogin,
                        lootBoxId = lootBoxId
                    )
                }.onErrorReturn { error ->
                    if ((error as? HttpException)?.code() == 403) {
                        // Throwing here makes RxJava report a CompositeException that holds the
                        // original 403, which is why the retry handler also searches the children
                        // of a CompositeException.
                        throw error
                    } else {
                        LootBoxContent(null, null, null)
                    }
                }
            } else {
                Single.just(LootBoxContent(null, null, null))
            }
        }.retryWhen { errors ->
            // On a 403 the token is refreshed once and the request is retried
            var isFirstTry = true
            return@retryWhen errors.flatMapSingle { error ->
                val isExpiredToken =
                    (error as? CompositeException)?.exceptions?.firstOrNull { (it as? HttpException)?.code() == 403 } != null
                            || ((error as? HttpException)?.code() == 403)
                // A refresh happens only for the first 403; a second 403 after the rerun, or any
                // other error, ends the Single with that error.
                if (!isExpiredToken || !isFirstTry) return@flatMapSingle Single.error(error)
                isFirstTry = false
                // Whatever refreshToken emits resubscribes the zip, so the token is read again; if
                // the refresh fails, its error ends the Single.
                profileRepository.refreshToken()
            }
        }
}
