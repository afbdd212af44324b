/*
 * Runs the battle-pass stress-test call only when app settings enable it, using a token fetched
 * together with the profile and settings. The four sources are zipped into one Data value, so a
 * failure in any of them fails the run. An HTTP 403, plain or inside a CompositeException, leads
 * to one refreshToken call and a resubscription that re-reads all four sources.
 */
package biz.cylevik.winline.data.battle_pass

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.CompositeException
import retrofit2.HttpException

/**
 * Выполняет стресс-тест
 */
class StressTest(
    val profileRepository: ProfileRepository,
    private val battlePassRepository: BattlePassRepository,
    private val appRepository: AppRepository
) {

    /**
     * Nothing runs until subscription, and each subscription gets its own isFirstTry flag, so it
     * refreshes the token at most once.
     */
    fun execute(): Completable {
        return Single.zip(profileRepository.getShortProfile(),
            profileRepository.getToken(), appRepository.getCrmSettingsResponse(), appRepository.getAppSettings(),
            { shortProfile, token, crmSettings, appSettings ->
                Data(shortProfile, token, crmSettings, appSettings)
            })
            .flatMapCompletable {
                if (it.appSettings.getStressTestIsActive()) {
                    battlePassRepository.stressTest(it.token)
                } else {
                    Completable.complete()
                }
            }
            .retryWhen { errors ->
                var isFirstTry = true
                // If refreshToken succeeds, the whole chain is resubscribed; an error Single ends
                // it. Example: 403, then refresh, then a second 403 finds isFirstTry false, so
                // that error reaches the subscriber.
                errors.flatMapSingle {
                    (it as? CompositeException)?.exceptions?.find { e ->
                        e is HttpException && e.code() == 403
                    }?.let { e ->
                        if (isFirstTry) {
                            isFirstTry = false
                            return@flatMapSingle profileRepository.refreshToken()
                        } else {
                            return@flatMapSingle Single.error(it)
                        }
                    }
                    if (it is HttpException && it.code() == 403 && isFirstTry) {
                        isFirstTry = false
                        return@flatMapSingle profileRepository.refreshToken()
                    }
                    Single.error(it)
                }
            }
    }

}
