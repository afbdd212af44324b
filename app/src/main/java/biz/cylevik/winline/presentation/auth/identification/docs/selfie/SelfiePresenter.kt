/*
 * Presenter for a selfie-with-passport identification step. On start it loads previously saved
 * photo entities and hands them to the view. It also lets the view save or clear them, and it
 * sends one selfie Uri for identification. After sending, it loads the extended profile. On
 * success it clears the saved photos and then tells the view which identification screen to show.
 * Every use case runs on WinSchedulers.io, results are observed on the Android main thread, and
 * each subscription is added to the inherited disposables.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.selfie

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

class SelfiePresenter(
    di: Koin,
    private val sendIdentificationPhotos: SendIdentificationPhotos = di.get(),
    private val clearSavedPhotos: ClearSavedPhotos = di.get(),
    private val savePhotos: SavePhotos = di.get(),
    private val getSavedPhotos: GetSavedPhotos = di.get(),
    private val loadProfile: LoadExtendedProfile = di.get(),
    private val view: SelfiePresenter.View
) : DisposablesPresenter() {

    var photoUri: Uri? = null
    var position = -1

    override fun start() {
        super.start()
        // Restoring is tied to start, so photos reappear each time the presenter is started.
        restoreSavedPhotos()
    }

    private fun restoreSavedPhotos() {
        disposables.plusAssign(
            getSavedPhotos.execute()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Timber.d("Success get, size: ${it.size}")
                    // An empty list leaves the view untouched rather than restoring zero items.
                    if (it.isNotEmpty()) {
                        view.restorePhotoItems(it)
                    }
                }, {
                    Timber.e(it, "Error when get saved photos")
                })
        )
    }

    /**
     * Both success and failure are only logged, so the user gets no feedback if saving fails.
     */
    fun savePhotos(photos: List<PhotoEntity>) {
        disposables.plusAssign(
            savePhotos.execute(SavePhotos.Params(photos))
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Timber.d("Success save photos, size: ${photos.size}")
                }, {
                    Timber.e(it, "Error when save photos")
                })
        )
    }

    fun clearSavedPhotos() {
        disposables.plusAssign(
            clearSavedPhotos.execute()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Timber.d("Success clear")
                }, {
                    Timber.e(it, "Error when clear photos")
                })
        )
    }

    fun sendSelfieWithPassport(selfieWithPassportPhoto: Uri?) {
        // A null Uri returns before showLoading, so no matching showContent is needed on this
        // path.
        if (selfieWithPassportPhoto == null) {
            Timber.d("Some photo path is null")
            view.showDefaultErrorDialog()
            return
        }
        view.showLoading()
        val selfie = SendIdentificationPhotos.Params.Selfie(selfieWithPassportPhoto)
        // The profile is loaded only after the send emits, whether or not the result reports
        // success. A failure in either step goes to the single error handler.
        disposables.plusAssign(
            sendIdentificationPhotos.execute(selfie)
                .flatMap { result ->
                    loadProfile.execute()
                        .map { profile ->
                            SendPhotosResultData(result, profile)
                        }
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    // Runs after the success or error callback, so the loading state ends on both
                    // paths. Navigation in clearSavedPhotosAndShowResult is asynchronous and
                    // happens later.
                    view.showContent()
                }
                .subscribe({ data ->
                    if (data.result.isSuccess) {
                        clearSavedPhotosAndShowResult(data.profile)
                        AnalyticsUtils.sendMyTrackerEvent("Identi_selfie_success")
                    } else {
                        AnalyticsUtils.sendMyTrackerEvent("Identi_selfie_error")
                        AnalyticsUtils.sendGlobalMyTrackerEvent(
                            "Identy_selfie_error",
                            mapOf("Error Name" to (data.result.message?.code ?: -1).toString())
                        )
                        // With a message, its type string drives the dialog. Without one, the
                        // default dialog is shown.
                        data.result.message?.let {
                            view.showErrorDialog(it.type)
                        } ?: view.showDefaultErrorDialog()
                    }
                }, {
                    Timber.e(it, "Error when send photos for identification")
                    view.showDefaultErrorDialog()
                })
        )
    }

    /**
     * Navigation waits for the clear to succeed. If clearing fails, the error is only logged and
     * the view stays on this screen.
     */
    private fun clearSavedPhotosAndShowResult(profile: ExtendedProfile) {
        disposables.plusAssign(
            clearSavedPhotos.execute()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.showIdentificationScreenByState(profile.state, profile.needRequestFio)
                }, {
                    Timber.e(it, "Error when clear photos")
                })
        )
    }

    /**
     * Pairs the send result with the freshly loaded profile so the subscriber can decide both the
     * outcome and the next screen.
     */
    class SendPhotosResultData(
        val result: SendPhotosResult,
        val profile: ExtendedProfile
    )

    /**
     * Callbacks are invoked on the main thread, because every chain above observes on
     * AndroidSchedulers.mainThread().
     */
    interface View {
        fun restorePhotoItems(photoItems: List<PhotoEntity>)
        fun showLoading()
        fun showContent()
        fun showErrorDialog(message: String)
        fun showDefaultErrorDialog()
        fun showIdentificationScreenByState(state: Int, needRequestFio: Boolean)
    }
}
