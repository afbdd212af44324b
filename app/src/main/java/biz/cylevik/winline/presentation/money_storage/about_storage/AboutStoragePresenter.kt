/*
 * Drives the money storage settings screen. It shows the stored PIN type in the view, displays and
 * claims the bonus sum, and toggles PIN protection on the server. start() first sets the switcher
 * and PIN view synchronously from moneyStorageRepository.loadCheckPinData(), then subscribes to
 * the bonus stream and to check-pin updates, which re-run those same two synchronous checks. Every
 * subscription runs on WinSchedulers.io, delivers results on the Android main thread and is added
 * to disposables. Failures are logged with Timber; only a failed PIN state change also shows a
 * user-facing alert, for IOException.
 */
package biz.cylevik.winline.presentation.money_storage.about_storage

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.freebet.FreeBetRepository
import biz.cylevik.winline.data.money_storage.MoneyStorageRepository
import biz.cylevik.winline.data.network.parser.money_storage.error.ErrorStatusType.NO_ERROR
import biz.cylevik.winline.data.network.parser.money_storage.error.ErrorStatusType.WRONG_TIME
import biz.cylevik.winline.data.network.parser.money_storage.operation.MoneyStorageOperationRequest
import biz.cylevik.winline.data.network.parser.money_storage.operation.OperationBalance
import biz.cylevik.winline.data.network.parser.money_storage.operation.OperationType
import biz.cylevik.winline.data.network.parser.money_storage.pin.check_pin.enums.PinType.EMPTY
import biz.cylevik.winline.data.network.parser.money_storage.pin.check_pin.enums.PinType.ONLY_PIN
import biz.cylevik.winline.data.network.parser.money_storage.pin.check_pin.enums.PinType.PIN_WITH_PROTECTION
import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.presentation.money_storage.popups.MoneyStoragePopupTypes
import biz.cylevik.winline.presentation.pincode.input.PinCodeInputMode
import biz.cylevik.winline.presentation.pincode.input.PinCodeInputMode.CHANGE
import biz.cylevik.winline.presentation.pincode.input.PinCodeInputMode.CREATE
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.helper.BalanceUpdateHelper

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

import java.io.IOException
import java.math.BigDecimal
import java.time.DayOfWeek

import org.koin.core.Koin

/**
 * Repositories default to instances resolved from the Koin container, so a caller normally
 * supplies only di and view.
 */
