package biz.cylevik.winline.presentation.money_storage.pincode

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.money_storage.MoneyStorageRepository
import biz.cylevik.winline.data.network.parser.money_storage.error.ErrorStatusType
import biz.cylevik.winline.presentation.pincode.input.PinCodeInputMode
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * Storage pin input: APPLY checks the pin with the server to open the storage; CREATE and CHANGE
 * take a new pin twice (CHANGE first takes the current one) and send the change to the server.
 */
class StoragePinCodePresenter(
    di: Koin,
    private val view: View,
    private val initialMode: PinCodeInputMode,
    private val isFromTransaction: Boolean,
    private val moneyStorageRepository: MoneyStorageRepository = di.get(),
) : DisposablesPresenter() {

    interface View {
        fun pauseInput()
        fun switchToLoading()
        fun onInputChanged(count: Int)
        fun onWrongPin()
        fun updateState(state: PinCodeInputMode, delay: Long)
        fun closeScreen()
        fun openMoneyStorage()
        fun showChangePinErrorNotification(time: String, errorStatus: Byte)
        fun showChangePinErrorNotification(errorStatus: Byte)
        fun exitWithSuccess()
    }

    var currentState: PinCodeInputMode = initialMode
        private set

    private var input = ""
    private var oldPin = ""
    private var newPin = ""
    private var wrongInputAttempts = 0

    override fun start() {
        super.start()
        view.updateState(currentState, 0L)
    }

    fun onNumberClick(number: String) {
        if (input.length >= PIN_LENGTH) return
        input += number
        view.onInputChanged(input.length)
        if (input.length < PIN_LENGTH) return
        view.pauseInput()
        val entered = input
        input = ""
        when (currentState) {
            PinCodeInputMode.APPLY -> checkPin(entered)
            PinCodeInputMode.CHANGE -> {
                oldPin = entered
                updateState(PinCodeInputMode.CREATE)
            }
            PinCodeInputMode.CREATE -> {
                newPin = entered
                updateState(PinCodeInputMode.SUBMIT)
            }
            PinCodeInputMode.SUBMIT -> {
                if (entered == newPin) {
                    changePin()
                } else {
                    view.onWrongPin()
                    updateState(PinCodeInputMode.CREATE)
                }
            }
            else -> Unit
        }
    }

    fun onBackSpaceClick() {
        input = input.dropLast(1)
        view.onInputChanged(input.length)
    }

    private fun checkPin(pin: String) {
        view.switchToLoading()
        disposables += moneyStorageRepository.checkMoneyStoragePin(pin)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.payloadStatusError?.status == ErrorStatusType.NO_ERROR) {
                    wrongInputAttempts = 0
                    if (isFromTransaction) view.exitWithSuccess() else view.openMoneyStorage()
                } else {
                    wrongInputAttempts++
                    view.onWrongPin()
                    updateState(PinCodeInputMode.APPLY)
                }
            }, {
                Timber.e("checkPin error -> $it")
                updateState(PinCodeInputMode.APPLY)
            })
    }

    /**
     * A first pin replaces the empty one, which the server takes as "****"; a change sends the
     * current pin the user entered.
     */
    private fun changePin() {
        view.switchToLoading()
        val currentPin = if (initialMode == PinCodeInputMode.CHANGE) oldPin
        else moneyStorageRepository.checkPinResponse?.getPin(true) ?: "****"
        disposables += moneyStorageRepository.changeStoragePin(currentPin, newPin, initialMode)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val error = response.data?.payloadStatusError
                when (val status = error?.status) {
                    ErrorStatusType.NO_ERROR -> view.openMoneyStorage()
                    ErrorStatusType.WRONG_TIME ->
                        view.showChangePinErrorNotification(error.extractTimeFromNextOperationDate(), status.error)
                    null -> view.showChangePinErrorNotification(UNKNOWN_ERROR)
                    else -> view.showChangePinErrorNotification(status.error)
                }
            }, {
                Timber.e("changePin error -> $it")
                view.showChangePinErrorNotification(UNKNOWN_ERROR)
            })
    }

    private fun updateState(state: PinCodeInputMode) {
        currentState = state
        view.updateState(state, STATE_CHANGE_DELAY_MS)
    }

    fun resetToChangeState() {
        input = ""
        oldPin = ""
        newPin = ""
        currentState = PinCodeInputMode.CHANGE
        view.onInputChanged(0)
        view.updateState(PinCodeInputMode.CHANGE, 0L)
    }

    fun resetToCreateState() {
        input = ""
        newPin = ""
        currentState = PinCodeInputMode.CREATE
        view.onInputChanged(0)
        view.updateState(PinCodeInputMode.CREATE, 0L)
    }

    fun isNeedToShowForgotPin(): Boolean =
        currentState == PinCodeInputMode.APPLY && wrongInputAttempts >= INPUT_ATTEMPTS_FOR_FORGOT_PIN

    companion object {
        private const val PIN_LENGTH = 4
        private const val INPUT_ATTEMPTS_FOR_FORGOT_PIN = 2
        private const val STATE_CHANGE_DELAY_MS = 800L
        /** Status byte shown when the server gave no status. */
        private const val UNKNOWN_ERROR: Byte = -1
    }
}
