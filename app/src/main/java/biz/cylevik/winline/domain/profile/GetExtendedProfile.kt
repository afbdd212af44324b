/*
 * Supplies the user's extended profile as an RxJava Single, falling back to the repository's live
 * profile stream when none is cached. It also wraps that Single in a Flow or in a time-limited bet
 * check. executeFlow and validateForBets both build on execute, so any change to how execute
 * resolves affects both.
 */
package biz.cylevik.winline.domain.profile

import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetValidator
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asFlow
import java.util.concurrent.TimeUnit

class GetExtendedProfile (
    private val profileRepository: ProfileRepository
) {

    fun execute(): Single<ExtendedProfile> {
        // Present data is emitted at once; otherwise the result is the first profile from
        // listeningExtendedProfile, because the timer branch maps to Single.never and emits
        // nothing.
        return profileRepository.getExtendedProfile().flatMap { data ->
                data.data?.let { extendedProfile ->
                    Single.just(extendedProfile)
                } ?: Observable.merge(
                    profileRepository.listeningExtendedProfile(),
                    Observable.timer(5, TimeUnit.SECONDS).flatMapSingle { need ->
                        Single.never<ExtendedProfile>()
                    },
                ).firstOrError()
            }
    }

    fun executeFlow(): Flow<ExtendedProfile> {
        return execute().toObservable().asFlow()
    }

    // Fails as not identified when the profile doesn't arrive before the timer fires
    fun validateForBets(): Single<ExtendedProfile> {
        // Single.timer emits 0L after 6 s; if that comes first, the map below sees a Long and
        // throws.
        return Single.merge(
            execute(),
            Single.timer(6, TimeUnit.SECONDS)
        ).firstOrError().map {
            if (it !is ExtendedProfile) {
                throw MakeOrdinarBetValidator.Error.NotIdentified(-1, false)
            }
            it
        }
    }
}
