/*
 * Runs the passport photo step of identification. On start it reads previously saved photos, pairs
 * them with the auth flag and hands both to the view. The view can persist or clear photos at any
 * time. Sending uploads the main and registration photos, then loads the extended profile; on
 * success it clears saved photos before asking the view to open the screen matching the profile
 * state. Each chain subscribes on WinSchedulers.io, delivers on the Android main thread and is
 * added to the inherited disposables.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport.new_passport_photos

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
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.koin.core.Koin

class IdentificationPassportPhotosPresenter(
    di: Koin,
    private val sendIdentificationPhotos: SendIdentificationPhotos = di.get(),
    private val savePhotos: SavePhotos = di.get(),
    private val getSavedPhotos: GetSavedPhotos = di.get(),
    private val clearSavedPhotos: ClearSavedPhotos = di.get(),
    private val loadProfile: LoadExtendedProfile = di.get(),
    private val authRepository: AuthRepository = di.get(),
    private val view: View
) : DisposablesPresenter(view) {

    var position: Int = -1
    var photoUri: Uri? = null

    override fun start() {
        super.start()
        // Every call to start re-reads saved photos, so the view is refilled with whatever was
        // persisted earlier.
        restoreSavedPhotos()
    }

    /**
     * The result is only logged; a failed save never reaches the view.
     */
    fun savePhotos(photos: List<PhotoEntity>) {
        disposables += savePhotos.execute(SavePhotos.Params(photos))
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("Success save photos, size: ${photos.size}")
            }, {
                Timber.e(it, "Error when save photos")
            })
    }

    fun sendPhotosPassport(mainPhoto: Uri?, registrationPhoto: Uri?) {
        // Both photos are required. If either is null the error dialog appears and no loading
        // state is shown.
        if (mainPhoto == null || registrationPhoto == null) {
            Timber.d("Some photo path is null")
            view.showDefaultErrorDialog()
            return
        }

        view.showLoading()
        val params = SendIdentificationPhotos.Params.PassportOld(
            mainPhoto = mainPhoto,
            registrationPhoto = registrationPhoto,
        )
        // The profile is loaded after any emitted send result, success or not. An error in either
        // the upload or the profile load goes to the error consumer and shows the default dialog.
        disposables += sendIdentificationPhotos.execute(params)
            .flatMap { result ->
                loadProfile.execute()
                    .map { SendPhotosResultData(result, it) }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resultData ->
                if (resultData.result.isSuccess) {
                    AnalyticsUtils.sendMyTrackerEvent("Identi_mainphoto_success")
                    AnalyticsUtils.sendMyTrackerEvent("Identi_address_success")
                    // Navigation waits for the asynchronous clear to finish, while showContent
                    // below runs at once. If the clear fails, the error is only logged and no
                    // navigation happens.
                    clearSavedPhotosAndShowResult(resultData.profile)
                    view.showContent()
                } else {
                    AnalyticsUtils.sendMyTrackerEvent("Identi_mainphoto_error")
                    AnalyticsUtils.sendMyTrackerEvent("Identi_address_error")
                    // A null message is reported as code -1, so the event carries "-1" as its
                    // Error Name.
                    AnalyticsUtils.sendGlobalMyTrackerEvent(
                        "Identy_p1_load_error",
                        mapOf("Error Name" to (resultData.result.message?.code ?: -1).toString())
                    )
                    AnalyticsUtils.sendGlobalMyTrackerEvent(
                        "Identy_p2_load_error",
                        mapOf("Error Name" to (resultData.result.message?.code ?: -1).toString())
                    )

                    // The server-provided message type is preferred over the generic dialog.
                    if (resultData.result.message != null) {
                        view.showErrorDialog(resultData.result.message!!.type)
                    } else {
                        view.showDefaultErrorDialog()
                    }
                }
            }, {
                Timber.e(it, "Error when send photos for identification")
                view.showDefaultErrorDialog()
            })
    }

    private fun restoreSavedPhotos() {
        disposables += getSavedPhotos.execute()
            .subscribeOn(WinSchedulers.io)
            .flatMap { photos ->
                authRepository.isAuth()
                    .map { photos to it }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.restorePhotoItems(it)
            }, {
                Timber.e(it, "Error when get saved photos")
            })
    }

    /**
     * This public clear only logs its outcome and leaves the view untouched, unlike the clear used
     * after a successful send.
     */
    fun clearSavedPhotos() {
        disposables += clearSavedPhotos.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("Success clear")
            }, {
                Timber.e(it, "Error when clear photos")
            })
    }

    /**
     * The profile captured from the send chain supplies the state and needRequestFio flag used for
     * navigation.
     */
    private fun clearSavedPhotosAndShowResult(profile: ExtendedProfile) {
        disposables += clearSavedPhotos.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.showIdentificationScreenByState(profile.state, profile.needRequestFio)
            }, {
                Timber.e(it, "Error when clear photos")
            })
    }

    /**
     * Carries the send result and the freshly loaded profile through a single Rx chain, so the
     * subscriber can read both.
     */
    class SendPhotosResultData(
        val result: SendPhotosResult,
        val profile: ExtendedProfile,
    )

    interface View : DisposablesPresenter.BaseView {

        /**
         * The first value holds the saved photos and the second tells whether the user is
         * authenticated.
         */
        fun restorePhotoItems(data: Pair<List<PhotoEntity>, Boolean>)

        fun showContent()

        fun showLoading()

        fun showErrorDialog(message: String)

        fun showDefaultErrorDialog()

        fun showIdentificationScreenByState(state: Int, needRequestFio: Boolean)
    }
}
