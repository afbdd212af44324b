/*
 * Turns each verify error pushed by the auth network API into a local sign-out. User data is
 * cleared, then an auth-status-changed event marked VERIFY_ERROR is sent, and then the original
 * VerifyState is re-emitted.
 */
package biz.cylevik.winline.domain.auth.verify

import biz.cylevik.winline.data.app.UserDataHelper
import biz.cylevik.winline.data.auth.AuthNetworkApi
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.auth.AuthStatusSource
import io.reactivex.rxjava3.core.Observable

class ListeningVerifyError(
   private val userDataHelper: UserDataHelper,
   private val authRepository: AuthRepository,
   private val authNetworkApi: AuthNetworkApi
) {

   fun execute(): Observable<VerifyState> {
      // If clearing or sending the event fails, that error terminates the whole stream.
      return authNetworkApi.listeningVerifyError()
         .flatMapSingle { verifyState ->
            userDataHelper.clearDataWhenVerifyError()
               .andThen(authRepository.sendAuthStatusChangedEvent(false, AuthStatusSource.VERIFY_ERROR))
               .toSingle { verifyState }
         }
   }
}
