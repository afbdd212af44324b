/*
 * Drives the first step of fast phone registration: it requests an SMS code, counts down until a
 * resend is allowed, submits the registration, then logs the new account in and reports analytics.
 * Work runs on WinSchedulers.io and results are observed on the Android main thread. Each
 * subscription is handed to DisposablesPresenter through plusAssign. The birthday chosen through
 * processBirthdayClick and updateUserBirthday is held in birthdayDate and must be set before
 * register is called. Failures from both the SMS request and registration go through proceedError,
 * which maps each exception type to a view message and analytics events.
 */
package biz.cylevik.winline.presentation.auth.registration.one.fast

import android.os.Bundle
import android.text.InputType
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.R
import biz.cylevik.winline.data.registration.RegistrationRepository
import biz.cylevik.winline.data.sms.SmsCodeRequestHelper
import biz.cylevik.winline.domain.auth.AuthType
import biz.cylevik.winline.domain.auth.MakeLogin
import biz.cylevik.winline.domain.registration.GetSmsCode
import biz.cylevik.winline.domain.registration.RegisterChecker
import biz.cylevik.winline.domain.registration.SmsCodeChecker
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.utils.LogsUtils
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit
import org.koin.core.Koin

/**
 * Each dependency defaults to a lookup in the given Koin container, so callers may pass only di
 * and view, or supply their own instances.
 */
