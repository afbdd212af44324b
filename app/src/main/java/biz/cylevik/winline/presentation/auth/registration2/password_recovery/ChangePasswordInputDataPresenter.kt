/*
 * Drives password recovery from phone number through optional birthday to SMS code, running
 * repository, SMS-helper and auth-API calls on the io scheduler and reporting to the View on the
 * main thread. sendPhone records the number and time of the last request and works out how much of
 * the 60-second cooldown is left. resendCode and setupSmsScreenAfterDate share a separately stored
 * send time for the same countdown. checkSmsCode verifies the code and hands login, code, phone
 * and birthday to the change-password step.
 */
package biz.cylevik.winline.presentation.auth.registration2.password_recovery

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.winline.data.auth.AuthNetworkApi
import biz.cylevik.winline.data.network.responses.RestorePassException
import biz.cylevik.winline.data.registration.RegistrationRepository
import biz.cylevik.winline.data.sms.SmsCodeRequestHelper
import biz.cylevik.winline.domain.auth.RestorePass
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

class ChangePasswordInputDataPresenter(
    di: Koin,
    private val registrationRepository: RegistrationRepository = di.get(),
    private val authNetworkApi: AuthNetworkApi = di.get(),
    private val smsCodeRequestHelper: SmsCodeRequestHelper = di.get(),
    private val view: View
) : DisposablesPresenter() {

    /**
     * Written inside flatMap on the io scheduler and read in the main-thread callback of the same
     * chain; true only when a fresh 60-second countdown starts.
     */
    private var isSmsStateWait: Boolean = false

    fun sendPhone(phoneNumber: String) {

        // Returns before showLoading, so no loading state is left open when the helper reports a
        // request already sent.
        if (smsCodeRequestHelper.isSmsCodeRequestAlreadySent) return
        view.showLoading()
        // Получаем данные по смс до этого запрошенном
        disposables +=
            registrationRepository.getRestorePassData()
                .flatMap {
                    // Both values are epoch seconds. Example: last request at 1000 and now 1030 on
                    // the same number gives time 30, so the countdown resumes at 30 and the stored
                    // data is kept.
                    val nowTime = System.currentTimeMillis() / 1000
                    val time = nowTime - it.time
                    val currentTime: Long
                    // Если отправляем смс на тот же номер и с прошлой отправки прошло меньше 60 секунд, не переключаем на ввод смс
                    if (phoneNumber == it.phone && time < 60) {
                        currentTime = 60 - time
                        isSmsStateWait = false
                    } else {
                        // Only a new number or an expired cooldown overwrites the stored data;
                        // that is what routes the next call within 60 seconds to the branch above.
                        registrationRepository.saveRestorePassData(nowTime, phoneNumber)
                        currentTime = 60
                        isSmsStateWait = true
                    }
                    // The SMS is requested in both branches. The first character is dropped before
                    // parsing; an empty or non-numeric number throws inside flatMap and reaches
                    // processError.
                    smsCodeRequestHelper.getSmsCodeForChangePassword(phoneNumber.substring(1).toLong())
                        .map { RestorePassResult(currentTime, it) }
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.showContent()
                        // Если статус ожидания смс-а еще не задет, переключаем на следующий экран
                        if (isSmsStateWait) view.setSmsState(true)
                        // Если не нужно показывать экран ввода даты рождения, переходим на экран ввода смс
                        if (it.restorePass.showingBirthday.toInt() == 0)
                            view.setupSmsScreenAfterPhone(phoneNumber, it.time)
                        else
                            view.showBirthdayScreen(phoneNumber)
                    },
                    ::processError
                )
    }


    private fun processError(throwable: Throwable) {
        view.apply {
            showContent()
        }
        when (throwable) {
            is RestorePassException -> view.showError(throwable.titleResId, throwable.messageResId)
            else -> view.showError()
        }
    }

    fun resendCode(phone: String) {
        if (smsCodeRequestHelper.isSmsCodeRequestAlreadySent) return

        // Without a network it shows the disconnect error and never calls the helper.
        if (!NetworkStateHelper.hasNetwork) {
            view.showDisconnectError()
            return
        }

        disposables +=
            smsCodeRequestHelper.getSmsCodeForChangePassword(phone.toLong())
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Saved only after a successful request; setupSmsScreenAfterDate reads it
                        // to compute the remaining cooldown.
                        registrationRepository.saveRestorePassSmsCodeDate(System.currentTimeMillis() / 1000)
                        view.startResendTimer()
                    },
                    ::processError
                )
    }

    /**
     * code must parse as an Int and phone, minus its first character, as a Long. Both are parsed
     * after showLoading and outside the Rx chain. A null birthday is sent as 0.0.
     */
    fun checkSmsCode(code: String, phone: String, birthdayDate: LocalDate?) {

        view.showLoading()
        val date = birthdayDate?.convertDateToSeconds()
        val smsCode = code.toInt()
        val phoneResult = phone.substring(1).toLong()
        disposables += authNetworkApi.checkSmsCode(phoneResult, date ?: 0.0, smsCode)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    view.showContent()
                    view.openChangePass(it.login, smsCode, phoneResult, date ?: 0.0)
                },
                ::processErrorSms
            )
    }

    /**
     * Always marks the SMS input as wrong, but shows a dialog only for RestorePassException.
     */
    private fun processErrorSms(throwable: Throwable) {
        view.apply {
            showContent()
            setErrorInputStateSms()
        }
        when (throwable) {
            is RestorePassException -> view.showError(throwable.titleResId, throwable.messageResId)
        }
    }


    /**
     * Midnight of the date in UTC as epoch seconds; for example, 2000-01-01 gives 946684800.0.
     */
    private fun LocalDate.convertDateToSeconds(): Double =
        ZonedDateTime
            .of(LocalDateTime.of(this, LocalTime.MIDNIGHT), ZoneId.of("UTC"))
            .toEpochSecond()
            .toDouble()

    fun setupSmsScreenAfterDate(phoneNumber: String) {
        view.showLoading()
        disposables +=
            registrationRepository
                .getRestorePassSmsCodeDate()
                .map {
                    // Saved at 1000 and now 1045 gives 15; now 1070 gives 0.
                    val nowTime = System.currentTimeMillis() / 1000
                    val timeDiff = nowTime - it
                    if (timeDiff < 60)
                        60 - timeDiff
                    else 0L
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { view.showContent() }
                .subscribe(
                    {
                        // Zero means the cooldown is over, so the wait state is cleared first;
                        // showContent runs after either outcome via doAfterTerminate.
                        if (it == 0L)
                            view.setSmsState(false)
                        view.setupViewsSms(phoneNumber, it)
                    },
                    ::processError
                )
    }


    interface View {

        fun showLoading()

        fun showContent()

        fun showError(title: Int, message: Int)

        fun showError()

        fun showDisconnectError()

        fun showDefaultError()

        fun setupSmsScreenAfterPhone(phoneNumber: String, startTime: Long)

        fun setupViewsSms(phoneNumber: String, startTime: Long)

        fun setSmsState(isWait: Boolean)

        fun startResendTimer()

        fun openChangePass(login: String, smsCode: Int, phone: Long, birthday: Double)

        fun showBirthdayScreen(phoneNumber: String)

        fun setErrorInputStateSms()
    }

    class RestorePassResult(val time: Long, val restorePass: RestorePass)
}
