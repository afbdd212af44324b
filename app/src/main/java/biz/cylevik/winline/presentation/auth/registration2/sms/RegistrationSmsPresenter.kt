/*
 * Runs the SMS-code step of registration and the resending of that code. register sends the code
 * with the form data to the repository, converts a returned status into an exception, sends
 * analytics, starts a separate profile fetch for success tracking, clears the saved form and logs
 * in, then turns the outcome into one View call. resendCode stores the request time and asks for a
 * new code. Main chains live in the inherited disposables; the success-tracking fetch lives in its
 * own registrationDisposable and clears it when it ends.
 */
package biz.cylevik.winline.presentation.auth.registration2.sms

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.winline.R
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.registration.RegistrationRepository
import biz.cylevik.winline.data.sms.SmsCodeRequestHelper
import biz.cylevik.winline.domain.auth.AuthType
import biz.cylevik.winline.domain.auth.MakeLogin
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.registration.GetSmsCode
import biz.cylevik.winline.domain.registration.RegisterChecker
import biz.cylevik.winline.domain.registration.SmsCodeChecker
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.utils.Consts
import biz.cylevik.winline.presentation.utils.LogsUtils
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import org.koin.core.Koin

/**
 * Each dependency except view defaults to an instance resolved from the given Koin container, so
 * tests can pass their own.
 */
