/*
 * Sends the user's battle-pass profile changes and returns the server's update response. Profile,
 * token, CRM settings and app settings are zipped first. If there is no profile data or the
 * feature is off, the chain fails with WinPassDisabledException. Otherwise isNeedUseProxy picks
 * either the token-based proxy call or the direct call keyed by digitsLogin. A single 403 retry
 * wraps everything, so a retry re-reads the token and makes the branch choice again.
 */
package biz.cylevik.winline.data.battle_pass

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.responses.battle_pass.profile.BattlePassUserProfileUpdateResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.CompositeException
import retrofit2.HttpException

/**
 * Обновляет профиль пользователя в боевом пропуске
 */
class UpdateUserProfileBattlePass(
    val profileRepository: ProfileRepository,
    private val battlePassRepository: BattlePassRepository,
    private val appRepository: AppRepository
) {

    /**
     * tradeLink, nickname and rewardType are passed unchanged, nulls included, to whichever
     * repository call is chosen.
     */
    fun execute(
        tradeLink: String?,
        nickname: String?,
        avatarId: Int,
        rewardType: Int?
    ): Single<BattlePassUserProfileUpdateResponse> {
        return Single.zip(profileRepository.getShortProfile(),
            profileRepository.getToken(), appRepository.getCrmSettingsResponse(), appRepository.getAppSettings(),
            { shortProfile, token, crmSettings, appSettings ->
                Data(shortProfile, token, crmSettings, appSettings)
            })
            .flatMap { data ->
                if (data.shortProfile.data != null && data.appSettings.isWinPassAvailable()) {
                    // The stage flag is read from appRepository when this runs, not from the
                    // zipped data, so a retry can pick a different branch.
                    if (isNeedUseProxy(
                            data.crmSettings,
                            data.shortProfile.data,
                            appRepository.isNeedUseStageWinPass()
                        )
                    ) {
                        battlePassRepository.updateUserProfilesProxy(
                            data.token,
                            tradeLink,
                            nickname,
                            avatarId,
                            rewardType
                        )
                    } else {
                        battlePassRepository.updateUserProfiles(
                            data.shortProfile.data.digitsLogin,
                            tradeLink,
                            nickname,
                            avatarId,
                            rewardType
                        )
                    }
                } else {
                    // Thrown inside flatMap, this becomes an onError signal; it is not an
                    // HttpException, so retryWhen passes it to the subscriber without a token
                    // refresh.
                    throw WinPassDisabledException("Not authorized for battle pass")
                }
            }
            .retryWhen { errors ->
                var isFirstTry = true
                errors.flatMapSingle {
                    (it as? CompositeException)?.exceptions?.find { e ->
                        e is HttpException && e.code() == 403
                    }?.let { e ->
                        if (isFirstTry) {
                            isFirstTry = false
                            return@flatMapSingle profileRepository.refreshToken()
                        } else {
                            // On a second 403 the whole CompositeException is emitted, not the
                            // inner 403.
                            return@flatMapSingle Single.error(it)
                        }
                    }
                    // Only reached when no inner 403 was found in a CompositeException, so a plain
                    // 403 is handled here.
                    if (it is HttpException && it.code() == 403 && isFirstTry) {
                        isFirstTry = false
                        return@flatMapSingle profileRepository.refreshToken()
                    }
                    // Any other error, or a plain 403 after the one refresh, ends the Single with
                    // that error.
                    Single.error(it)
                }
            }
    }

}
