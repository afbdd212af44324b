/*
 * Uploads both passport photos using the session from the short profile. The profile request runs
 * first, and flatMap chains the upload to it, so no upload starts before the profile arrives.
 */
package biz.cylevik.winline.domain.docs

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.domain.profile.ProfileDataSource
import io.reactivex.Single
import timber.log.Timber

class SendPhotosPassport(
    private val profileDataSource: ProfileDataSource,
    private val docsDataSource: DocsDataSource
) : SingleUseCase<SendPhotosResult, SendPhotosPassport.Params>() {

    override fun execute(params: Params): Single<SendPhotosResult> =
        profileDataSource.getShortProfile()
            .flatMap {
                // A profile without data produces a failed Single instead of an upload, and the
                // subscriber receives it through onError.
                if (it.data != null) {
                    Timber.d("Session: present")
                    docsDataSource.sendPhotosPassport(it.data.session, params.mainPhoto, params.registrationPhoto)
                } else {
                    Single.error(RuntimeException("Session is null when try to send photos"))
                }
            }


    class Params(
        val mainPhoto: String,
        val registrationPhoto: String
    )
}
