/*
 * Decides whether the registration screen should be shown. It uses the cached start-screen value
 * if it is already loaded, and otherwise waits for it to load. It then queries the current auth
 * state and whether the user was ever authorized. The result is true only when the user is not
 * authorized now, was never authorized, and the start-screen value equals SHOW_REGISTRATION's
 * value.
 */
package biz.cylevik.winline.domain.registration

import biz.cylevik.winline.data.app.ConfigService
import biz.cylevik.winline.data.auth.AuthRepository
import io.reactivex.rxjava3.core.Single

class RequestRegistrationAction(private val configService: ConfigService,
                                private val authRepository: AuthRepository) {

    fun execute() : Single<Result> {
        // The flag decides between an immediate value and a stream that emits once loading ends.
        // Either way, the auth checks below run only after a start-screen value is available.
        return (if (configService.isStartScreenDataLoaded)
            Single.just(configService.startScreen)
        else
            configService.listeningStartScreenDataLoaded())
                .flatMap { startScreen ->
                    authRepository.isAuth()
                            .flatMap { isAuth ->
                                authRepository.wasSometimesAuthorized()
                                        .map { wasSometimesAuthorized ->
                                            Result(!wasSometimesAuthorized && !isAuth
                                                    && startScreen == Action.SHOW_REGISTRATION.value)
                                        }
                            }
                }
    }

    /**
     * Each value is the start-screen code from config that it is compared against. For example, a
     * start screen of 1 with both auth flags false gives true, while a start screen of 0 always
     * gives false.
     */
    private enum class Action(val value: Int) {
        SHOW_MAIN(0),
        SHOW_REGISTRATION(1)
    }

    class Result(val isNeedShowReg: Boolean)
}
