/*
 * Runs the selfie step of passport identification. On start it reloads saved photos and shows only
 * those whose state matches the view's current state. It lets the view save its photo list and
 * sends the selfie. Sending uploads the photo, then reloads the profile on the io scheduler. Back
 * on the main thread it logs an analytics event and either reports an error or clears the saved
 * photos before choosing the next screen from the new profile and the caller's old state. Each
 * subscription is passed to plusAssign from DisposablesPresenter, and results reach the screen
 * only through View.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport.passport_identification.selfie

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
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.koin.core.Koin

class IdentificationSelfiePresenter(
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

    /**
     * Saved photos are filtered by the view's current state. For example, with saved states 10, 30
     * and 30 and a current state of 30, two items are restored and the download button is enabled.
     * With no match, the button is disabled and restorePhotoItems is not called.
     */
    private fun restoreSavedPhotos() {
        plusAssign(
            getSavedPhotos.execute()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ photoList ->
                    Timber.d("Success get, size: ${photoList.size}")
                    // The state is read when the result arrives on the main thread, not when
                    // start() was called.
                    val currentState = view.currentState
                    val photoEntity = photoList
                        .filter { it.state == currentState }
                    view.setupDownloadButton(photoEntity.isNotEmpty())
                    if (photoEntity.isNotEmpty()) {
                        view.restorePhotoItems(photoEntity)
                    }
                }, { error -> Timber.e(error, "Error when get saved photos") })
        )
    }

    /**
     * Saving runs in the background. Success and failure are only logged, and the view is never
     * told about either.
     */
    fun savePhotos(photoList: List<PhotoEntity>) {
        plusAssign(
            savePhotos.execute(SavePhotos.Params(photoList))
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Timber.d("Success save photos, size: ${photoList.size}")
                }, { error ->
                    Timber.e(error, "Error when save photos")
                })
        )
    }

    fun sendPhotosPassport(selfiePhoto: Uri?, oldState: Int) {
        // A missing selfie shows the default error before showLoading runs, so no loading
        // indicator is shown and no request is made.
        if (selfiePhoto == null){
            Timber.d("Some photo path is null")
            view.showDefaultErrorDialog()
            return
        }

        view.showLoading()

        val params = SendIdentificationPhotos.Params.Selfie(selfiePhoto)

        // The profile load starts only after the upload emits, whether or not the upload
        // succeeded. An error in either step goes to the single error handler below.
        plusAssign(
            sendIdentificationPhotos.execute(params)
                .flatMap { result ->
                    loadProfile.execute()
                        .map { profile ->
                            SendPhotosResultData(
                                result,
                                profile
                            )
                        }
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result.result.isSuccess) {
                        AnalyticsUtils.sendGlobalMyTrackerEvent("Identy_laststep_selfie_success")
                        view.showContent()
                        clearSavedPhotosAndShowResult(result.profile, oldState)
                    } else {
                        AnalyticsUtils.sendGlobalMyTrackerEvent("Identy_laststep_error")
                        // A server message leads to showErrorDialog with its type. Without one,
                        // the default dialog is shown.
                        result.result.message?.let { error -> view.showErrorDialog(error.type) }
                            ?: kotlin.run { view.showDefaultErrorDialog() }
                    }
                }, { error ->
                    AnalyticsUtils.sendGlobalMyTrackerEvent("Identy_laststep_error")
                    Timber.e(error, "Error when send photos for identification")
                    view.showDefaultErrorDialog()
                })
        )
    }

    /**
     * The next screen is chosen only after clearing succeeds. If clearing fails, the error is
     * logged and no navigation happens.
     */
    private fun clearSavedPhotosAndShowResult(profile: ExtendedProfile, oldState: Int) {
        plusAssign(
            clearSavedPhotos.execute()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // With an old state of 30 and a profile state of 30, the main screen opens. If
                    // the profile state has changed, for example to 40, the identification screen
                    // for 40 opens with the profile's needRequestFio flag. For any other old
                    // state, the callNow output state picks between the wait screen and the main
                    // screen.
                    if (oldState == 30) {
                        if (profile.state == oldState) {
                            view.showMainScreen()
                        } else {
                            view.showIdentificationScreenByState(
                                profile.state,
                                profile.needRequestFio
                            )
                        }
                    } else {
                        if (profile.callNow.outputState == ExtendedProfile.CallNow.OutputState.NOT_GRANTED_DOCS_CHECK_V3) {
                            view.showIdentificationWaitScreen()
                        } else {
                            view.showMainScreen()
                        }
                    }
                }, { error ->
                    Timber.e(error, "Error when clear photos")
                })
        )
    }

    /**
     * The screen implements this interface and receives every result and navigation step through
     * it. currentState is read back when saved photos are filtered.
     */
    interface View {
        fun setupDownloadButton(photoAlreadyExist: Boolean)
        fun restorePhotoItems(photoItems: List<PhotoEntity>)
        val currentState: Int
        fun showLoading()
        fun showIdentificationScreenByState(state: Int, needRequestFio: Boolean)
        fun showIdentificationWaitScreen()
        fun showContent()
        fun showErrorDialog(message: String)
        fun showDefaultErrorDialog()
        fun showMainScreen()
    }

    /**
     * This pairs the upload result with the reloaded profile so that one subscriber can see both.
     */
    class SendPhotosResultData(val result: SendPhotosResult, val profile: ExtendedProfile)
}
