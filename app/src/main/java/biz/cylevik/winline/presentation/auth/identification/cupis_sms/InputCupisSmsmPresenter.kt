package biz.cylevik.winline.presentation.auth.identification.cupis_sms

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.registration.RegistrationRepository
import biz.cylevik.winline.presentation.auth.registration2.view.InputSmsCodeView
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin

/**
 * Confirmation of the phone at the payment-processing centre: requests its SMS code
 * (cupis.sms.request, again after 60 s at the earliest) and sends the typed code (cupis.sms.verify).
 */
class InputCupisSmsmPresenter(
    di: Koin,
    private val registrationRepository: RegistrationRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val view: View
) : DisposablesPresenter(view) {

    interface View : DisposablesPresenter.BaseView {
        fun showPhoneNumber(phoneNumber: String)
        fun showNextScreen()
        fun showNextScreen2(state: Int)
        fun showTryLater(errorCode: Int)
        fun setErrorInputState(error: InputSmsCodeView.VerificationError)
        fun startResendTimer(resendRegSmsTime: Long)
        fun showLoading()
        fun showContent()
        fun closeScreen()
    }

    /** Shows the phone and asks for a code unless one was asked for less than 60 s ago. */
    override fun start() {
        super.start()
        disposables += Single.zip(
            profileRepository.getExtendedProfile(),
            registrationRepository.getSmsCodeForCupisDate()
        ) { profile, lastRequest -> profile.data?.phone.orEmpty() to lastRequest }
            .flatMap { (phone, lastRequest) ->
                val passed = System.currentTimeMillis() / 1000 - lastRequest
                if (passed < RESEND_TIME_SEC) {
                    Single.just(Triple(phone, RESEND_TIME_SEC - passed, 0))
                } else {
                    registrationRepository.getSmsCodeFromCupis()
                        .map { Triple(phone, RESEND_TIME_SEC, it.status) }
                }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (phone, remain, status) ->
                view.showContent()
                view.showPhoneNumber(phone)
                if (status == 0) view.startResendTimer(remain) else view.showTryLater(status)
            }, {
                Timber.e(it, "Error when request cupis sms")
                view.showContent()
                view.showTryLater(-1)
            })
    }

    fun resendCode() {
        view.showLoading()
        disposables += registrationRepository.getSmsCodeFromCupis()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { view.showContent() }
            .subscribe({
                if (it.status == 0) view.startResendTimer(RESEND_TIME_SEC) else view.showTryLater(it.status)
            }, {
                Timber.e(it, "Error when resend cupis sms")
                view.showTryLater(-1)
            })
    }

    /** Status 0 confirms the phone; 7 carries the new identification state to go on with. */
    fun sendSmsCode(code: String) {
        view.showLoading()
        disposables += registrationRepository.sendSmsCodeForVerification(code)
            .map {
                it.stateCupis?.let { state -> profileRepository.updateExtendedProfileCache(state, null, null) }
                it
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { view.showContent() }
            .subscribe({
                val state = it.stateCupis
                when {
                    it.status == 0 -> view.showNextScreen()
                    it.status == 7 && state != null -> view.showNextScreen2(state)
                    else -> view.setErrorInputState(InputSmsCodeView.VerificationError.WRONG_CODE)
                }
            }, {
                Timber.e(it, "Error when verify cupis sms")
                view.setErrorInputState(InputSmsCodeView.VerificationError.OTHER)
            })
    }

    private companion object {
        const val RESEND_TIME_SEC = 60L
    }
}
