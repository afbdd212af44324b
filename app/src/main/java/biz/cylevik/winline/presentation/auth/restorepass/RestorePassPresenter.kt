package biz.cylevik.winline.presentation.auth.restorepass

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.R
import biz.cylevik.winline.data.auth.AuthNetworkApi
import biz.cylevik.winline.data.fields_state.RestorePassScreenData
import biz.cylevik.winline.data.fields_state.ScreenStateRepository
import biz.cylevik.winline.data.network.responses.RestorePassException
import biz.cylevik.winline.data.registration.RegistrationRepository
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import org.koin.core.Koin

/**
 * Password restore by phone and birthday: requests the SMS code (site.restore_pwd_prep), checks
 * it (site.restore_pwd_code_check) and hands login and code to the change-password screen.
 */
class RestorePassPresenter(
    di: Koin,
    private val authNetworkApi: AuthNetworkApi = di.get(),
    private val registrationRepository: RegistrationRepository = di.get(),
    private val screenStateRepository: ScreenStateRepository = di.get(),
    private val view: View
) : DisposablesPresenter(view) {

    interface View : DisposablesPresenter.BaseView {
        fun restoreDataToFields(data: RestorePassScreenData)
        fun showBirthday(birthday: LocalDate)
        fun processBirthdayClick(minimumDateForRegistration: LocalDate)
        fun showSmsField(title: Int, message: Int)
        fun showValidateUserDataError(title: Int, message: Int)
        fun showDefaultError()
        fun showResend(isVisible: Boolean)
        fun showResendTimer(remainSec: Long)
        fun openChangePass(login: String, smsCode: String, phone: Long, bdate: Double)
    }

    private var birthdayDate: LocalDate? = null

    /** Phone of the last code request, as digits. */
    private var phone: Long = 0

    private var resendTimer: Disposable? = null

    fun getBirthdayDate(): LocalDate? = birthdayDate

    fun updateUserBirthday(date: LocalDate) {
        birthdayDate = date
        view.showBirthday(date)
    }

    fun clearBirthdayDate() {
        birthdayDate = null
    }

    /** Opens the date picker at the latest birthday of an adult. */
    fun processBirthdayClick() {
        disposables += registrationRepository.getCurrentYear()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ currentYear ->
                view.processBirthdayClick(
                    LocalDate.now().withYear(currentYear).minusYears(18).minusDays(1)
                )
            }, { Timber.e(it) })
    }

    /** Requests the SMS code for the entered phone. */
    fun checkUserData(enteredPhone: String) {
        phone = enteredPhone.filter { it.isDigit() }.toLong()
        disposables += authNetworkApi.checkUserDataToRestorePass(phone)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.showSmsField(R.string.restorepass_success_title, R.string.restorepass_success_message)
                startResendTimer()
            }, ::processError)
    }

    fun checkSmsCode(code: String) {
        val smsCode = code.toIntOrNull()
        if (smsCode == null) {
            view.showValidateUserDataError(
                R.string.restorepass_error_wrong_sms_code_title,
                R.string.restorepass_error_wrong_sms_code_message
            )
            return
        }
        val bdate = birthdayDate?.toSeconds() ?: 0.0
        disposables += authNetworkApi.checkSmsCode(phone, bdate, smsCode)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.openChangePass(it.login, code, phone, bdate)
            }, ::processError)
    }

    private fun processError(throwable: Throwable) {
        Timber.e(throwable, "Error when restore password")
        if (throwable is RestorePassException) {
            view.showValidateUserDataError(throwable.titleResId, throwable.messageResId)
        } else {
            view.showDefaultError()
        }
    }

    /** The code can be asked again after 60 seconds. */
    private fun startResendTimer() {
        resendTimer?.dispose()
        view.showResend(false)
        view.showResendTimer(RESEND_TIME_SEC)
        resendTimer = Observable.intervalRange(1, RESEND_TIME_SEC, 1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val remain = RESEND_TIME_SEC - it
                if (remain > 0) view.showResendTimer(remain) else view.showResend(true)
            }, { Timber.e(it) })
        disposables += resendTimer!!
    }

    fun saveState(data: RestorePassScreenData?, key: String) {
        screenStateRepository.saveFields(data, key)
    }

    fun restoreStateIfNeed(key: String) {
        (screenStateRepository.restoreFields(key) as? RestorePassScreenData)?.let(view::restoreDataToFields)
    }

    /** Midnight UTC of the date as epoch seconds, the server's date form. */
    private fun LocalDate.toSeconds(): Double =
        ZonedDateTime.of(LocalDateTime.of(this, LocalTime.MIDNIGHT), ZoneId.of("UTC"))
            .toEpochSecond()
            .toDouble()

    private companion object {
        const val RESEND_TIME_SEC = 60L
    }
}
