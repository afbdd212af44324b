/*
 * Runs the phone step of password recovery: it reads the last saved SMS-request time, works out a
 * resend countdown, checks the user with the network, then sends the view to an SMS screen or a
 * birthday screen. Work runs on the IO scheduler, results arrive on the main thread, and the
 * subscription is kept in the inherited disposables.
 */
package biz.cylevik.winline.presentation.auth.registration2.password_recovery

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.auth.AuthNetworkApi
import biz.cylevik.winline.data.network.responses.RestorePassException
import biz.cylevik.winline.data.registration.RegistrationRepository
import biz.cylevik.winline.domain.auth.RestorePass
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

class ChangePasswordInputPhonePresenter(
    di: Koin,
    private val registrationRepository: RegistrationRepository = di.get(),
    private val authNetworkApi: AuthNetworkApi = di.get(),
    private val view: View
) : DisposablesPresenter(null) {


    fun sendPhone(phoneNumber: String) {
        view.showLoading()
        disposables += registrationRepository.getRestorePassSmsCodeDate()
            .flatMap { date ->
                // Seconds left until a new SMS code may be requested
                val now = System.currentTimeMillis() / 1000
                // Both values are in seconds: if the saved date is 20 seconds old, time is 40 and
                // the date stays; at 60 or more, the countdown restarts at 60 and now is saved.
                val diff = now - date
                val time: Long
                if (diff < 60L) {
                    time = 60L - diff
                } else {
                    time = 60L
                    registrationRepository.saveRestorePassSmsCodeDate(now)
                }
                // Drops the first character and parses the rest as a number; a failed parse throws
                // inside flatMap, so it reaches processError and the generic error.
                authNetworkApi.checkUserDataToRestorePass(phoneNumber.substring(1).toLong())
                    .map {
                        RestorePassResult(time = time, restorePass = it)
                    }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.showContent()
                // Zero leads to the SMS screen with the countdown; any other value leads to the
                // birthday screen, which gets no time.
                if (it.restorePass.showingBirthday.toInt() == 0) {
                    view.showSmsScreen(phoneNumber, it.time)
                } else {
                    view.showBirthdayScreen(phoneNumber)
                }

            }, {
                processError(it)
            })
    }

    private fun processError(throwable: Throwable) {
        // Only this exception carries title and message resource ids for the view.
        if (throwable is RestorePassException) {
            view.showValidateUserDataError(throwable.titleResId, throwable.messageResId)
        } else {
            view.showError()
        }
    }

    interface View {
        fun showLoading()
        fun showContent()
        fun showError()
        fun showDefaultError()
        fun showValidateUserDataError(title: Int, message: Int)
        fun showSmsScreen(phoneNumber: String, startTime: Long)
        fun showBirthdayScreen(phoneNumber: String)
    }

    /**
     * Bundles the countdown with the network response so the subscriber receives both.
     */
    class RestorePassResult(
        val time: Long,
        val restorePass: RestorePass
    )
}
