/*
 * Uploads the selfie with the passport using the session from the short profile. The upload is
 * chained after the profile request with flatMap, so it only starts once the profile is available.
 */
package biz.cylevik.winline.domain.docs

import biz.cylevik.base.SingleUseCase
import biz.cylevik.winline.domain.profile.ProfileDataSource
import io.reactivex.Single
import timber.log.Timber

class SendSelfieWithPassport(
    private val profileDataSource: ProfileDataSource,
    private val docsDataSource: DocsDataSource
) : SingleUseCase<SendPhotosResult, SendSelfieWithPassport.Params>() {

    override fun execute(params: Params): Single<SendPhotosResult> =
        profileDataSource.getShortProfile()
            .flatMap {
                // With no profile data, the chain ends in a RuntimeException, and no upload is
                // attempted.
                if (it.data != null) {
                    Timber.d("Session: present")
                    docsDataSource.sendSelfieWithPassport(it.data.session, params.selfieWithPassport)
                } else {
                    Single.error(RuntimeException("Session is null when try to send photos"))
                }
            }


    class Params(
        val selfieWithPassport: String
    )
}
