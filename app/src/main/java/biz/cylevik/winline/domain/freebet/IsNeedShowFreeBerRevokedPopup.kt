/*
 * Decides whether to show the popup about a revoked free bet, and records it as shown when it is
 * due. It checks authorization first, then the short profile's revoked flag, and only then asks
 * the free-bet repository. When the repository answers yes, the popup is marked as shown for that
 * login before true is emitted.
 */
package biz.cylevik.winline.domain.freebet

import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.freebet.FreeBetRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import io.reactivex.rxjava3.core.Single

class IsNeedShowFreeBerRevokedPopup(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    val freeBetRepository: FreeBetRepository
) {

    /**
     * Each stage falls back to false on its own: a logged-out user, missing profile data or a
     * profile whose free bet isn't revoked never reaches the free-bet repository.
     */
    fun execute(): Single<Boolean> {
        return authRepository.isAuth().flatMap { isAuth ->
            if (isAuth) {
                profileRepository.getShortProfile().flatMap {
                    val profile = it.data
                    if (profile != null) {
                        if (profile.isFreebetRevoked) {
                            val digitsLogin = profile.digitsLogin
                            // The popup state is keyed by the profile's digitsLogin, so the check
                            // and the later mark use the same key.
                            freeBetRepository.isNeedShowFreeBetRevokedPopup(digitsLogin)
                                .flatMap { isShown ->
                                    // Once the popup is due, it is marked as shown right away
                                    if (isShown)
                                        // true is emitted only after the completable finishes, so
                                        // if marking fails the Single errors instead of returning
                                        // true.
                                        freeBetRepository.setFreeBetRevokedPopupIsShown(digitsLogin)
                                            .toSingle { true }
                                    else
                                        Single.just(false)
                                }
                        } else {
                            Single.just(false)
                        }
                    } else {
                        Single.just(false)
                    }
                }
            } else {
                Single.just(false)
            }
        }
    }

}
