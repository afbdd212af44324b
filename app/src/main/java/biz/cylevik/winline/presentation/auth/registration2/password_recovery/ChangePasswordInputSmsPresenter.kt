/*
 * Runs the SMS-code step of password recovery: each request goes to AuthNetworkApi on the io
 * scheduler, and its result comes back to the View on the Android main thread. resendCode asks the
 * server to resend the code, records when it was sent in RegistrationRepository and starts the
 * View's timer. checkSmsCode sends the entered code and, on success, passes login, code, phone and
 * birthday to the View to open the password change. Both subscriptions are handed to the
 * DisposablesPresenter through plusAssign, and both send failures to processError.
 */
package biz.cylevik.winline.presentation.auth.registration2.password_recovery

import androidx.annotation.StringRes
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.auth.AuthNetworkApi
import biz.cylevik.winline.data.network.responses.RestorePassException
import biz.cylevik.winline.data.registration.RegistrationRepository
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import org.koin.core.Koin

class ChangePasswordInputSmsPresenter(
        di: Koin,
        private val registrationRepository: RegistrationRepository = di.get(),
        private val authNetworkApi: AuthNetworkApi = di.get(),
        private val view: View
) : DisposablesPresenter() {

    fun resendCode(phone: String, birthday: LocalDate?) {
        plusAssign(
                authNetworkApi.checkUserDataToRestorePass(phone.toLong())
                        .subscribeOn(WinSchedulers.io)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Stores the send time in whole epoch seconds, so 5500 ms is saved as
                            // 5.
                            registrationRepository.saveRestorePassSmsCodeDate(System.currentTimeMillis() / 1000)
                            view.startResendTimer()
                        }, ::processError)
        )
    }

    fun checkSmsCode(code: String, phone: String, birthdayDate: LocalDate?) {
        // A null birthday stays null here and is sent as 0.0 below.
        val unixTime = birthdayDate?.convertDateToSeconds()
        // toInt throws NumberFormatException on a non-numeric code, before any request is made.
        val smsCode = code.toInt()
        // Drops the first character before parsing, so "+100" becomes 100, and this same value is
        // later passed to openChangePass.
        val phoneResult = phone.substring(1).toLong()
        plusAssign(
                authNetworkApi.checkSmsCode(
                        phoneResult,
                        unixTime ?: 0.0,
                        smsCode
                )
                        .subscribeOn(WinSchedulers.io)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            view.openChangePass(
                                    login = it.login,
                                    smsCode = smsCode,
                                    phone = phoneResult,
                                    birthday = unixTime ?: 0.0
                            )
                        }, ::processError)
        )
    }

    /**
     * Uses midnight of the date in UTC, so 1970-01-02 gives 86400.0.
     */
    private fun LocalDate.convertDateToSeconds() =
            ZonedDateTime.of(
                    LocalDateTime.of(this, LocalTime.MIDNIGHT),
                    ZoneId.of("UTC")
            ).toEpochSecond().toDouble()

    /**
     * The input is marked as erroneous on every failure, but only a RestorePassException also
     * shows its title and message resources.
     */
    private fun processError(throwable: Throwable) {
        view.setErrorInputState()
        when (throwable) {
            is RestorePassException -> view.showError(throwable.titleResId, throwable.messageResId)
        }
    }

    interface View {
        fun showContent()
        fun showLoading()
        fun startResendTimer()
        fun setErrorInputState()
        fun showError(@StringRes title: Int, @StringRes message: Int)
        fun openChangePass(
                login: String,
                smsCode: Int,
                phone: Long,
                birthday: Double
        )
    }
}
