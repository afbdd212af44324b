/*
 * Submits the new password together with the SMS code, phone and birthday from the previous step.
 * On success it logs in with the given login and the new password, then closes the screen. The
 * request runs on the io scheduler, its result reaches the View on the main thread, and the
 * subscription is held in disposables.
 */
package biz.cylevik.winline.presentation.auth.registration2.password_recovery

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.auth.AuthNetworkApi
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.network.responses.RestorePassException
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

class ChangePasswordPresenter(
    di: Koin,
    private val authNetworkApi: AuthNetworkApi = di.get(),
    private val view: View
) : DisposablesPresenter(view) {

    fun changePassword(smsCode: Int, password: String, phone: Long, birthday: Double, login: String) {
        // This method shows no loading state; the view hears from it only on success or error.
        disposables += authNetworkApi.changePassword(smsCode, password, phone, birthday)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // makeLogin gets the password the user typed, not a value from the response,
                    // and runs before the screen closes.
                    view.makeLogin(login, password)
                    view.closeChangePassScreen()
                },
                ::processError
            )
    }

    /**
     * Errors other than RestorePassException go to the view's default error, which leaves the
     * loading state; the screen stays open.
     */
    private fun processError(throwable: Throwable) {
        when (throwable) {
            is RestorePassException -> view.showError(throwable.titleResId, throwable.messageResId)
            else -> view.showDefaultError(DefaultError(throwable))
        }
    }

    interface View : BaseView {

        fun showError(title: Int, message: Int)

        fun closeChangePassScreen()

        fun makeLogin(login: String, password: String)
    }
}
