/*
 * Uploads identification photos in one Rx chain. It first fetches the short profile to get its
 * session, then picks the repository upload call that matches the Params subtype. It then updates
 * the extended profile cache with the returned state values and maps the response to
 * SendPhotosResult. Each Params subtype names the photo Uris that belong to one upload kind.
 */
package biz.cylevik.winline.domain.docs

import android.net.Uri

import biz.cylevik.base.Timber
import biz.cylevik.winline.data.docs.DocsRepository
import biz.cylevik.winline.data.profile.ProfileRepository

import io.reactivex.rxjava3.core.Single

class SendIdentificationPhotos(
    private val profileRepository: ProfileRepository,
    private val docsRepository: DocsRepository
) {
    fun execute(params: Params): Single<SendPhotosResult> {
        // The profile is fetched first because every upload call needs its session, and the upload
        // starts only after this Single emits.
        return profileRepository.getShortProfile()
            .flatMap { shortProfile ->
                if (shortProfile.data != null) {
                    Timber.d("Session: ${shortProfile.data!!.session}")
                    // The when is an exhaustive expression over the sealed Params, so a new
                    // subtype needs its own branch here; each branch returns the repository's
                    // Single.
                    when (params) {
                        is Params.PassportNew -> docsRepository.sendPassportNew(
                            session = shortProfile.data!!.session,
                            mainPhoto = params.mainPhoto
                        )
                        is Params.PassportOld -> docsRepository.sendPassportOld(
                            session = shortProfile.data!!.session,
                            mainPhoto = params.mainPhoto,
                            registrationPhoto = params.registrationPhoto
                        )
                        is Params.PassportWithSelfie -> docsRepository.sendPassportWithSelfie(
                            session = shortProfile.data!!.session,
                            mainPhoto = params.mainPhoto,
                            selfiePhoto = params.selfieWithPassport
                        )
                        is Params.Selfie -> docsRepository.sendSelfie(
                            session = shortProfile.data!!.session,
                            selfieWithPassport = params.selfieWithPassport
                        )
                    }
                } else {
                    // A profile without data fails the whole chain with this error, and nothing is
                    // sent.
                    Single.error(RuntimeException("Session is null when try to send photos"))
                }
            }
            .map {
                // The cache update runs inside map, so it happens on the emitting thread before
                // the mapped result reaches subscribers.
                profileRepository.updateExtendedProfileCache(it.state, it.stateOut, null)
                it.toSendPhotosResult()
            }
    }

    sealed class Params {
        class PassportNew(val mainPhoto: Uri) : Params()

        /**
         * @param mainPhoto Фотография страницы паспорта с указанием имени
         * @param registrationPhoto Фотография страницы с указанием адреса регистрации
         */
        class PassportOld(val mainPhoto: Uri, val registrationPhoto: Uri) : Params()

        /**
         * @param mainPhoto Фотография страницы паспорта с указанием имени
         * @param selfieWithPassport Фотография лица с паспортом
         */
        class PassportWithSelfie(val mainPhoto: Uri, val selfieWithPassport: Uri) : Params()
        class Selfie(val selfieWithPassport: Uri) : Params()
    }
}
