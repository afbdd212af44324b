package biz.cylevik.winline.presentation.auth.identification.choose_identification

import android.net.Uri
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.docs.DocsRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.auth.identification.GetSavedPhotos
import biz.cylevik.winline.domain.auth.identification.SavePhotos
import biz.cylevik.winline.domain.docs.PhotoEntity
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin

/**
 * Choice of the identification way: the ways in the order the app settings give, each marked when
 * its web identification is still awaited; starts the state-services (cupis.ident.esia) or bank
 * (cupis.ident.tinkoff) way, or the passport photo way.
 */
class ChooseIdentificationWayPresenter(
    koin: Koin,
    private val appRepository: AppRepository = koin.get(),
    private val docsRepository: DocsRepository = koin.get(),
    private val profileRepository: ProfileRepository = koin.get(),
    private val savePhotos: SavePhotos = koin.get(),
    private val getSavedPhotos: GetSavedPhotos = koin.get(),
    private val view: View
) : DisposablesPresenter(view) {

    interface View : DisposablesPresenter.BaseView {
        fun bindViews(listTypes: List<ResultData>)
        fun showIdentificationCommandError()
        fun openPassportPhotoIdentification(state: Int, photo: Uri)
        fun openChosenIdentification(identificationLink: String, redirectUrl: String, isEsia: Boolean)
    }

    class ResultData(val type: IdentificationWayView.Type, val isAwaitTimeout: Boolean, val sort: Int)

    /** Binds the three ways, sorted by the settings' order (a missing order goes last). */
    fun getAppSettings() {
        disposables += Single.zip(
            appRepository.getAppSettings(),
            profileRepository.getShortProfile()
        ) { settings, profile -> settings to profile.data?.digitsLogin }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (settings, login) ->
                val sort = settings.general?.settings?.identificationSort
                val (esiaAwait, tinkoffAwait) =
                    if (login != null) appRepository.isAwaitIdentification(login) else false to false
                val list = listOf(
                    ResultData(IdentificationWayView.Type.GOSUSLUGI, esiaAwait, sort?.esia ?: Int.MAX_VALUE),
                    ResultData(IdentificationWayView.Type.PASSPORT, false, sort?.docs ?: Int.MAX_VALUE),
                    ResultData(IdentificationWayView.Type.TINKOFF_ID, tinkoffAwait, sort?.tinkoff ?: Int.MAX_VALUE)
                ).sortedBy { it.sort }
                view.bindViews(list)
            }, { Timber.e(it, "Error when load app settings") })
    }

    /** On the first opening, a passport photo taken before the app was closed is taken up again. */
    fun restorePhotoIfNeed(isFirstOpen: Boolean) {
        if (!isFirstOpen) return
        disposables += getSavedPhotos.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ photos ->
                photos.firstOrNull { it.position == PHOTO_POSITION }?.let {
                    view.openPassportPhotoIdentification(it.state, it.photoUri)
                }
            }, { Timber.e(it, "Error when restore photo") })
    }

    /** Keeps the passport photo, then opens its sending screen for the profile's state. */
    fun savePhoto(photo: Uri) {
        disposables += profileRepository.getExtendedProfile()
            .map { it.data?.state ?: -1 }
            .flatMap { state ->
                savePhotos.execute(SavePhotos.Params(listOf(PhotoEntity(PHOTO_POSITION, photo, state))))
                    .toSingleDefault(state)
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                view.openPassportPhotoIdentification(state, photo)
            }, { Timber.e(it, "Error when save photo") })
    }

    fun sendGosuslugiCommand() {
        disposables += docsRepository.sendGosuslugiIdentificationCommand()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val url = it.response.url
                if (it.isSuccess && !url.isNullOrBlank()) {
                    view.openChosenIdentification(url, it.response.redirectUrl.orEmpty(), true)
                } else {
                    view.showIdentificationCommandError()
                }
            }, {
                Timber.e(it, "Error when send esia command")
                view.showIdentificationCommandError()
            })
    }

    fun sendTinkoffCommand() {
        disposables += docsRepository.sendTinkoffIdentificationCommand()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val url = it.response.url
                if (it.isSuccess && !url.isNullOrBlank()) {
                    view.openChosenIdentification(url, it.response.redirectUrl.orEmpty(), false)
                } else {
                    view.showIdentificationCommandError()
                }
            }, {
                Timber.e(it, "Error when send tinkoff command")
                view.showIdentificationCommandError()
            })
    }

    private companion object {
        const val PHOTO_POSITION = 0
    }
}
