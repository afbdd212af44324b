/*
 * Loads the saved document photos for the current client: the short profile supplies digitsLogin
 * as the key, and the docs repository is then queried with it.
 */
package biz.cylevik.winline.domain.auth.identification

import biz.cylevik.winline.data.docs.DocsRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.docs.PhotoEntity
import io.reactivex.rxjava3.core.Single

class GetSavedPhotos(
   private val docsRepository: DocsRepository,
   private val profileRepository: ProfileRepository
) {

   fun execute(): Single<List<PhotoEntity>> {
      return profileRepository.getShortProfile().flatMap {
         // A profile without data or login yields an empty list, not an error.
         val clientId = it.data?.digitsLogin ?: return@flatMap Single.just(emptyList())
         docsRepository.getSavedPhotos(clientId)
      }
   }
}
