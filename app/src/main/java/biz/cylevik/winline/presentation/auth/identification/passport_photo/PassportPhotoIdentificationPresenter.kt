/*
 * Sends the user's passport photo for identification and also saves a chosen photo locally,
 * reporting upload progress and outcome to the View. Work runs on WinSchedulers.io and results
 * arrive on the Android main thread. Each subscription is added to the inherited disposables.
 */
package biz.cylevik.winline.presentation.auth.identification.passport_photo

import android.net.Uri

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.domain.auth.identification.ClearSavedPhotos
import biz.cylevik.winline.domain.auth.identification.SavePhotos
import biz.cylevik.winline.domain.docs.PhotoEntity
import biz.cylevik.winline.domain.docs.SendIdentificationPhotos
import biz.cylevik.winline.presentation.utils.WinSchedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.koin.core.Koin

class PassportPhotoIdentificationPresenter(
    di: Koin,
    private val state: Int,
    private val sendIdentificationPhotos: SendIdentificationPhotos =
        di.get(),
    private val clearSavedPhotos: ClearSavedPhotos = di.get(),
    private val savePhotos: SavePhotos = di.get(),
    private val view: View
) : DisposablesPresenter() {

    fun sendPhoto(photo: Uri?) {

        // A null photo returns quietly, before the loading state is shown.
        if (photo == null) {
            return
        }

        view.showLoading()

        val params = SendIdentificationPhotos.Params.PassportNew(photo)
        // Saved photos are cleared only after the upload succeeds, so a failure leaves them in
        // place. An error from either step reaches the error branch.
        sendIdentificationPhotos.execute(params)
            .flatMapCompletable { clearSavedPhotos.execute() }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.onSuccess()
            }, {
                // The main content is restored first because showLoading was called before the
                // request.
                view.showMain()
                view.showUploadError()
            }).also {
                disposables += it
            }
    }

    fun savePhoto(photo: Uri) {
        // The photo is wrapped as a one-item list tagged with this presenter's state.
        val photoEntity = listOf(
            PhotoEntity(0, photo, state)
        )

        val params = SavePhotos.Params(items = photoEntity)

        // Both outcomes are swallowed, so the View gets no feedback from a local save.
        savePhotos.execute(params)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {}).also { disposables += it }
    }

    interface View {
        fun showLoading()
        fun showMain()
        fun onSuccess()
        fun showUploadError()
    }
}
