/*
 * Loads the extended profile only for an authorized user: the cached load and a forced reload
 * started after 5 seconds are merged, and whichever emits first is returned, cancelling the other.
 */
package biz.cylevik.winline.domain.profile

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.domain.auth.AuthDataSource
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import timber.log.Timber

class GetLocalProfile(
    private val authDataSource: AuthDataSource,
    private val profileDataSource: ProfileDataSource
) : SingleUseCase<ExtededProfile, Void?>() {

    override fun execute(params: Void?): Single<ExtededProfile> = authDataSource.isAuth()
        .flatMap { isAuth ->
            if (isAuth) {
                // Emit the cached profile first; a reloaded one follows after 5 seconds
                Single.merge(
                    profileDataSource.getExtendedProfile(false),
                    Single.timer(5, TimeUnit.SECONDS)
                        .flatMap { profileDataSource.getExtendedProfile(true) }
                )
                    .firstElement()
                    .toSingle()
            } else {

                Timber.e("attempt load profile when IS NOT auth!")

                // An unauthorized caller gets a Single that neither succeeds nor fails, so
                // subscribers simply wait.
                Single.never()
            }
        }
}
