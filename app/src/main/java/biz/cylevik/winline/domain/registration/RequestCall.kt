/*
 * Books a call for params.dateTime through the registration repository, first resetting any
 * earlier request when isNeedRemoveTime is set. It then caches the returned state in the profile
 * repository and checks the returned status. The Completable finishes only for status 0; any other
 * status fails it with a RequestCallChecker exception.
 */
package biz.cylevik.winline.domain.registration

import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.registration.RegistrationRepository
import io.reactivex.rxjava3.core.Completable

class RequestCall(private val registrationRepository: RegistrationRepository,
                  private val profileRepository: ProfileRepository
) {

    private val requestCallChecker = RequestCallChecker()

    fun execute(params: Params): Completable {
        return (if (params.isNeedRemoveTime) {
            registrationRepository.resetCallRequest()
                    .flatMap {
                        registrationRepository.callRequest(params.dateTime)
                    }
         } else {
             registrationRepository.callRequest(params.dateTime)
         }).map {
             // The cache is written before the status check, so the state is stored even when the
             // check then throws.
             profileRepository.updateExtendedProfileCache(it.state, null,  null)
             requestCallChecker.checkStatus(it.status.toInt())
         }
                 .ignoreElement()
    }

    class Params(val dateTime: Int, val isNeedRemoveTime: Boolean)
}
