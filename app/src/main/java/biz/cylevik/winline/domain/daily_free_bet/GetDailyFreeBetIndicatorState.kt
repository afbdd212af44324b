/*
 * Works out a true or false indicator from the user's profiles. execute loads the short profile
 * and, when its data is present, fetches the extended profile and applies isIdentified; missing
 * short-profile data gives false. getExtendedProfile uses the stored extended data when present
 * and otherwise waits up to five seconds on the listening stream. Repository errors and the
 * timeout reach the caller as errors of the returned Single, not as false.
 */
package biz.cylevik.winline.domain.daily_free_bet

import biz.cylevik.winline.data.daily_free_bet.DailyFreeBetRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.Profile

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class GetDailyFreeBetIndicatorState(
    private val profileRepository: ProfileRepository,
    private val dailyFreRepository: DailyFreeBetRepository
) {

    fun execute(): Single<Boolean> = profileRepository.getShortProfile()
        .flatMap { profileData ->
            val profile = profileData.data
            if (profile != null) {
                getExtendedProfile()
                    .flatMap {
                        if (!isIdentified(profile, it)) return@flatMap Single.just(false)
                        else {
                            return@flatMap Single.just(true)
                        }
                    }
            } else {
                Single.just(false)
            }
        }

    private fun getExtendedProfile(): Single<ExtendedProfile> = profileRepository.getExtendedProfile()
        .flatMap { data ->
            val extendedProfile = data.data
            if (extendedProfile != null) {
                Single.just(extendedProfile)
            } else {
                val extProfile = profileRepository.listeningExtendedProfile()
                val timeout = Observable.timer(5, TimeUnit.SECONDS)
                    .flatMapSingle {
                        // This inner Single fails, so the merged stream ends with an error
                        // if extProfile has not emitted within five seconds.
                        Single.error<ExtendedProfile>(TimeoutException())
                    }
                // firstOrError takes the first item from either source, so a profile arriving
                // within five seconds ends the wait; if the listening stream completes without
                // one, the timer's error still follows.
                Observable.merge(extProfile, timeout)
                    .firstOrError()
            }
        }


    /**
     * OLD registrations use isIdentified; every other type is judged by
     * isRealMoneyForBetsAvailable.
     */
    fun isIdentified(profile: Profile, extendedProfile: ExtendedProfile): Boolean =
        if (profile.registrationType == RegistrationType.OLD) extendedProfile.isIdentified()
        else extendedProfile.isRealMoneyForBetsAvailable()

}
