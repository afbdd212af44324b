/*
 * Reports that a push broadcast was shown by passing the data from getLastDigitLogin and the
 * broadcast id to pushRepository.pushIsShown, and completes when that call completes.
 */
package biz.cylevik.winline.domain.push

import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.push.PushRepository

import io.reactivex.rxjava3.core.Completable

class PushIsShown(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    private val pushRepository: PushRepository,
) {

    class Params(val broadcastId: Int)

    fun execute(params: Params): Completable {
        return profileRepository.getLastDigitLogin()
            .flatMapCompletable {
                // If getLastDigitLogin signals an error, pushIsShown is never called and the error
                // reaches the subscriber.
                pushRepository.pushIsShown(it.data, params.broadcastId)
            }
    }
}
