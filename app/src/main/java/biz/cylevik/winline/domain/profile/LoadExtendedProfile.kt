/*
 * Loads the extended profile from the repository only when the auth check reports an authorised
 * user.
 */
package biz.cylevik.winline.domain.profile

import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import io.reactivex.rxjava3.core.Single

class LoadExtendedProfile (
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository
) {
    fun execute(): Single<ExtendedProfile> {
        return authRepository.isAuth().flatMap { isAuth ->
            if (isAuth) {
                profileRepository.loadExtendedProfile()
            } else {
                // Unauthorised callers get a Single that never emits, succeeds or fails.
                Single.never<ExtendedProfile>()
            }
        }
    }
}