class AboutStoragePresenter(
    di: Koin,
    private val view: View,
    private val moneyStorageRepository: MoneyStorageRepository = di.get(),
    private val freeBetRepository: FreeBetRepository = di.get(),
    private val appRepository: AppRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get()
) : DisposablesPresenter() {

    private var bonusSum: Long = BigDecimal.ZERO.toLong()

    interface View {
        fun openStoragePinCode(mode: PinCodeInputMode)
        fun setPinSwitcherChecked(isStorageProtected: Boolean)
        fun showChangePinErrorNotification(time: String, errorStatus: Byte)
        fun showDisablePinAlert()
        fun showServerErrorAlert(errorCode: Int, message: String)
        fun showNoInternetConnectionErrorAlert()
        fun setStorageLocked(isLocked: Boolean)
        fun setupBonusView(
            bonusValue: Long,
            isBonusAvailable: Boolean,
            availableDate: String,
            minBonus: Double
        )
        fun showStorageMoneyPopup(types: MoneyStoragePopupTypes, freeBetBonus: Int?)
        fun setupPinView(isPinInstalled: Boolean)
        fun showOnBoardingStory(storyId: String)
    }

    /**
     * The synchronous switcher and PIN-view setup runs before the subscriptions, so the screen
     * reflects stored state before any network response arrives.
     */
    override fun start() {
        super.start()
        checkIsEnterByPin()
        checkHasPinCode()
        getAndListeningBonusSum()
        listeningCheckPinResponse()
    }

    /**
     * App settings are fetched again for each bonus sum emission and paired with it, so every view
     * update carries the current minimum bonus. An error from either source ends the subscription,
     * and later bonus updates are then no longer delivered.
     */
    private fun getAndListeningBonusSum() {
        disposables += moneyStorageRepository.getAndListeningBonusSum()
            .flatMapSingle { bonusSumInfo ->
                appRepository.getAppSettings()
                    .map { Pair(bonusSumInfo, it.general?.settings?.moneyStorage) }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (bonusSumInfo, storageSettings) ->
                bonusSum = bonusSumInfo.bonusSum
                // A null dateStart yields an empty availableDate.
                val bonusDateStart = getDateStartString(bonusSumInfo.dateStart)

                // If settings have no money storage block, minBonus falls back to 500.0.
                view.setupBonusView(
                    bonusValue = bonusSumInfo.bonusSum,
                    isBonusAvailable = bonusSumInfo.isBonusAvailable,
                    availableDate = bonusDateStart,
                    minBonus = storageSettings?.minBonus ?: 500.0
                )
            }, {
                Timber.e("error -> $it")
            })
    }

    /**
     * The switcher is on only for PIN_WITH_PROTECTION; ONLY_PIN and EMPTY both show it off. This
     * is also used to reset the switcher after a rejected or failed state change.
     */
    private fun checkIsEnterByPin() {
        view.setPinSwitcherChecked(
            isStorageProtected = moneyStorageRepository.loadCheckPinData() == PIN_WITH_PROTECTION
        )
    }

    fun onPinClicked() {
        val checkPinType = moneyStorageRepository.loadCheckPinData()
        // Any stored type other than EMPTY means a PIN already exists, so the pin screen opens in
        // CHANGE mode; otherwise it opens in CREATE mode.
        val pinCodeInputMode = if (checkPinType != EMPTY) CHANGE else CREATE
        view.openStoragePinCode(pinCodeInputMode)
    }

    private fun checkHasPinCode() {
        val checkPinType = moneyStorageRepository.loadCheckPinData()
        view.setupPinView(isPinInstalled = checkPinType != EMPTY)
    }

    fun showOnBoardingStory() {
        disposables += appRepository.getAppSettings()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A fixed story id is used when settings provide none, while a configured blank id
                // suppresses the story entirely.
                val storyId = it.general?.settings?.moneyStorage?.storyId
                    ?: "51634"

                if (storyId.isNotBlank()) {
                    view.showOnBoardingStory(storyId)
                }
            }, {
                Timber.e("error -> $it")
            })
    }

    fun getBonus() {
        // zip waits for both the bonus amount and the settings; if either fails, nothing is sent
        // and the error is only logged.
        disposables += Single.zip(
            moneyStorageRepository.getBonusForOperation(),
            appRepository.getAppSettings(),
            BiFunction { bonus: Int, settings: AppSettingsResponse ->
                Pair(bonus, settings.general?.settings?.moneyStorage?.minBonus ?: 500.0)
            }
        ).subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The Int bonus is compared with the Double minimum. With a minimum of 500.0, a
                // bonus of 600 is sent and a bonus of 400 is silently ignored.
                if (it.first >= it.second) {
                    sendOperation(it.first)
                }
            }, {
                Timber.e("error -> $it")
            })
    }

    private fun sendOperation(bonus: Int) {
        // Without a cached check-pin response, the request carries an empty pin code.
        val pin = moneyStorageRepository.checkPinResponse
            ?.getPin(false)
            ?: ""

        disposables += moneyStorageRepository.sendOperation(
            operationRequest = MoneyStorageOperationRequest(
                operationType = OperationType.BONUS,
                operationSum = bonus,
                pinCode = pin
            )
        ).subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                //обновляем баланс
                response.balance?.run {
                    updateBalance(response.balance)
                }

                //добавляем freeBet
                response.freeBet?.run {
                    // The popup is shown as soon as addFreeBet is started, without waiting for it
                    // to finish, and reports the requested bonus amount rather than a value from
                    // the response.
                    addFreeBet(response.freeBet)
                    view.showStorageMoneyPopup(
                        types = MoneyStoragePopupTypes.BonusForStorage(),
                        freeBetBonus = bonus
                    )
                }
            }, {
                Timber.e("error -> $it")
            })
    }

    private fun updateBalance(balanceResponse: OperationBalance) {
        // The success result is ignored; only failures are logged.
        disposables += BalanceUpdateHelper()
            .updateBalance(profileRepository, balanceResponse)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, {
                Timber.e("error -> $it")
            })
    }

    private fun addFreeBet(freeBet: FreeBet) {
        disposables += freeBetRepository.addFreeBet(freeBet)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, {
                Timber.e("freeBet error -> $it")
            })
    }

    /**
     * Behaviour depends on the stored PIN type. ONLY_PIN goes straight to the server request.
     * EMPTY prompts the user to set a PIN and forces the switcher back off. PIN_WITH_PROTECTION
     * only shows the disable alert and sends no request. Any other value does nothing.
     */
    fun checkCanChangeStateOfMoneyStoragePin(isChecked: Boolean) {
        when (moneyStorageRepository.loadCheckPinData()) {
            ONLY_PIN -> changeStateOfMoneyStoragePin(isChecked)
            EMPTY -> {
                view.showStorageMoneyPopup(
                    types = MoneyStoragePopupTypes.SetupPinInBalance(),
                    freeBetBonus = null
                )

                view.setPinSwitcherChecked(isStorageProtected = false)
            }
            PIN_WITH_PROTECTION -> view.showDisablePinAlert()
            else -> Unit
        }
    }

    fun changeStateOfMoneyStoragePin(isChecked: Boolean) {
        // In the request, a checked switch maps to 0 and an unchecked switch maps to 1.
        disposables += moneyStorageRepository.changePinState(if (isChecked) 0 else 1)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                when (response.data?.payloadStatusError?.status) {
                    // For WRONG_TIME, the waiting time taken from the next operation date is
                    // shown, and the switcher is then reset from stored data, undoing the user's
                    // toggle.
                    WRONG_TIME -> {
                        val waitingTime =
                            response.data.payloadStatusError.extractTimeFromNextOperationDate()

                        view.showChangePinErrorNotification(
                            time = waitingTime, errorStatus = WRONG_TIME.error
                        )
                        checkIsEnterByPin()
                    }
                    // On success, both the switcher and the lock state come from the pin type in
                    // the response, not from the requested value.
                    NO_ERROR -> {
                        view.setPinSwitcherChecked(
                            isStorageProtected = response.data.getPinType() == PIN_WITH_PROTECTION
                        )

                        view.setStorageLocked(isLocked = response.data.getPinType() != EMPTY)
                    }
                    else -> checkIsEnterByPin()
                }
            }, {
                // Any failure resets the switcher; only an IOException also shows the
                // no-connection alert.
                Timber.e("error -> $it")
                checkIsEnterByPin()
                if (it is IOException) {
                    view.showNoInternetConnectionErrorAlert()
                }
            })
    }

    /**
     * Each check-pin emission re-reads the stored PIN data, keeping the switcher and PIN view in
     * step with it.
     */
    private fun listeningCheckPinResponse() {
        disposables += moneyStorageRepository.listeningCheckPin()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                checkIsEnterByPin()
                checkHasPinCode()
            }, {
                Timber.e("error -> $it")
            })
    }

    /**
     * Turns the bonus start timestamp into a Russian weekday name in the accusative form; null
     * gives an empty string. The when covers every DayOfWeek value, so it needs no else branch.
     */
    private fun getDateStartString(dateStart: Int?): String {
        if (dateStart == null) return ""

        val dayOfWeek = DateTimeController
            .parseLocalWithMsk(dateStart).dayOfWeek

        return when (dayOfWeek) {
            DayOfWeek.MONDAY -> "понедельник"
            DayOfWeek.TUESDAY -> "вторник"
            DayOfWeek.WEDNESDAY -> "среду"
            DayOfWeek.THURSDAY -> "четверг"
            DayOfWeek.FRIDAY -> "пятницу"
            DayOfWeek.SATURDAY -> "субботу"
            DayOfWeek.SUNDAY -> "воскресенье"
        }
    }
}
