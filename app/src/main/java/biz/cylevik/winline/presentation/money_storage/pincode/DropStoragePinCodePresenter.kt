package biz.cylevik.winline.presentation.money_storage.pincode

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.money_storage.MoneyStorageRepository
import biz.cylevik.winline.data.network.parser.money_storage.error.ErrorStatusType
import biz.cylevik.winline.data.network.parser.money_storage.error.MoneyStorageStatusError
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.presentation.auth.registration2.view.InputSmsCodeView
import biz.cylevik.winline.presentation.money_storage.popups.MoneyStoragePopupTypes
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * Forgotten storage pin: an SMS code goes to the user's phone; a right code drops the pin, and the
 * user is offered to set a new one.
 */
class DropStoragePinCodePresenter(
    di: Koin,
    private val view: View,
    private val moneyStorageRepository: MoneyStorageRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
) : DisposablesPresenter() {

    interface View {
        fun showPhoneNumber(phoneNumber: String)
        fun showMoneyStoragePopup(type: MoneyStoragePopupTypes)
        fun showTryLater(errorCode: Int)
        fun setErrorInputState(error: InputSmsCodeView.VerificationError)
        fun setErrorRequestState(error: MoneyStorageStatusError?)
        fun showSmsCodeExpiredError()
        fun startResendTimer()
        fun showLoading()
        fun showContent()
        fun closeScreen()
    }

    override fun start() {
        super.start()
        loadPhone()
        requestSms()
    }

    private fun loadPhone() {
        disposables += profileRepository.getExtendedProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.showPhoneNumber(it.data?.phone.orEmpty()) }, {
                Timber.e(it)
                // The code input is still bound, only without the number, so the sent code can be typed.
                view.showPhoneNumber("")
            })
    }

    private fun requestSms() {
        view.showLoading()
        disposables += moneyStorageRepository.requestSms()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ error ->
                view.showContent()
                val statusError = error.data
                if (statusError == null || statusError.status == ErrorStatusType.NO_ERROR) {
                    view.startResendTimer()
                } else {
                    view.setErrorRequestState(statusError)
                }
            }, {
                Timber.e(it)
                view.showContent()
                view.setErrorRequestState(null)
            })
    }

    fun resendCode() {
        requestSms()
    }

    fun checkSentSmsCode(code: String) {
        disposables += moneyStorageRepository.checkSms(code)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ status ->
                when (status.data) {
                    ErrorStatusType.NO_ERROR -> view.showMoneyStoragePopup(MoneyStoragePopupTypes.ResetPin())
                    ErrorStatusType.WRONG_SMS_CODE -> view.setErrorInputState(InputSmsCodeView.VerificationError.WRONG_CODE)
                    ErrorStatusType.SMS_CODE_EXPIRED -> view.showSmsCodeExpiredError()
                    else -> view.setErrorInputState(InputSmsCodeView.VerificationError.OTHER)
                }
            }, {
                Timber.e(it)
                view.setErrorInputState(InputSmsCodeView.VerificationError.OTHER)
            })
    }
}
