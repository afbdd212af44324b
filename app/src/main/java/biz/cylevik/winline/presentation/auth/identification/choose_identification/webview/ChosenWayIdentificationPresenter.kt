package biz.cylevik.winline.presentation.auth.identification.choose_identification.webview

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * Web identification (state services or bank): gives the screen the settings that tell when the
 * page flow is complete and records that the user now awaits the result.
 */
class ChosenWayIdentificationPresenter(
    di: Koin,
    private val appRepository: AppRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val view: View
) : DisposablesPresenter(view) {

    interface View : DisposablesPresenter.BaseView {
        fun loadUrl(appSettings: AppSettingsResponse)
    }

    override fun start() {
        super.start()
        disposables += appRepository.getAppSettings()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::loadUrl) {
                Timber.e(it, "Error when load app settings")
                view.showDefaultError(DefaultError(it))
            }
    }

    /** The chosen way is marked as awaited for the signed-in user until the settings' timeout. */
    fun setAwaitIdentification(isEsia: Boolean) {
        disposables += profileRepository.getShortProfile()
            .subscribeOn(WinSchedulers.io)
            .subscribe({ profile ->
                profile.data?.digitsLogin?.let { appRepository.setAwaitIdentification(it, isEsia) }
            }, { Timber.e(it, "Error when save await identification") })
    }
}
