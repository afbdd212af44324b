/*
 * Drives the passport-with-selfie identification screen with RxJava: start reloads saved photos
 * along with the auth state, savePhotos persists the list, and sendPhotosPassport uploads both
 * images, then loads the extended profile before reporting. Work runs on the io scheduler, results
 * arrive on the Android main thread, and each subscription is added to the inherited disposables.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport.new_passport_with_face

import android.net.Uri

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.domain.auth.identification.ClearSavedPhotos
import biz.cylevik.winline.domain.auth.identification.GetSavedPhotos
import biz.cylevik.winline.domain.auth.identification.SavePhotos
import biz.cylevik.winline.domain.docs.PhotoEntity
import biz.cylevik.winline.domain.docs.SendIdentificationPhotos
import biz.cylevik.winline.domain.docs.SendPhotosResult
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.LoadExtendedProfile
import biz.cylevik.winline.presentation.utils.WinSchedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.koin.core.Koin

/**
 * Each use case defaults to a Koin lookup that runs only when no argument is passed, so callers
 * can supply their own instances.
 */
class IdentificationPassportWithFacePresenter(
    di: Koin,
    private val sendIdentificationPhotos: SendIdentificationPhotos = di.get(),
    private val savePhotos: SavePhotos = di.get(),
    private val getSavedPhotos: GetSavedPhotos = di.get(),
    private val clearSavedPhotos: ClearSavedPhotos = di.get(),
    private val loadProfile: LoadExtendedProfile = di.get(),
    private val authRepository: AuthRepository = di.get(),
    private val view: View
) : DisposablesPresenter(view) {

    var photoUri: Uri? = null
    var position = -1

    override fun start() {
        super.start()

        restoreSavedPhotos()
    }

    interface View : BaseView {
        /**
         * First is the saved photo list, second the auth repository's isAuth value.
         */
        fun restorePhotoItems(data: Pair<List<PhotoEntity>, Boolean>)
        fun showLoading()
        fun showContent()
        fun showIdentificationWaitScreen()

        fun showDefaultErrorDialog()
        fun showErrorDialog(message: String?)
    }

    fun savePhotos(photos: List<PhotoEntity>) {
        // The view is not told the outcome, because success and failure are only logged.
        disposables += savePhotos
            .execute(SavePhotos.Params(photos))
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("Success save photos, size: ${photos.size}")
            }, {
                Timber.e(it, "Error when save photos")
            })
    }

    fun sendPhotosPassport(mainPhoto: Uri?, selfiePhoto: Uri?) {
        // Both URIs are required, and if either is null no request is made and the default error
        // dialog appears.
        if (mainPhoto != null && selfiePhoto != null) {
            view.showLoading()

            disposables += sendIdentificationPhotos
                .execute(SendIdentificationPhotos.Params.PassportWithSelfie(mainPhoto, selfiePhoto))
                .flatMap { result -> loadProfile.execute().map { SendPhotosResultData(result, it) } }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.result.isSuccess) {
                        // The wait screen appears only once clearing finishes, and if clearing
                        // fails it is just logged, so the view stays on content.
                        clearSavedPhotosAndShowResult()
                        view.showContent()
                    } else {
                        // A failure message's type is shown, and a null message falls back to the
                        // default dialog.
                        it.result.message?.let { message ->
                            view.showErrorDialog(message.type)
                        } ?: view.showDefaultErrorDialog()
                    }
                }, {
                    Timber.e(it, "Error when send photos for identification")
                    view.showDefaultErrorDialog()
                })
        } else {
            Timber.d("Some photo path is null")
            view.showDefaultErrorDialog()
        }
    }

    private fun restoreSavedPhotos() {
        disposables += getSavedPhotos.execute()
            .subscribeOn(WinSchedulers.io)
            .flatMap { photos -> authRepository.isAuth().map { Pair(photos, it) } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.restorePhotoItems(it) }, {
                Timber.e(it, "Error when get saved photos")
            })
    }

    private fun clearSavedPhotosAndShowResult() {
        disposables += clearSavedPhotos.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.showIdentificationWaitScreen()
            }, {
                Timber.e(it, "Error when clear photos")
            })
    }

    class SendPhotosResultData(
        val result: SendPhotosResult,
        val profile: ExtendedProfile
    )
}
