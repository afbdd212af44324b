/*
 * Drives the first registration screen: it requests an SMS code, registers the user, logs them in
 * automatically and turns failures into error messages on the View. The first code request sends
 * every form field with WithCheck; later requests send only phone and country with WithoutCheck. A
 * failed request switches back to the full check. State is shared across calls through
 * isFirstCodeRequest, isResendTimerActive, birthdayDate and error. updateUserBirthday must run
 * before the first code request and before register, because both read birthdayDate with !!. Rx
 * work runs on WinSchedulers.io, results reach the View on the main thread, and every subscription
 * is added to disposables.
 */
package biz.cylevik.winline.presentation.auth.registration.one

import android.text.InputType
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.R
import biz.cylevik.winline.data.fields_state.RegistrationStepOneScreenData
import biz.cylevik.winline.data.fields_state.ScreenStateRepository
import biz.cylevik.winline.data.registration.RegistrationRepository
import biz.cylevik.winline.data.sms.SmsCodeRequestHelper
import biz.cylevik.winline.domain.auth.AuthType
import biz.cylevik.winline.domain.auth.MakeLogin
import biz.cylevik.winline.domain.registration.GetSmsCode
import biz.cylevik.winline.domain.registration.RegisterChecker
import biz.cylevik.winline.domain.registration.RegisterResult
import biz.cylevik.winline.domain.registration.SmsCodeChecker
import biz.cylevik.winline.presentation.utils.LocaleProvider
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

