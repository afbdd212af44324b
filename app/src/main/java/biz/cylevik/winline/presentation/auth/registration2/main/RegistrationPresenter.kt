/*
 * Runs the first registration step: it requests an SMS code for the phone number and sends the
 * view to the next screen with a countdown in seconds. getSmsCode reads the time of the last
 * request and either returns the wait still left or saves the current time and sends a new
 * request. On success it starts listening for registration error responses, which
 * proceedRegistrationError maps to view messages, log lines and analytics events. Errors from the
 * SMS request go to proceedSmsCodeError. Each subscription is added to the inherited disposables.
 */
package biz.cylevik.winline.presentation.auth.registration2.main

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.winline.R
import biz.cylevik.winline.data.registration.RegistrationRepository
import biz.cylevik.winline.data.sms.SmsCodeRequestHelper
import biz.cylevik.winline.domain.registration.GetSmsCode
import biz.cylevik.winline.domain.registration.RegisterChecker
import biz.cylevik.winline.domain.registration.SmsCodeChecker
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.utils.LogsUtils.log
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin

/**
 * The three collaborators are looked up in Koin unless passed in, so a caller can supply its own.
 * The view has no default and must always be given.
 */
class RegistrationPresenter(
    di: Koin,
    private val registrationRepository: RegistrationRepository =
        di.get<RegistrationRepository>(),
    private val getSmsCode: GetSmsCode =
        di.get<GetSmsCode>(),
    private val smsCodeRequestHelper: SmsCodeRequestHelper =
        di.get<SmsCodeRequestHelper>(),
    private val view: View
) : DisposablesPresenter() {

    /**
     * Maps a response status to a RegisterChecker exception. Anything it throws inside the map
     * below ends that stream and reaches proceedRegistrationError.
     */
    private val exceptionsChecker = RegisterChecker()

    /**
     * Each call adds a new subscription. It runs after every successful getSmsCode and again on
     * AccountConfirmationRequired, because an error ends the previous stream. A value that passes
     * without error is not used.
     */
    private fun startListeningRegisterError() {
        disposables += registrationRepository.listeningReceivedErrorRegisterResponse()
                .map {
                    val status = it.status
                    // A response without a status skips the check and simply passes its login
                    // through.
                    if (status != null) {
                        exceptionsChecker.checkStatus(status)
                    }

                    it.login.toString()
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({


                }, { proceedRegistrationError(it) })

    }

    /**
     * If a request is already marked as sent, the call does nothing. Without network it only calls
     * showNetworkError and makes no request.
     */
    fun getSmsCode(phone: String, password: String, promoCode: String, country: String) {
        if (smsCodeRequestHelper.isSmsCodeRequestAlreadySent) {
        } else if (NetworkStateHelper.hasNetwork) {
            view.showLoading()
            disposables += registrationRepository.getRegistrationSmsCodeDate()
                    .flatMap {
                        // The stored date and currentTime are both epoch seconds. For example,
                        // stored 1000 and now 1045 gives 45, so 15 is returned and no SMS is sent.
                        // With now 1060, 60 is not under 60, so 1060 is saved, the code is
                        // requested and 60 is returned.
                        val currentTime = System.currentTimeMillis() / 1000
                        val secondsSinceRequest = currentTime - it
                        when {
                            // If the stored time is later than the current clock,
                            // secondsSinceRequest is negative and the returned wait is longer
                            // than 60 s.
                            secondsSinceRequest < 60 -> Single.just(60 - secondsSinceRequest)
                            else -> {
                                // The new time is stored in the same seconds unit that
                                // getRegistrationSmsCodeDate reads back, so the next call measures
                                // the 60 s window from here.
                                registrationRepository.saveRegistrationSmsCodeDate(currentTime)
                                // Surrounding spaces are removed from the phone number before it
                                // goes to GetSmsCode, and WithoutCheck is the parameter variant
                                // used.
                                getSmsCode.execute(GetSmsCode.Params.WithoutCheck(phone.trim().toString(), country))
                                        .andThen(Single.just(60L))
                            }
                        }
                    }
                    .subscribeOn(WinSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate {
                        view.showContent()
                    }
                    .subscribe({ timeInSec ->
                        startListeningRegisterError()
                        // timeInSec is the countdown the next screen starts from: either 60 or the
                        // seconds left, for example 15.
                        view.nextScreen(phone, password, promoCode, timeInSec)
                    }, { proceedSmsCodeError(it) })

        } else view.showNetworkError()
    }

    /**
     * Branches are tested from the top and only the first match runs. A throwable that is not
     * listed is ignored. Several "already exists" cases only write a log line and show nothing.
     */
    private fun proceedRegistrationError(it: Throwable) {
        when {
            it is RegisterChecker.Exception.EmailAlreadyExist -> {
                log("Registration error=${it.status}, message=${it.text}")
            }
            it is RegisterChecker.Exception.ClientWithSpecifiedNameAndBirthExist -> {
                log("Registration error=${it.status}, message=${it.text}")

            }
            it is RegisterChecker.Exception.SpecifiedPhoneAlreadyExist -> {
                view.showPhoneAlreadyExistError()
                log("Registration error=${it.status}, message=${it.text}")

            }
            // The three promo branches that follow, and the nonexistent-promo branch further down,
            // each show their own string resource but send the same analytics event.
            it is RegisterChecker.Exception.IncorrectPromoCode -> {
                view.showPromoCodeError(R.string.registration_error_promo_incorrect)
                log("Registration error=${it.status}, message=Некорректный промокод")
                AnalyticsUtils.sendGlobalMyTrackerEvent("registr_v2_promo_false")
            }
            it is RegisterChecker.Exception.PromoCodeError -> {
                view.showPromoCodeError(R.string.registration_error_promo_wrong)
                log("Registration error=${it.status}, message=Ошибка промокода")
                AnalyticsUtils.sendGlobalMyTrackerEvent("registr_v2_promo_false")
            }
            it is RegisterChecker.Exception.PromoCodeIsNotSuitableForThisRegion -> {
                view.showPromoCodeError(R.string.registration_error_promo_region)
                log("Registration error=${it.status}, message=Промокод не подходит для данного региона")
                AnalyticsUtils.sendGlobalMyTrackerEvent("registr_v2_promo_false")
            }
            // These five statuses share one path that shows the exception's own text unchanged.
            it is RegisterChecker.Exception.BirthdayUnder18
                    || it is RegisterChecker.Exception.IncorrectPassword
                    || it is RegisterChecker.Exception.PhoneMaskIncorrect
                    || it is RegisterChecker.Exception.SomeOfFieldsIsEmpty
                    || it is RegisterChecker.Exception.TryLater -> {
                view.showError((it as RegisterChecker.Exception).text)
                log("Registration error=${it.status}, message=${it.text}")
            }
            it is RegisterChecker.Exception.IncorrectLogin -> {
                log("Registration error=${it.status}, message=Некорректный логин")
            }
            it is RegisterChecker.Exception.EmailIsEmpty -> {
                log("Registration error=${it.status}, message=Email отсутствует")
            }
            // Unlike IncorrectLogin and EmailIsEmpty above, an unknown error shows its text to the
            // user.
            it is RegisterChecker.Exception.UnknownError -> {
                view.showError(it.text)
                log("Registration error=${it.status}, message=Неизвестная ошибка")
            }
            it is RegisterChecker.Exception.NonexistentPromoCode -> {
                view.showPromoCodeError(R.string.registration_error_nonexistent_promo_code)
                view.showNonexistentPromoCodeDialog()
                AnalyticsUtils.sendGlobalMyTrackerEvent("registr_v2_promo_false")
                log("Registration error=${it.status}, message=${it.text}")
            }
            it is RegisterChecker.Exception.AccountAlreadyExist35 -> {
                view.showAccountAlreadyExist35Error()
                log("Registration error=${it.status}, message=${it.text}")
            }
            it is RegisterChecker.Exception.AccountAlreadyExist36 -> {
                view.showAccountAlreadyExist36Error()
                log("Registration error=${it.status}, message=${it.text}")
            }
            // Statuses 37 to 41 all call the same view method. Only 37 to 39 also log and send the
            // analytics event.
            it is RegisterChecker.Exception.AccountAlreadyExist37 -> {
                view.showAccountAlreadyExistFrom37to41Error()
                log("Registration error=${it.status}, message=${it.text}")
                AnalyticsUtils.sendGlobalMyTrackerEvent("registr_v2_acc_exists")
            }
            it is RegisterChecker.Exception.AccountAlreadyExist38 -> {
                view.showAccountAlreadyExistFrom37to41Error()
                log("Registration error=${it.status}, message=${it.text}")
                AnalyticsUtils.sendGlobalMyTrackerEvent("registr_v2_acc_exists")
            }
            it is RegisterChecker.Exception.AccountAlreadyExist39 -> {
                view.showAccountAlreadyExistFrom37to41Error()
                log("Registration error=${it.status}, message=${it.text}")
                AnalyticsUtils.sendGlobalMyTrackerEvent("registr_v2_acc_exists")
            }
            it is RegisterChecker.Exception.AccountAlreadyExist40 -> {
                view.showAccountAlreadyExistFrom37to41Error()
            }
            it is RegisterChecker.Exception.AccountAlreadyExist41 -> {
                view.showAccountAlreadyExistFrom37to41Error()
            }
            // Re-subscribes to the listener. The error that reached this branch ended the earlier
            // subscription, so without this call no further responses would be handled.
            it is RegisterChecker.Exception.AccountConfirmationRequired -> {
                startListeningRegisterError()
            }
        }
    }

    /**
     * Messages come from string resources through MainApp.instance. UnknownError and RetryError
     * show the same text. Other throwables show nothing, but loading is still cleared by
     * doAfterTerminate.
     */
    private fun proceedSmsCodeError(it: Throwable) {
        when {
            it is SmsCodeChecker.Exception.PhoneMaskIncorrect -> {
                view.showError(MainApp.instance.getString(R.string.registration_error_phone_mask))
                log("Registration error=${it.status}, message=Некорректные данные, Необходимо указать номер телефона в соответствии с маской поля")
            }
            it is SmsCodeChecker.Exception.UnknownError -> {
                view.showError(MainApp.instance.getString(R.string.registration_error_sms_request_again))
                log("Registration error=${it.status}, message=Запроси отправку sms еще раз")
            }
            it is SmsCodeChecker.Exception.RetryError -> {
                view.showError(MainApp.instance.getString(R.string.registration_error_sms_request_again))
                log("Registration error=${it.status}, message=Запроси отправку sms еще раз")
            }
        }
    }

    /**
     * Calls made from the subscriptions arrive on the Android main thread. showLoading and
     * showNetworkError run on the thread that called getSmsCode.
     */
    interface View {
        fun showNetworkError()

        fun showLoading()

        fun showContent()

        fun showError(text: String)

        fun showPhoneAlreadyExistError()

        fun showPromoCodeError(res: Int)

        fun showAccountAlreadyExist35Error()

        fun showAccountAlreadyExist36Error()

        fun showAccountAlreadyExistFrom37to41Error()

        /**
         * startTime is the number of seconds to wait before another SMS request.
         */
        fun nextScreen(phone: String, password: String, promoCode: String, startTime: Long)

        fun showNonexistentPromoCodeDialog()
    }
}
