package biz.cylevik.winline.presentation.money_storage.transactions

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.money_storage.MoneyStorageRepository
import biz.cylevik.winline.data.network.parser.money_storage.error.ErrorStatusType
import biz.cylevik.winline.data.network.parser.money_storage.operation.MoneyStorageOperationRequest
import biz.cylevik.winline.data.network.parser.money_storage.operation.OperationType
import biz.cylevik.winline.data.network.parser.money_storage.pin.check_pin.enums.PinType
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.presentation.money_storage.popups.MoneyStoragePopupTypes
import biz.cylevik.winline.presentation.pincode.input.PinCodeInputMode
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.helper.BalanceUpdateHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * Transfers between the main balance and the money storage: checks the typed sum against the
 * minimum deposit and the funds on the giving side, and sends the operation with the storage pin.
 */
class TransactionsPresenter(
    di: Koin,
    private val view: View,
    private val moneyStorageRepository: MoneyStorageRepository = di.get(),
    private val appRepository: AppRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
) : DisposablesPresenter() {

    interface View {
        fun enableTransition(transitionType: TransitionType)
        fun disableTransition(transitionType: TransitionType)
        fun showStorageMoneyPopup(types: MoneyStoragePopupTypes)
        fun showErrorDialog(error: String)
        fun openStoragePinCodeScreen(mode: PinCodeInputMode)
        fun updateBalance()
        fun setupMinSumForTransaction(minDeposit: Double)
        fun getCurBalanceValue(): Double
        fun setLoadingButton(isLoading: Boolean)
    }

    /** The storage sum known from the last pin check or operation. */
    val storageSum: Double
        get() = moneyStorageRepository.checkPinResponse?.moneyStorageSum ?: 0.0

    private var minDeposit = DEFAULT_MIN_DEPOSIT

    override fun start() {
        super.start()
        loadMinDeposit()
        listeningCheckPin()
    }

    private fun loadMinDeposit() {
        disposables += appRepository.getAppSettings()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                minDeposit = it.general?.settings?.moneyStorage?.minDeposit ?: DEFAULT_MIN_DEPOSIT
                view.setupMinSumForTransaction(minDeposit)
            }, { Timber.e("error -> $it") })
    }

    private fun listeningCheckPin() {
        disposables += moneyStorageRepository.listeningCheckPin()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.updateBalance() }, { Timber.e("error -> $it") })
    }

    fun checkIsPinSetUp(): Boolean {
        val isSetUp = moneyStorageRepository.loadCheckPinData() != PinType.EMPTY
        if (!isSetUp) view.showStorageMoneyPopup(MoneyStoragePopupTypes.SetupPinInStorage())
        return isSetUp
    }

    /**
     * Balance to storage needs at least the minimum deposit and no more than the balance; storage
     * to balance no more than the storage sum.
     */
    fun processSumChanged(sum: Double, transitionType: TransitionType) {
        val isValid = sum > 0 && when (transitionType) {
            TransitionType.FROM_BALANCE_TO_STORAGE -> sum >= minDeposit && sum <= view.getCurBalanceValue()
            TransitionType.FROM_STORAGE_TO_BALANCE -> sum <= storageSum
        }
        if (isValid) view.enableTransition(transitionType) else view.disableTransition(transitionType)
    }

    /**
     * A protected storage not opened in this session asks for its pin first; the operation is then
     * sent with the pin of the last check.
     */
    fun processTransfer(sum: Int, operationType: OperationType) {
        if (moneyStorageRepository.loadCheckPinData() == PinType.PIN_WITH_PROTECTION &&
            !moneyStorageRepository.isOpenedPinInThisSession
        ) {
            view.openStoragePinCodeScreen(PinCodeInputMode.APPLY)
            return
        }
        val pin = moneyStorageRepository.checkPinResponse?.getPin(false).orEmpty()
        view.setLoadingButton(true)
        disposables += moneyStorageRepository.sendOperation(
            MoneyStorageOperationRequest(operationType = operationType, operationSum = sum, pinCode = pin)
        )
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view.setLoadingButton(false)
                val error = response.payloadStatusError
                if (error?.status == ErrorStatusType.NO_ERROR) {
                    response.balance?.let { updateBalance(it) }
                    view.updateBalance()
                    view.showStorageMoneyPopup(MoneyStoragePopupTypes.CompletedTransfer())
                } else {
                    view.showErrorDialog(error?.getErrorText().orEmpty())
                }
            }, {
                Timber.e("error -> $it")
                view.setLoadingButton(false)
            })
    }

    private fun updateBalance(balance: biz.cylevik.winline.data.network.parser.money_storage.operation.OperationBalance) {
        disposables += BalanceUpdateHelper()
            .updateBalance(profileRepository, balance)
            .subscribeOn(WinSchedulers.io)
            .subscribe({}, { Timber.e("error -> $it") })
    }

    companion object {
        /** Without a minimum in the settings any positive sum may be deposited. */
        private const val DEFAULT_MIN_DEPOSIT = 0.0
    }
}