class RegistrationStepOnePresenter(
    di: Koin,
    private val getSmsCode: GetSmsCode = di.get(),
    private val makeLogin: MakeLogin = di.get(),
    private val registrationRepository: RegistrationRepository = di.get(),
    private val screenStateRepository: ScreenStateRepository = di.get(),
    private val smsCodeRequestHelper: SmsCodeRequestHelper = di.get(),
    private val view: View
) :
    DisposablesPresenter(view) {

    /**
     * checkStatus is called inside register's map, so anything it throws becomes the stream error
     * and reaches proceedError as one of the RegisterChecker.Exception cases.
     */
    private val exceptionsChecker = RegisterChecker()
    /**
     * Formats as two-digit day, abbreviated month name in LocaleProvider.DEFAULT_LOCALE, then
     * four-digit year; used only for the text passed to showBirthday.
     */
    private val birthdayFormatter =
        DateTimeFormatter.ofPattern("dd MMM yyyy", LocaleProvider.DEFAULT_LOCALE)

    /**
     * Chooses between the full WithCheck request and the phone-only resend; any failed request
     * sets it back to true, so the next attempt validates all fields again.
     */
    var isFirstCodeRequest = true

    /**
     * True from a successful code request until the 60-second timer fires;
     * checkGetSmsCodePossibility reports it to the View.
     */
    var isResendTimerActive = false

    var birthdayDate: LocalDate? = null

    /**
     * Holds the most recent failure from a code request or from proceedError; a later success does
     * not clear it.
     */
    var error: Throwable? = null

    fun checkGetSmsCodePossibility() {
        view.updateGetSmsCodePossibility(isResendTimerActive)
    }

    private fun startResendTimer() {
        // Set before subscribing, so the flag is already true when checkGetSmsCodePossibility runs
        // during the wait. If the subscription is disposed before it fires, the flag stays true.
        isResendTimerActive = true
        val subscription =
            Single.timer(60L, TimeUnit.SECONDS)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Runs once, 60 seconds after the request succeeded, on the main thread;
                        // it shows the resend control again and reopens code requests.
                        view.showResend(true)
                        isResendTimerActive = false
                    },
                    { it.printStackTrace() }
                )
        disposables += subscription
    }

    fun getSmsCode(
        lastName: String,
        firstName: String,
        email: String,
        login: String,
        phone: String,
        country: String
    ) {
        // Returns before showLoading, so the View gets no loading state and no request is made
        // while the helper reports one already sent.
        if (smsCodeRequestHelper.isSmsCodeRequestAlreadySent) return

        view.showLoading()
        val subscription = run {
            // The flag is cleared before the request runs. A failure restores it in the error
            // handler, so only a success leaves later calls on the resend path.
            if (isFirstCodeRequest) {
                isFirstCodeRequest = false
                executeGetSmsCode(
                    lastName.trim(),
                    firstName.trim(),
                    email.trim(),
                    login.trim(),
                    phone.trim(),
                    country
                )
            } else {
                executeGetSmsCodeAgain(phone, country)
            }
        }.subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                view.showContent()
            }
            .subscribe(
                {
                    getSmsCodeSuccess()
                },
                {
                    error = it
                    // After a failure, the next call goes through the full WithCheck request
                    // again, even when the failed call was a resend.
                    isFirstCodeRequest = true
                    proceedError(it)
                })

        disposables += subscription
    }

    /**
     * Public and takes needShowAlert, so the View can be put into the code-sent state without a
     * request. It hides resend and starts the 60-second timer.
     */
    fun getSmsCodeSuccess(needShowAlert: Boolean = true) {
        view.onGetSmsCode(needShowAlert)
        view.showResend(false)
        startResendTimer()
    }

    private fun executeGetSmsCode(
        lastName: String,
        firstName: String,
        email: String,
        login: String,
        phone: String,
        country: String
    ): Completable {
        // birthdayDate is read here while the Completable is being built, before it is subscribed.
        // A null date therefore throws from getSmsCode itself and never reaches the error handler.
        return getSmsCode.execute(
            GetSmsCode.Params.WithCheck(
                lastName = lastName.trim(),
                firstName = firstName.trim(),

                day = birthdayDate!!.dayOfMonth,
                month = birthdayDate!!.monthValue,
                year = birthdayDate!!.year,
                email = email.trim(),
                login = login.trim(),
                phone = phone.trim(),
                country = country
            )
        )
    }

    private fun executeGetSmsCodeAgain(phone: String, country: String): Completable {
        // Sends only phone and country, so the name, email, login and birthday checks are not
        // repeated on a resend.
        return getSmsCode.execute(GetSmsCode.Params.WithoutCheck(phone, country))
    }

    fun register(
        lastName: String,
        firstName: String,
        patronymic: String,
        email: String,
        phone: String,
        password: String,
        country: String,
        smsCode: String,
        promoCode: String,
        utm: String
    ) {
        view.showLoading()

        // Same precondition as the code request: birthdayDate must be set. The password is trimmed
        // here and for the login below.
        val subscription = registrationRepository.register(
            lastname = lastName.trim(),
            firstname = firstName.trim(),
            middlename = patronymic.trim(),
            birthdayDay = birthdayDate!!.dayOfMonth,
            birthdayMonth = birthdayDate!!.monthValue,
            birthdayYear = birthdayDate!!.year,
            phone = phone.trim(),
            password = password.trim(),
            country = country.trim(),
            email = email.trim(),
            smsCode = smsCode.trim(),
            promoCode = promoCode,
            utm = utm
        )
            .map { registerResult: RegisterResult ->
                if (registerResult.status != null) exceptionsChecker.checkStatus(registerResult.status!!)
                return@map registerResult.login ?: ""
            }
            .flatMapCompletable {
                // Login is by phone: the trimmed phone and password with AuthType.PHONE.
                // registrationSuccess is therefore reached only after both registration and login
                // complete.
                makeLogin.execute(
                    MakeLogin.Params(
                        phone.trim(),
                        password.trim(),
                        AuthType.PHONE,
                        MakeLogin.LoginFrom.TOP_RIGHT_ICON
                    )
                )
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                view.showContent()
            }
            .subscribe(
                {
                    // Analytics events are sent only on full success; a failed login after a
                    // successful registration goes to proceedError without them.
                    AnalyticsUtils.sendAppsFlyerEvent("registration", null)
                    AnalyticsUtils.sendGlobalMyTrackerEvent("Register", emptyMap())
                    view.registrationSuccess()
                },
                {
                    proceedError(it)
                })
        disposables += subscription
    }


    /**
     * Routes each known exception to a field-level error (email, last name, phone, SMS code, promo
     * code) or a general message. The when has no else, so any other Throwable only updates error
     * and shows nothing.
     */
    fun proceedError(
        it: Throwable
    ) {
        error = it
        when (it) {
            is RegisterChecker.Exception.EmailAlreadyExist -> view.showEmailError(R.string.registration_error_email_already_exist)
            is RegisterChecker.Exception.ClientWithSpecifiedNameAndBirthExist -> view.showLastNameError(R.string.registration_error_client_with_name_exist)
            is RegisterChecker.Exception.SpecifiedPhoneAlreadyExist -> view.showPhoneError(R.string.registration_error_phone_already_exist_message)
            is RegisterChecker.Exception.WrongSmsCode -> view.showSmsCodeError(R.string.registration_error_wrong_sms_code)
            is RegisterChecker.Exception.IncorrectPromoCode -> view.showPromoCodeError(R.string.registration_error_promo_incorrect)
            is RegisterChecker.Exception.PromoCodeError -> view.showPromoCodeError(R.string.registration_error_promo_wrong)
            is RegisterChecker.Exception.PromoCodeIsNotSuitableForThisRegion -> view.showPromoCodeError(
                R.string.registration_error_promo_region
            )
            is RegisterChecker.Exception.BirthdayUnder18 -> view.showError(R.string.registration_error_under_18)
            is RegisterChecker.Exception.IncorrectPassword -> when (it.status) {
                // Status 25 and 26 each get their own message; any other status of
                // IncorrectPassword gets the generic password message.
                25 -> view.showError(R.string.registration_error_passsword_25)
                26 -> view.showError(R.string.registration_error_passsword_26)
                else -> view.showError(R.string.registration_error_password)
            }
            is RegisterChecker.Exception.IncorrectLogin -> {
                // nothing to do
            }
            is RegisterChecker.Exception.TryLater -> view.showError(R.string.registration_error_try_later)
            is RegisterChecker.Exception.PhoneMaskIncorrect -> view.showError(R.string.registration_error_phone_mask)
            is RegisterChecker.Exception.EmailIsEmpty -> view.showEmailError(R.string.registration_error_email_empty)
            is RegisterChecker.Exception.SomeOfFieldsIsEmpty -> view.showError(R.string.registration_error_one_fields_is_empty)
            is RegisterChecker.Exception.UnknownError -> view.showError(R.string.data_request_error_message)
            is SmsCodeChecker.Exception.PhoneMaskIncorrect -> view.showError(R.string.registration_error_phone_mask)
            is SmsCodeChecker.Exception.UnknownError -> view.showError(R.string.registration_error_sms_request_again)
            is SmsCodeChecker.Exception.RetryError -> {
                // The Firebase event is logged before the message so that failed SMS sends are
                // counted.
                AnalyticsUtils.sendFirebaseEvent("app_failedtosendsms")
                view.showError(R.string.registration_error_sms_request_again)
            }
            is RegisterChecker.Exception.NonexistentPromoCode -> {
                view.showPromoCodeError(R.string.registration_error_nonexistent_promo_code)
                view.showNonexistentPromoCodeDialog()
            }
            is RegisterChecker.Exception.AccountAlreadyExist35 -> {
                view.showAccountAlreadyExist35Error()
                AnalyticsUtils.sendFirebaseEvent("Mobile_Phone_Number_Duplicate")
            }
            is RegisterChecker.Exception.AccountAlreadyExist36 -> {
                view.showAccountAlreadyExist36Error()
                AnalyticsUtils.sendFirebaseEvent("Mobile_Phone_Number_Duplicate")
            }
            is RegisterChecker.Exception.AccountAlreadyExist37 -> {
                view.showAccountAlreadyExist37Error()
                AnalyticsUtils.sendFirebaseEvent("Mobile_Phone_Number_Duplicate")
            }
            is RegisterChecker.Exception.AccountAlreadyExist38 -> {
                // Statuses 38 and 39 show the same dialog as 37. All five duplicate-account cases
                // log the same Firebase event.
                view.showAccountAlreadyExist37Error()
                AnalyticsUtils.sendFirebaseEvent("Mobile_Phone_Number_Duplicate")
            }
            is RegisterChecker.Exception.AccountAlreadyExist39 -> {
                view.showAccountAlreadyExist37Error()
                AnalyticsUtils.sendFirebaseEvent("Mobile_Phone_Number_Duplicate")
            }
        }
    }

    fun updateUserBirthday(birthdayDate: LocalDate) {
        // The date is stored before it is formatted, so later code requests and register use
        // exactly the date that was displayed.
        this.birthdayDate = birthdayDate
        val formattedBirthday = birthdayFormatter.format(birthdayDate)
        view.showBirthday(formattedBirthday)
    }

    fun onVisibilityPasswordClick(etPasswordInputType: Int) {
        // Compares the whole value, so the caller must pass only the variation bits. For example,
        // TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_PASSWORD (0x81) matches neither branch and hides
        // the password.
        when (etPasswordInputType) {
            InputType.TYPE_TEXT_VARIATION_PASSWORD -> {
                view.showPassword()
            }
            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD -> {
                view.hidePassword()
            }
            else -> {
                view.hidePassword()
            }
        }
    }

    fun clearBirthdayDate() {
        // After this, getSmsCode's first request and register throw on birthdayDate!! until
        // updateUserBirthday runs again.
        birthdayDate = null
    }

    fun processBirthdayClick() {
        // The year comes from the repository and the month and day from the device clock. With
        // server year Y, the default is one day before today's month and day in year Y−18. A
        // failure is only printed, and the picker is not opened.
        val subscription =
            registrationRepository.getCurrentYear()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { currentYear ->
                        val defaultDate = LocalDate.now()
                            .withYear(currentYear.toInt())
                            .minusYears(18)
                            .minusDays(1)
                        view.processBirthdayClick(defaultDate)
                    },
                    { it.printStackTrace() }
                )
        disposables += subscription
    }

    fun saveState(data: RegistrationStepOneScreenData?, key :String) {
        screenStateRepository.saveFields(data,key)
    }

    fun restoreStateIfNeed(key :String) {
        (screenStateRepository.restoreFields(key) as? RegistrationStepOneScreenData)?.let {
            view.restoreState(it)
        }
    }

    /**
     * Implemented by the screen; the presenter calls every Rx-driven method on the main thread
     * through observeOn.
     */
    interface View : DisposablesPresenter.BaseView {

        /**
         * Receives true while the 60-second resend wait is running.
         */
        fun updateGetSmsCodePossibility(isResendTimerActive: Boolean)

        fun showContent()

        fun showLoading()

        fun showError(textResId: Int)

        fun showEmailError(res: Int)

        fun showPhoneError(res: Int)

        fun showPromoCodeError(res: Int)

        fun showSmsCodeError(res: Int)

        fun showLastNameError(res: Int)

        fun showPassword()

        fun hidePassword()

        fun onGetSmsCode(needShowAlert: Boolean = true)

        fun showResend(isVisible: Boolean)

        /**
         * Receives the default picker date built in processBirthdayClick, 18 years and one day
         * before today.
         */
        fun processBirthdayClick(minimumDateForRegistration: LocalDate)

        fun showNonexistentPromoCodeDialog()

        fun showAccountAlreadyExist35Error()

        fun showAccountAlreadyExist36Error()

        fun showAccountAlreadyExist37Error()

        fun registrationSuccess()

        fun restoreState(data: RegistrationStepOneScreenData)

        fun showBirthday(birthday: String)
    }
}
