/*
 * Stores the given photos under the current client's digitsLogin, read first from the short
 * profile, so saving, reading and clearing all use the same key.
 */
package biz.cylevik.winline.domain.auth.identification

import biz.cylevik.winline.data.docs.DocsRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.docs.PhotoEntity
import io.reactivex.rxjava3.core.Completable

class SavePhotos(
   private val docsRepository: DocsRepository,
   private val profileRepository: ProfileRepository
) {

   fun execute(params: Params): Completable {
      return profileRepository.getShortProfile().flatMapCompletable {
         // With no profile data or login, the photos are not stored, yet the Completable still
         // completes normally.
         val clientId = it.data?.digitsLogin ?: return@flatMapCompletable Completable.complete()
         docsRepository.savePhotos(clientId, params.items)
      }
   }

   class Params(val items: List<PhotoEntity>)
}