class RegistrationSmsPresenter(
        private val di: Koin,
        private val profileRepository: ProfileRepository = di.get(),
        private val getExtendedProfile: GetExtendedProfile = di.get(),
        private val registrationRepository: RegistrationRepository = di.get(),
        private val makeLogin: MakeLogin = di.get(),
        private val getSmsCode: GetSmsCode = di.get(),
        private val smsCodeRequestHelper: SmsCodeRequestHelper = di.get(),
        private val view: RegistrationSmsPresenter.View
) : DisposablesPresenter() {

    /**
     * Used inside register's map so that a non-null status becomes an error in the stream, which
     * proceedError then handles.
     */
    private val exceptionsChecker = RegisterChecker()
    /**
     * Holds only the subscription started by sendRegisterSuccess, which clears it in both its
     * success and error callbacks.
     */
    private val registrationDisposable = CompositeDisposable()

    /**
     * Shows loading first; doAfterTerminate restores content after either outcome, before or after
     * the success or error handling runs.
     */
    fun register(code: String, phone: String, password: String, promoCode: String, utm: String) {
        view.showLoading()
        disposables += registrationRepository.registerNew(
                phone = phone,
                password = password,
                smsCode = code,
                promoCode = promoCode,
                utm = utm
        )
                .map {
                    // If checkStatus throws, the map fails, the success events and the login below
                    // are skipped, and the error goes to proceedError; the error event is sent in
                    // either case.
                    it.status?.also { statusError ->
                        AnalyticsUtils.sendGlobalMyTrackerEvent("registr_v2_error", mapOf("error_code" to statusError.toString()))
                        exceptionsChecker.checkStatus(statusError)
                    }
                    val login = it.login.toString()
                    AnalyticsUtils.identify(login)
                    AnalyticsUtils.sendGlobalMyTrackerEvent("registr_v2_sms_input_success")
                    AnalyticsUtils.sendAppsFlyerEvent("registration", null)
                    // Starts an independent subscription; the registration chain does not wait for
                    // it, so its failure cannot affect login.
                    sendRegisterSuccess()
                    // The login string is emitted only to finish the map; flatMapCompletable
                    // ignores it.
                    login
                }
                .flatMapCompletable { _ ->
                    view.clearRegistrationSharedPrefs()
                    // Logs in with the trimmed phone, while registerNew received phone as passed,
                    // so leading or trailing spaces reach only the registration call.
                    makeLogin.execute(MakeLogin.Params(
                            login = phone.trim(),
                            password = password,
                            authType = AuthType.PHONE,
                            loginFrom = MakeLogin.LoginFrom.TOP_RIGHT_ICON
                    ))
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { view.showContent() }
                .subscribe(
                        {
                            // Reached only after both registration and the login Completable
                            // finish without error.
                            view.setSuccessInputState()
                        },
                        { proceedError(it) }
                )
    }

    /**
     * Every failure first sends the same error event, then picks a view reaction by exception
     * type.
     */
    private fun proceedError(throwable: Throwable) {
        AnalyticsUtils.sendGlobalMyTrackerEvent("registr_v2_sms_input_error")
        when (throwable) {
            is RegisterChecker.Exception.WrongSmsCode -> {
                view.showSmsCodeError()
                LogsUtils.log("Registration error=${throwable.status}, message=${throwable.text}")
            }
            is RegisterChecker.Exception.AccountConfirmationRequired -> {
                view.showConfirmationRequired()
            }
            else -> {
                LogsUtils.log("Registration error=$throwable")
                // Any other throwable, such as a network or login failure, closes the screen
                // rather than letting the user retry.
                view.closeScreen()
            }
        }
    }
    /**
     * Does nothing while a request is marked as already sent, and shows a network error without
     * calling the server when offline.
     */
    fun resendCode(phone: String, country:String) {
        if (smsCodeRequestHelper.isSmsCodeRequestAlreadySent) return
        if (!NetworkStateHelper.hasNetwork) {
            view.showNetworkError()
            return
        }
        view.showLoading()
        // The stored date that is read is ignored; the read only orders the save and the new
        // request after it.
        disposables += registrationRepository.getRegistrationSmsCodeDate()
                .flatMapCompletable { _ ->
                    // Request time is stored in seconds
                    val curTime = System.currentTimeMillis() / 1000L
                    // Milliseconds are divided down to whole seconds, so 90,500 ms is saved as 90;
                    // the save happens before the code request.
                    registrationRepository.saveRegistrationSmsCodeDate(curTime)
                    getSmsCode.execute(GetSmsCode.Params.WithoutCheck(phone = phone.trim(), country = country))
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { view.showContent() }
                .subscribe(
                        { view.startResendTimer() },
                        { proceedSmsCodeError(it) }
                )
    }

    /**
     * Only these three types produce a message; for any other error the when does nothing, and the
     * user just sees loading end.
     */
    private fun proceedSmsCodeError(throwable: Throwable) {
        when (throwable) {
            is SmsCodeChecker.Exception.PhoneMaskIncorrect -> {
                // Text comes from the application instance's resources, since the presenter has no
                // Context of its own.
                view.showError(MainApp.instance.getString(R.string.registration_error_phone_mask))
                LogsUtils.log("Registration error=${throwable.status}, message=Некорректные данные, Необходимо указать номер телефона в соответствии с маской поля")
            }
            is SmsCodeChecker.Exception.UnknownError -> {
                view.showError(MainApp.instance.getString(R.string.registration_error_sms_request_again))
                LogsUtils.log("Registration error=${throwable.status}, message=Запроси отправку sms еще раз")
            }
            is SmsCodeChecker.Exception.RetryError -> {
                view.showError(MainApp.instance.getString(R.string.registration_error_sms_request_again))
                LogsUtils.log("Registration error=${throwable.status}, message=Запроси отправку sms еще раз")
            }
        }
    }
    /**
     * zip emits only when both profile calls succeed; if either fails, the error callback logs it
     * and no success event is sent.
     */
    private fun sendRegisterSuccess(){
        // The short profile is unwrapped from Optional, so the pair's second value may be null.
        registrationDisposable.add(Single.zip(getExtendedProfile.execute(),profileRepository.getShortProfile(), BiFunction{ extendedProfile: ExtendedProfile, profile: Optional<Profile> -> Pair(extendedProfile,profile.data)} )
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // Checks run in order and the first match wins: a state listed in both
                            // the V4 and V3 sets gives "identV4".
                            val nextStep = when {
                                it.first.state in Consts.MyTrackerNewRegistration.identV4States -> "identV4"
                                it.first.state in Consts.MyTrackerNewRegistration.identV3States -> "identV3"
                                // With no short profile, scoring is null, so this branch matches
                                // only if the freebet set contains null.
                                it.second?.scoring in Consts.MyTrackerNewRegistration.freeBetStates -> "freebet_promo"
                                else -> "other"
                            }
                            AnalyticsUtils.sendGlobalMyTrackerEvent("registr_v2_success",mapOf("next_page" to nextStep))
                            // Clearing here disposes the finished subscription so the container
                            // does not keep it.
                            registrationDisposable.clear()
                        },
                        {
                            Timber.e(it)
                            registrationDisposable.clear()
                        }

                ))
    }
    /**
     * Callbacks the presenter invokes on the main thread to switch loading, content, error and
     * success states.
     */
    interface View {
        fun showLoading()
        fun clearRegistrationSharedPrefs()
        fun setSuccessInputState()
        fun showConfirmationRequired()
        fun showContent()
        fun closeScreen()
        fun showError(text: String)
        fun showSmsCodeError()
        fun startResendTimer()
        fun showNetworkError()
    }
}
