package biz.cylevik.winline.presentation.money_storage

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.money_storage.MoneyStorageRepository
import biz.cylevik.winline.data.network.parser.money_storage.pin.check_pin.MoneyStorageCheckPinResponse
import biz.cylevik.winline.data.network.parser.money_storage.pin.check_pin.enums.PinType
import biz.cylevik.winline.presentation.money_storage.popups.MoneyStoragePopupTypes
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * Money storage screen header: the storage balance (known once the storage pin has been checked
 * in this session), its lock state, the balance visibility switch and the onboarding story on the
 * first opening.
 */
class MoneyStoragePresenter(
    di: Koin,
    private val view: View,
    private val moneyStorageRepository: MoneyStorageRepository = di.get(),
    private val appRepository: AppRepository = di.get(),
) : DisposablesPresenter() {

    interface View {
        fun setStorageBalance(storageBalance: Double)
        fun setStorageLocked(isStorageLocked: Boolean)
        fun openStoragePin()
        fun showOnBoardingStory(storyId: String)
        fun setBalanceVisibility(visible: Boolean)
        fun showServerErrorAlert(errorCode: Int, message: String)
        fun showNoInternetConnectionErrorAlert()
        fun showStorageMoneyPopup(types: MoneyStoragePopupTypes)
    }

    private var isBalanceVisible = true

    override fun start() {
        super.start()
        loadBalanceVisibility()
        showCheckedStorage()
        listeningCheckPin()
        showOnBoardingStoryIfFirstLaunch()
    }

    /**
     * A storage whose pin was checked in this session shows its sum; otherwise it stays locked and,
     * when a pin is set up, the pin screen opens to unlock it if entering asks for it, else the
     * server is asked for the storage's state (as the profile's entry does), which listeningCheckPin shows.
     */
    private fun showCheckedStorage() {
        val checkPinResponse = moneyStorageRepository.checkPinResponse
        if (checkPinResponse != null && moneyStorageRepository.isOpenedPinInThisSession) {
            showStorage(checkPinResponse)
        } else {
            view.setStorageLocked(true)
            if (moneyStorageRepository.loadCheckPinData() == PinType.PIN_WITH_PROTECTION) view.openStoragePin()
            else if (checkIsPinSetUp()) disposables += moneyStorageRepository.checkMoneyStoragePin("")
                .subscribeOn(WinSchedulers.io).subscribe({}, { Timber.e("error -> $it") })
        }
    }

    private fun showStorage(checkPinResponse: MoneyStorageCheckPinResponse) {
        view.setStorageBalance(checkPinResponse.moneyStorageSum ?: 0.0)
        view.setStorageLocked(false)
    }

    private fun listeningCheckPin() {
        disposables += moneyStorageRepository.listeningCheckPin()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showStorage(it) }, { Timber.e("error -> $it") })
        // a transfer updates the cached check response's sum (only the sum: the lock state also sets the about tab's PIN item)
        disposables += moneyStorageRepository.listeningTransactionSuccess()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ moneyStorageRepository.checkPinResponse?.let { view.setStorageBalance(it.moneyStorageSum ?: 0.0) } }, { Timber.e("error -> $it") })
    }

    private fun loadBalanceVisibility() {
        disposables += moneyStorageRepository.isBalanceVisible()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                isBalanceVisible = it
                view.setBalanceVisibility(it)
            }, { Timber.e("error -> $it") })
    }

    private fun showOnBoardingStoryIfFirstLaunch() {
        disposables += moneyStorageRepository.isFirstMoneyStorageLaunch()
            .filter { it }
            .flatMapSingle { appRepository.getAppSettings() }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // As on the about-storage tab: a missing id falls back to the default story, a
                // blank one shows none.
                val storyId = it.general?.settings?.moneyStorage?.storyId ?: "51634"
                if (storyId.isNotBlank()) view.showOnBoardingStory(storyId)
            }, { Timber.e("error -> $it") })
    }

    fun checkIsPinSetUp(): Boolean = moneyStorageRepository.loadCheckPinData() != PinType.EMPTY

    fun changeBalanceVisibility() {
        isBalanceVisible = !isBalanceVisible
        moneyStorageRepository.setBalanceVisibility(isBalanceVisible)
        view.setBalanceVisibility(isBalanceVisible)
    }
}