class RegistrationFastStepOnePresenter(
    di: Koin,
    private val getSmsCode: GetSmsCode = di.get(),
    private val makeLogin: MakeLogin = di.get(),
    private val registrationRepository: RegistrationRepository = di.get(),
    private val smsCodeRequestHelper: SmsCodeRequestHelper = di.get(),
    private val view: View
) :
    DisposablesPresenter(view) {

    companion object {
        /**
         * Length of the resend countdown in seconds; the timer compares its tick index against it.
         */
        private const val CODE_RESEND_TIME: Long = 90
    }

    /**
     * Screen contract the presenter drives; calls made from subscriber callbacks arrive on the
     * main thread because of observeOn.
     */
    interface View : DisposablesPresenter.BaseView {
        fun showBirthday(birthday: LocalDate)
        fun showNonexistentPromoCodeDialog()
        fun showPhoneAlreadyExistError()
        fun showAccountAlreadyExist35Error()
        fun showAccountAlreadyExist36Error()
        fun showAccountAlreadyExist37Error()
        fun showAccountAlreadyExist40And41Error()
        /**
         * res is a string resource id; proceedError passes R.string values.
         */
        fun showSmsCodeError(res: Int)
        fun showPromoCodeError(res: Int)
        fun showError(text: String)
        fun setIsEnabledForClearView(isEnabled: Boolean)
        fun showResendTimer(remainSec: Long)
        fun showResend(isVisible: Boolean)
        fun showContent()
        fun showLoading()
        fun onGetSmsCode()
        /**
         * Also used by sendAnalyticsAfterRegSuccess to build the analytics label for an empty
         * promo code field.
         */
        fun getString(resId: Int, vararg formatArgs: Any?): String
        fun closeUnLoggedInFragments()
        fun clearRegistrationSharedPrefs()
        fun showPassword()
        fun hidePassword()
        /**
         * Receives the latest allowed birthday computed in processBirthdayClick.
         */
        fun processBirthdayClick(minimumDateForRegistration: LocalDate)
    }

    /**
     * Selects the first-request branch in getSmsCode; it is set to false as soon as a request
     * starts and back to true when that request fails, so a retry after a failure counts as a
     * first request again.
     */
    var isFirstCodeRequest = true
    /**
     * Holds the most recent throwable passed through this presenter's error paths.
     */
    var error: Throwable? = null
    /**
     * Must be non-null when register runs, since register and sendAnalyticsAfterRegSuccess read it
     * with !!; clearBirthdayDate resets it to null.
     */
    var birthdayDate: LocalDate? = null

    /**
     * Kept apart from getDisposables() so the countdown can be cancelled and restarted without
     * disposing other requests; CompositeDisposable.clear() disposes the current timer but leaves
     * the container usable for the next one.
     */
    private var resendTimeDisposable = CompositeDisposable()
    /**
     * Receives the status of each registration response in register.
     */
    private val exceptionsChecker = RegisterChecker()

    /**
     * Запускает таймер для повторной отправки смс-кода
     */
    private fun startResendTimer() {
        // interval emits 0, 1, 2 and so on, one per second, the first after one second. Ticks 0 to
        // 89 show 90 down to 1 remaining seconds, and tick 90, reached after 91 seconds, stops the
        // timer and shows the resend option.
        plusAssign(resendTimeDisposable, Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ remainSec ->
                if (remainSec == CODE_RESEND_TIME) {
                    // Disposing before showing resend ensures no further ticks arrive once the
                    // countdown has ended.
                    clearResendTime()
                    view.showResend(true)
                } else {
                    view.showResendTimer(CODE_RESEND_TIME - remainSec)
                }
            }, { it.printStackTrace() })
        )
    }

    /**
     * Очищает повторное время отправки смс-кода
     */
    fun clearResendTime() {
        // Also called from stop(), so leaving the screen cancels any running countdown.
        resendTimeDisposable.clear()
    }

    /**
     * Запрашивает смс-код
     */
    fun getSmsCode(phone: String, country: String) {

        //Если запрос на получение смс-кода уже отправлен, ничего не делаем
        if (smsCodeRequestHelper.isSmsCodeRequestAlreadySent) return

        // Loading is shown before the request and replaced by content in doAfterTerminate,
        // whichever way the request ends.
        view.showLoading()
        // Both branches build a WithoutCheck request; the first-request branch trims the phone,
        // the repeat branch passes it as given.
        val getSmsCodeSingle = if (isFirstCodeRequest) {
            isFirstCodeRequest = false
            executeGetSmsCode(phone.trim(), country)
        } else executeGetSmsCodeAgain(phone, country)

        plusAssign(
            getDisposables(),
            getSmsCodeSingle
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    view.showContent()
                }
                .subscribe({
                    // On success the resend option is hidden and a fresh countdown starts.
                    view.onGetSmsCode()
                    view.showResend(false)
                    startResendTimer()
                }, {
                    // Re-enables the clear control and resets isFirstCodeRequest so the next
                    // attempt takes the first-request branch.
                    view.setIsEnabledForClearView(true)
                    error = it
                    isFirstCodeRequest = true
                    // proceedError routes SmsCodeChecker exceptions to their messages and to
                    // Reg_SMS_error analytics.
                    proceedError(it)
                })
        )
    }

    private fun executeGetSmsCode(phone: String, country: String): Completable {
        return getSmsCode.execute(GetSmsCode.Params.WithoutCheck(phone.trim(), country))
    }

    private fun executeGetSmsCodeAgain(phone: String, country: String): Completable {
        return getSmsCode.execute(GetSmsCode.Params.WithoutCheck(phone, country))
    }

    /**
     * Выполняет регистрацию.
     * Отображает ошибки в пользовательском интерфейсе в случае ошибки
     */
    fun register(
        phone: String,
        password: String,
        smsCode: String,
        promoCode: String,
        utm: String
    ) {

        // Requires birthdayDate to be set: the !! reads below run while the chain is being built,
        // so a null birthday throws NullPointerException out of register itself rather than
        // reaching proceedError.
        view.showLoading()

        plusAssign(
            getDisposables(),
            registrationRepository.registerFast(
                birthdayDate!!.dayOfMonth,
                birthdayDate!!.monthValue,
                birthdayDate!!.year,
                phone.trim(),
                password.trim(),
                smsCode.trim(),
                promoCode,
                utm
            )
                .map {
                    // A present status goes to checkStatus; if that throws, the rest of the chain,
                    // including login, is skipped and the error reaches proceedError. A null
                    // status skips the check.
                    it.status?.let { status -> exceptionsChecker.checkStatus(status) }
                    val login = it.login.toString()

                    // The user is identified by login and the registration is recorded before the
                    // login step runs.
                    AnalyticsUtils.identify(login)
                    AnalyticsUtils.sendAppsFlyerEvent("registration", null)

                    return@map login
                }
                .flatMapCompletable { login ->
                    view.clearRegistrationSharedPrefs()
                    // The password is trimmed here, as in the value sent to registerFast, so
                    // login uses exactly what was registered.
                    val loginParams = MakeLogin.Params(
                        phone.trim(),
                        password.trim(),
                        AuthType.PHONE,
                        MakeLogin.LoginFrom.TOP_RIGHT_ICON
                    )
                    // Registration preferences are cleared before login starts, so they stay
                    // cleared even if login fails; the Completable from makeLogin decides whether
                    // the whole chain succeeds.
                    return@flatMapCompletable makeLogin.execute(loginParams)
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    // Runs after either outcome, so the loading state is always replaced.
                    view.showContent()
                }
                .subscribe(
                    {
                        // Success analytics are sent before the screens for unlogged-in users are
                        // closed.
                        sendAnalyticsAfterRegSuccess(promoCode)

                        view.closeUnLoggedInFragments()
                    },
                    { error ->
                        proceedError(error)
                    }
                )
        )
    }

    /**
     * Посылает аналитику при завершении регистрации
     */
    private fun sendAnalyticsAfterRegSuccess(promoCode: String) {
        // Collects labels of optional fields left empty; only the promo code is checked, so the
        // list holds zero or one entry.
        val emptyFields = ArrayList<String>()

        if (promoCode.isEmpty()) emptyFields.add(view.getString(R.string.registration_promocode))

        val bundle = Bundle()
        bundle.putStringArrayList("empty_fields", emptyFields)
        bundle.putInt("empty_fields_count", emptyFields.size)

        //Отправляем это событие только если был номер промокода
        if (promoCode.isNotEmpty()) AnalyticsUtils.sendMyTrackerEvent("Reg_promo_success")

        // Sent on every successful registration, carrying the empty-field list and its size.
        AnalyticsUtils.sendFirebaseEvent("Registration_Completed", bundle)

        // YEARS.between counts whole years completed, so someone whose eighteenth birthday is
        // tomorrow gets 17. The current date comes from the device clock here, while
        // processBirthdayClick takes the year from the server.
        val age = ChronoUnit.YEARS.between(
            LocalDate.of(birthdayDate!!.year, birthdayDate!!.monthValue, birthdayDate!!.dayOfMonth),
            LocalDate.now()
        )
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            "Register",
            mapOf("AGE" to age.toString())
        )
    }

    /**
     * Обрабатываем ошибку
     */
    @Suppress("HardCodedStringLiteral")
    fun proceedError(it: Throwable) {
        // Stored before any branch runs.
        error = it
        // The when has no else branch: a throwable of any other type shows nothing and only
        // updates error. Several branches only log and tell the view nothing.
        when (it) {
            is RegisterChecker.Exception.EmailAlreadyExist -> {
                LogsUtils.log("Registration error=${it.status}, message=${it.text}")
            }
            is RegisterChecker.Exception.ClientWithSpecifiedNameAndBirthExist -> {
                LogsUtils.log("Registration error=${it.status}, message=${it.text}")
            }
            is RegisterChecker.Exception.SpecifiedPhoneAlreadyExist -> {
                view.showPhoneAlreadyExistError()
                LogsUtils.log("Registration error=${it.status}, message=${it.text}")
            }
            is RegisterChecker.Exception.WrongSmsCode -> {
                view.showSmsCodeError(R.string.registration_error_wrong_sms_code)
                LogsUtils.log("Registration error=${it.status}, message=${it.text}")
            }
            is RegisterChecker.Exception.IncorrectPromoCode -> {
                view.showPromoCodeError(R.string.registration_error_promo_incorrect)
                LogsUtils.log("Registration error=${it.status}, message=Некорректный промокод")
                AnalyticsUtils.sendMyTrackerEvent("Reg_promo_error")
            }
            is RegisterChecker.Exception.PromoCodeError -> {
                view.showPromoCodeError(R.string.registration_error_promo_wrong)
                LogsUtils.log("Registration error=${it.status}, message=Ошибка промокода")
                AnalyticsUtils.sendMyTrackerEvent("Reg_promo_error")
            }
            is RegisterChecker.Exception.PromoCodeIsNotSuitableForThisRegion -> {
                view.showPromoCodeError(R.string.registration_error_promo_region)
                LogsUtils.log("Registration error=${it.status}, message=Промокод не подходит для данного региона")
                AnalyticsUtils.sendMyTrackerEvent("Reg_promo_error")
            }
            is RegisterChecker.Exception.BirthdayUnder18,
            is RegisterChecker.Exception.IncorrectPassword,
            is RegisterChecker.Exception.PhoneMaskIncorrect,
            is RegisterChecker.Exception.SomeOfFieldsIsEmpty,
            is RegisterChecker.Exception.TryLater -> {
                // A branch with several is-conditions gets no smart cast, so the explicit cast
                // gives access to the text and status of the common type.
                it as RegisterChecker.Exception
                view.showError(it.text)
                LogsUtils.log("Registration error=${it.status}, message=${it.text}")
            }
            is RegisterChecker.Exception.IncorrectLogin -> {
                LogsUtils.log("Registration error=${it.status}, message=Некорректный логин")
            }
            is RegisterChecker.Exception.EmailIsEmpty -> {
                LogsUtils.log("Registration error=${it.status}, message=Email отсутствует")
            }
            is RegisterChecker.Exception.UnknownError -> {
                view.showError(it.text)
                LogsUtils.log("Registration error=${it.status}, message=Неизвестная ошибка")
            }
            is SmsCodeChecker.Exception.PhoneMaskIncorrect -> {
                val text =
                    MainApp.instance.getString(R.string.registration_error_phone_mask)

                view.showError(text)
                LogsUtils.log("Registration error=${it.status}, message=Некорректные данные, Необходимо указать номер телефона в соответствии с маской поля")
                sendMyTrackerSMSError(it.status)
            }
            is SmsCodeChecker.Exception.UnknownError -> {
                val text =
                    MainApp.instance.getString(R.string.registration_error_sms_request_again)

                view.showError(text)
                LogsUtils.log("Registration error=${it.status}, message=Запроси отправку sms еще раз")
                sendMyTrackerSMSError(it.status)
            }
            is SmsCodeChecker.Exception.RetryError -> {
                // RetryError also records a Firebase event for the failed SMS send.
                AnalyticsUtils.sendFirebaseEvent("app_failedtosendsms")

                val text =
                    MainApp.instance.getString(R.string.registration_error_sms_request_again)

                view.showError(text)
                LogsUtils.log("Registration error=${it.status}, message=Запроси отправку sms еще раз")
                sendMyTrackerSMSError(it.status)
            }
            is RegisterChecker.Exception.NonexistentPromoCode -> {
                // Shows both an inline promo code error and a dialog.
                view.showPromoCodeError(R.string.registration_error_nonexistent_promo_code)
                view.showNonexistentPromoCodeDialog()
                LogsUtils.log("Registration error=${it.status}, message=${it.text}")
            }
            is RegisterChecker.Exception.AccountAlreadyExist35 -> {
                view.showAccountAlreadyExist35Error()
                LogsUtils.log("Registration error=${it.status}, message=${it.text}")
                AnalyticsUtils.sendFirebaseEvent("Mobile_Phone_Number_Duplicate")
            }
            is RegisterChecker.Exception.AccountAlreadyExist36 -> {
                view.showAccountAlreadyExist36Error()
                LogsUtils.log("Registration error=${it.status}, message=${it.text}")
                AnalyticsUtils.sendFirebaseEvent("Mobile_Phone_Number_Duplicate")
            }
            is RegisterChecker.Exception.AccountAlreadyExist37 -> {
                view.showAccountAlreadyExist37Error()
                LogsUtils.log("Registration error=${it.status}, message=${it.text}")
                AnalyticsUtils.sendFirebaseEvent("Mobile_Phone_Number_Duplicate")
            }
            is RegisterChecker.Exception.AccountAlreadyExist38 -> {
                // Statuses 38 and 39 reuse the status-37 view message while still logging their
                // own status.
                view.showAccountAlreadyExist37Error()
                LogsUtils.log("Registration error=${it.status}, message=${it.text}")
                AnalyticsUtils.sendFirebaseEvent("Mobile_Phone_Number_Duplicate")
            }
            is RegisterChecker.Exception.AccountAlreadyExist39 -> {
                view.showAccountAlreadyExist37Error()
                LogsUtils.log("Registration error=${it.status}, message=${it.text}")
                AnalyticsUtils.sendFirebaseEvent("Mobile_Phone_Number_Duplicate")
            }
            is RegisterChecker.Exception.AccountAlreadyExist40 -> {
                // Statuses 40 and 41 share one view message and, unlike 35 to 39, neither log nor
                // send the duplicate-phone event.
                view.showAccountAlreadyExist40And41Error()
            }
            is RegisterChecker.Exception.AccountAlreadyExist41 -> {
                view.showAccountAlreadyExist40And41Error()
            }
        }

        // Every RegisterChecker exception, including those already logged above, is also reported
        // as Reg_error with its status and text.
        if (it is RegisterChecker.Exception)
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                "Reg_error",
                mapOf(
                    "Error Name" to it.status.toString(),
                    "Error Text" to it.text
                )
            )
    }

    /**
     * Отправляет аналитику о неудаче завершения регистрации и некорректным данным для отправки
     * на номер sms
     */
    private fun sendMyTrackerSMSError(errorCode: Int) {
        // errorCode is the exception's status, sent as text under Error Name.
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            "Reg_SMS_error",
            mapOf("Error Name" to errorCode.toString())
        )
    }

    /**
     * Обновляет день рождение пользователя, отображает его во View
     */
    fun updateUserBirthday(birthdayDate: LocalDate) {
        // Stored for register and for the age sent in registration analytics.
        this.birthdayDate = birthdayDate
        view.showBirthday(birthdayDate)
    }

    /**
     * Обрабатывает клик по иконке "скрыть/отобразить пароль"
     * @param etPasswordInputType тип инпута поля пароля
     */
    fun onVisibilityPasswordClick(etPasswordInputType: Int) {
        // The value is compared for equality, not masked: only an exact match with
        // TYPE_TEXT_VARIATION_PASSWORD reveals the password, and any other value, including the
        // visible variation, hides it.
        when (etPasswordInputType) {
            InputType.TYPE_TEXT_VARIATION_PASSWORD -> view.showPassword()
            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD -> view.hidePassword()
            else -> view.hidePassword()
        }
    }

    fun clearBirthdayDate() {
        // After this, register must not be called until a new birthday is set through
        // updateUserBirthday.
        this.birthdayDate = null
    }

    fun processBirthdayClick() {
        // The year comes from the server, while month and day come from the device clock. With a
        // device date of March 10 and server year Y, the latest allowed birthday is March 9 of Y
        // minus 18. On failure only the stack trace is printed and the view is not called.
        plusAssign(
            getDisposables(),
            registrationRepository.getCurrentYear()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { currentYearFromServer ->
                        val minimumDateForRegistration = LocalDate
                            .now()
                            .withYear(currentYearFromServer)
                            .minusYears(18)
                            .minusDays(1)

                        view.processBirthdayClick(minimumDateForRegistration)
                    },
                    { it.printStackTrace() }
                )
        )
    }

    /**
     * The countdown is cleared before the base class stop runs.
     */
    override fun stop() {
        clearResendTime()
        super.stop()
    }

}
