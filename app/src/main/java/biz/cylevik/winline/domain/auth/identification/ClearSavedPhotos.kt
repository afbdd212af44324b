/*
 * Clears the locally saved document photos for the current client, keyed by the digitsLogin from
 * the short profile; when the profile has no data or no login, it completes without clearing
 * anything.
 */
package biz.cylevik.winline.domain.auth.identification

import biz.cylevik.winline.data.docs.DocsRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import io.reactivex.rxjava3.core.Completable

class ClearSavedPhotos(
   private val docsRepository: DocsRepository,
   private val profileRepository: ProfileRepository
) {

   fun execute(): Completable {
      return profileRepository.getShortProfile().flatMapCompletable {
         val clientId = it.data?.digitsLogin ?: return@flatMapCompletable Completable.complete()
         docsRepository.clearSavedPhotos(clientId)
      }
   }
}
