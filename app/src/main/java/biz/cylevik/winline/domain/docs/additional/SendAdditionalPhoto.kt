/*
 * Uploads one additional document photo in a chain. It fetches the short profile for its session,
 * sends the picture through the docs repository, then refreshes the cached extended-profile state
 * from the response. Only a successful result also removes the requested document of that type
 * before the result is emitted.
 */
package biz.cylevik.winline.domain.docs.additional

import android.net.Uri

import biz.cylevik.winline.data.docs.DocsRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.docs.SendPhotosResult

import io.reactivex.rxjava3.core.Single

class SendAdditionalPhoto(
    private val profileRepository: ProfileRepository,
    private val docsRepository: DocsRepository
) {

    fun execute(params: Params): Single<SendPhotosResult> {
        return profileRepository.getShortProfile()
            .flatMap {
                val profile = it.data
                // A missing profile ends the chain with an error, so no upload is attempted.
                if (profile != null) docsRepository.sendAdditionalPhoto(
                    params.requestId,
                    profile.session,
                    params.pic,
                    params.type
                ) else Single.error(RuntimeException("Session is null when try to send additional photo"))
            }.map { response ->
                profileRepository.updateExtendedProfileCache(response.state, response.stateOut, null)
                response.toSendPhotosResult()
            }.flatMap { result ->
                if (result.isSuccess) {
                    // toSingle emits the same result only after the removal completes; a failed
                    // removal turns the whole Single into an error.
                    docsRepository.removeRequestedDoc(params.type)
                        .toSingle { result }
                } else Single.just(result)
            }
    }

    class Params(
        val requestId: Int,
        val pic: Uri,
        val type: Int
    )
}
