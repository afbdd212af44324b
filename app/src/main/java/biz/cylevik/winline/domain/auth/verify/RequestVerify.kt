/*
 * Asks the auth network API to request verification, first combining the short profile and the
 * auth flag to decide whether the server should reset the video verification status.
 */
package biz.cylevik.winline.domain.auth.verify

import biz.cylevik.winline.data.auth.AuthNetworkApi
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import io.reactivex.rxjava3.core.Single

class RequestVerify(
   private val profileRepository: ProfileRepository,
   private val authRepository: AuthRepository,
   private val authNetworkApi: AuthNetworkApi
) {

   fun execute(): Single<Boolean> {
      // zip waits for both sources, and an error from either one fails the result.
      return Single.zip(
         profileRepository.getShortProfile(),
         authRepository.isAuth()
      ) { profile, isAuth -> profile to isAuth }
         .flatMap {
            val videoVerificationStatus = it.first.data?.videoVerificationStatus ?: VideoVerificationStatus.NO_INFO
            // A reset happens only for an authorised user whose status is INVOLVED_NOT_READY (code
            // 0); missing data maps to NO_INFO and gives false.
            val shouldResetStatus = it.second &&
               (videoVerificationStatus == VideoVerificationStatus.INVOLVED_NOT_READY)
            authNetworkApi.requestVerify(shouldResetStatus)
         }
   }
}
