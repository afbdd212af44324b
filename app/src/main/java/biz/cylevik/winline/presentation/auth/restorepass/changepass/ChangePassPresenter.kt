/*
 * Changes a password over the network and restores saved field state. changePassword runs the
 * request on the IO scheduler and handles the result on the main thread. On success, the view logs
 * in with the login and new password and then closes the screen; on failure, processError decides
 * what is shown. Field state is saved and read back by key through ScreenStateRepository, and each
 * request subscription is added to the inherited disposables.
 */
package biz.cylevik.winline.presentation.auth.restorepass.changepass

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.auth.AuthNetworkApi
import biz.cylevik.winline.data.fields_state.ChangePassScreenData
import biz.cylevik.winline.data.fields_state.ScreenStateRepository
import biz.cylevik.winline.data.network.responses.RestorePassException
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

class ChangePassPresenter(
    di: Koin,
    private val authNetworkApi: AuthNetworkApi = di.get(),
    private val screenStateRepository: ScreenStateRepository = di.get(),
    private val view: View,
) : DisposablesPresenter(view) {

    interface View : BaseView {
        fun closeChangePassScreen()
        fun makeLogin(login: String, password: String)
        fun restoreDataToFields(data: ChangePassScreenData)
        fun showError(title: Int, message: Int)
    }

    fun changePassword(smsCode: Int, password: String, phone: Long, bdate: Double, login: String) {
        val disposable = authNetworkApi
            .changePassword(smsCode, password, phone, bdate)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { view.makeLogin(login, password); view.closeChangePassScreen() },
                { processError(it) },
            )
        disposables += disposable
    }

    fun saveState(data: ChangePassScreenData?, key: String) {
        screenStateRepository.saveFields(data, key)
    }

    fun restoreStateIfNeed(key: String) {
        // The safe cast makes a missing entry, or one of another type, a no-op.
        val screenData = screenStateRepository.restoreFields(key) as? ChangePassScreenData
        screenData?.run(view::restoreDataToFields)
    }

    private fun processError(throwable: Throwable) {
        // Only RestorePassException reaches the view and analytics, with its status sent as the
        // error name. Any other error is dropped with no callback.
        if (throwable is RestorePassException) {
            view.showError(throwable.titleResId, throwable.messageResId)
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                "LK_personal_change_error",
                mapOf("Error Name" to "${throwable.status}"),
            )
        }
    }
}
