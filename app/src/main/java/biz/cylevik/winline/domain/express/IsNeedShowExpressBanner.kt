/*
 * Decides whether to show the express banner through a chain of checks. The express bonus must be
 * enabled first, and then the auth state decides which banner query goes to the express
 * repository.
 */
package biz.cylevik.winline.domain.express

import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.express.ExpressRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import io.reactivex.rxjava3.core.Single

class IsNeedShowExpressBanner(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    private val expressRepository: ExpressRepository
) {

    fun execute(): Single<Boolean> {
        return expressRepository
            .isExpressBonusEnabled()
            .flatMap { isEnabled ->
                if (isEnabled) {
                    authRepository
                        .isAuth()
                        .flatMap { isAuth ->
                            return@flatMap if (isAuth) {
                                profileRepository
                                    .getShortProfile()
                                    .flatMap {
                                        // For a signed-in user, the query is keyed by the
                                        // profile's digitsLogin. If the data or the login is null,
                                        // an empty string is passed instead of failing.
                                        return@flatMap expressRepository.isNeedShowExpressBanner(it.data?.digitsLogin ?: "")
                                    }
                            } else {
                                // For a guest, the query is made without a login argument.
                                expressRepository.isNeedShowExpressBanner()
                            }
                        }
                } else {
                    // A disabled bonus ends the chain here, so auth and profile are never queried.
                    return@flatMap Single.just(false)
                }
            }
    }

}
