/*
 * Checks whether the signed-in user is registered on a battle-pass season. It zips the short
 * profile, token, CRM settings and app settings into one Data. It then calls either the proxy
 * check with the token or the direct check with the digits login. Without a profile, or with the
 * win pass off, it fails with WinPassDisabledException.
 */
package biz.cylevik.winline.data.battle_pass

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.responses.battle_pass.BattlePassIsUserRegisterResponse
import biz.cylevik.winline.data.profile.ProfileRepository

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

import io.reactivex.rxjava3.exceptions.CompositeException

import retrofit2.HttpException

class CheckIsUserRegisterOnSeason(
    private val profileRepository: ProfileRepository,
    private val battlePassRepository: BattlePassRepository,
    private val appRepository: AppRepository
) {


    fun execute(seasonId: Int): Single<BattlePassIsUserRegisterResponse> {
        // zip waits for all four sources. An error in any of them fails the whole Single and goes
        // on to retryWhen.
        val single = Single.zip(
            profileRepository.getShortProfile(),
            profileRepository.getToken(),
            appRepository.getCrmSettingsResponse(),
            appRepository.getAppSettings()
        ) { shortProfileOptional, token, crm, settings ->
            Data(shortProfileOptional, token, crm, settings)
        }.flatMap {
            if (it.shortProfile.data != null && it.appSettings.isWinPassAvailable()) {
                if (isNeedUseProxy(
                        it.crmSettings,
                        it.shortProfile.data!!,
                        appRepository.isNeedUseStageWinPass()
                    )
                ) {
                    battlePassRepository.isUserRegisteredOnSeasonProxy(it.token, seasonId)
                } else {
                    battlePassRepository.isUserRegisteredOnSeason(
                        it.shortProfile.data!!.digitsLogin,
                        seasonId
                    )
                }
            } else {
                throw WinPassDisabledException("Not authorized for battle pass")
            }
        }.retryWhen { errors: Flowable<Throwable> ->
            // On a 403 the token is refreshed once and the request retried
            var isFirstTry = true
            errors.flatMapSingle {
                // A 403 may arrive on its own or wrapped in a CompositeException. Both forms are
                // searched, and the first matching inner exception is taken.
                val httpException = ((it as? CompositeException)?.exceptions?.firstOrNull {
                    it is HttpException && it.code() == 403
                } ?: if (it is HttpException && it.code() == 403) it else null)
                // isFirstTry is shared by all errors of one subscription. So a second 403, or any
                // other error such as WinPassDisabledException, ends the stream with that error. A
                // successful refreshToken resubscribes, which runs the zip again and fetches the
                // token anew.
                if (httpException != null && isFirstTry) {
                    isFirstTry = false
                    profileRepository
                        .refreshToken()
                } else {
                    Single.error(it)
                }
            }
        }
        return single
    }

}
