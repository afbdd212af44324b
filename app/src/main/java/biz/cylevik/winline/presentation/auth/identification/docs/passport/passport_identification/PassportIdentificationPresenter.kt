/*
 * Presenter for passport photo identification. On start it restores saved photos that match the
 * view's current state, and it can save photos on request. When the user submits, it uploads the
 * main photo, reloads the extended profile, clears the saved photos and routes the view by the
 * profile's state. Each request runs on WinSchedulers.io, delivers its result on the Android main
 * thread and is added to disposables.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport.passport_identification

import android.net.Uri

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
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

class PassportIdentificationPresenter(
    di: Koin,
    private val sendIdentificationPhotos: SendIdentificationPhotos = di.get(),
    private val clearSavedPhotos: ClearSavedPhotos = di.get(),
    private val savePhotos: SavePhotos = di.get(),
    private val getSavedPhotos: GetSavedPhotos = di.get(),
    private val loadProfile: LoadExtendedProfile = di.get(),
    private val view: View
) : DisposablesPresenter() {

    var photoUri: Uri? = null
    var position = -1

    override fun start() {
        super.start()
        restoreSavedPhotos()
    }

    private fun restoreSavedPhotos() {
        disposables += getSavedPhotos.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { photos ->
                    val currentState = view.getCurrentState()
                    // For example, saved photos with states 1, 2, 2 and a current state of 2 leave
                    // two items, so the button is told a photo exists and both items are restored.
                    val listWithCurrentState = photos.filter {
                        it.state == currentState
                    }
                    Timber.d("Success get, size: ${photos.size}")
                    view.setupDownloadButton(listWithCurrentState.isNotEmpty())

                    if (listWithCurrentState.isNotEmpty()) {
                        view.restorePhotoItems(listWithCurrentState)
                    }
                },
                { Timber.e(it, "Error when get saved photos") }
            )
    }

    /**
     * Success and failure are only logged, and the view is never told the outcome.
     */
    fun savePhotos(photos: List<PhotoEntity>) {
        disposables += savePhotos.execute(SavePhotos.Params(photos))
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { Timber.d("Success save photos, size: ${photos.size}") },
                { Timber.e(it, "Error when save photos") }
            )
    }

    fun sendPhotosPassport(mainPhoto: Uri?) {
        // A null photo is rejected before showLoading, so the view goes straight to the default
        // error dialog.
        if (mainPhoto == null) {
            Timber.d("Some photo path is null")
            view.showDefaultErrorDialog()
            return
        }
        view.showLoading()
        // The profile is loaded only after the upload emits, whatever the result reports. An error
        // in either step reaches the error callback.
        disposables += sendIdentificationPhotos.execute(
            SendIdentificationPhotos.Params.PassportNew(mainPhoto)
        )
            .flatMap { result ->
                loadProfile.execute().map { SendPhotosResultData(result, it) }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val error = it.result.message
                    // On success the content is shown and saved photos are cleared. A failure that
                    // carries a message shows its type, and a failure without one shows the
                    // default dialog.
                    if (it.result.isSuccess) {
                        view.showContent()
                        clearSavedPhotosAndShowResult(it.profile)
                    } else if (error != null) {
                        view.showErrorDialog(error.type)
                    } else {
                        view.showDefaultErrorDialog()
                    }
                },
                {
                    Timber.e(it, "Error when send photos for identification")
                    view.showDefaultErrorDialog()
                }
            )
    }

    private fun clearSavedPhotosAndShowResult(profile: ExtendedProfile) {
        // Navigation waits for the clearing to complete, so if clearing fails, the error is only
        // logged and the screen stays put.
        disposables += clearSavedPhotos.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    view.showIdentificationScreenByState(profile.state, profile.needRequestFio)
                },
                { Timber.e(it, "Error when clear photos") }
            )

    }


    /**
     * Carries the upload result and the profile fetched after it to the main-thread subscriber.
     */
    class SendPhotosResultData(
        val result: SendPhotosResult,
        val profile: ExtendedProfile
    )

    /**
     * Implemented by the screen. getCurrentState supplies the filter for saved photos.
     */
    interface View {
        fun getCurrentState(): Int

        fun restorePhotoItems(photoItems: List<PhotoEntity>)

        fun setupDownloadButton(photoAlreadyExist: Boolean)

        fun showContent()

        fun showDefaultErrorDialog()

        fun showErrorDialog(message: String)

        fun showIdentificationScreenByState(state: Int, needRequestFio: Boolean)

        fun showLoading()
    }
}
