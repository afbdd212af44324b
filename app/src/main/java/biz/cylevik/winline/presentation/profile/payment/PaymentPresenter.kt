package biz.cylevik.winline.presentation.profile.payment

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.fields_state.ScreenStateRepository
import biz.cylevik.winline.data.fields_state.PaymentScreenData
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * Payments screen (cash in / cash out tabs): shows the settings' payments alert on opening and
 * keeps the screen's fields across recreation.
 */
class PaymentPresenter(
    di: Koin,
    private val view: View,
    private val appRepository: AppRepository = di.get(),
    private val screenStateRepository: ScreenStateRepository = di.get(),
) : DisposablesPresenter(view) {

    override fun start() {
        super.start()
        showInitAlert()
    }

    /**
     * The alert comes from the settings texts (the general ones, or the android ones when the
     * general block has none); "first showing" is true until it has been shown once in this run.
     */
    private fun showInitAlert() {
        disposables += appRepository.getAppSettings()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ settings ->
                val alert = settings.general?.texts?.payments?.initAlert
                    ?: settings.android?.texts?.payments?.initAlert
                    ?: return@subscribe
                val title = alert.title.orEmpty()
                val content = alert.content.orEmpty()
                if (title.isBlank() && content.isBlank()) return@subscribe
                val firstShowing = appRepository.isFirstPaymentPopupShow()
                appRepository.setPaymentPopupShown()
                view.showPopup(title, content, alert.display.orEmpty(), firstShowing)
            }, { it.printStackTrace() })
    }

    fun saveState(data: PaymentScreenData, key: String) {
        screenStateRepository.saveFields(data, key)
    }

    interface View : DisposablesPresenter.BaseView {
        fun showPopup(title: String, content: String, display: String, firstShowing: Boolean)
    }
}
