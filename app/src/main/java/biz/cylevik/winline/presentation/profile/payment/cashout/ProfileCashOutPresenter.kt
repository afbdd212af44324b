/*
 * Drives a cash-out screen: it loads and orders the withdrawal methods, sends the withdrawal the
 * user picks, and turns each server result or failure into a call on CashOutView.
 * getPaymentMethods gathers the profiles, balance and app settings, asks CashOutRepository for
 * methods, puts enabled ones first, moves the last saved method to the front or second place, and
 * shows the list. cashAction records the request in curPaymentAction, then either refills the
 * money storage or runs a readiness check followed by the repository call. curPaymentAction and
 * isCashActionRunning let processAuthStatusChanged resend a held request once auth returns.
 * startProcess has to run before loading so the Sber and Mir flags are read from the view first.
 */
package biz.cylevik.winline.presentation.profile.payment.cashout

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.LoadingDialogView
import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.base.states.ScreenState
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.freebet.FreeBetRepository
import biz.cylevik.winline.data.money_storage.MoneyStorageRepository
import biz.cylevik.winline.data.network.parser.money_storage.error.ErrorStatusType
import biz.cylevik.winline.data.network.parser.money_storage.operation.MoneyStorageOperationRequest
import biz.cylevik.winline.data.network.parser.money_storage.operation.OperationBalance
import biz.cylevik.winline.data.network.parser.money_storage.operation.OperationType
import biz.cylevik.winline.data.network.parser.money_storage.pin.check_pin.enums.PinType
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import biz.cylevik.winline.data.profile.CashOutRepository
import biz.cylevik.winline.data.profile.CashbackUpRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.auth.verify.VideoVerificationStatus
import biz.cylevik.winline.domain.cashback.CashbackData
import biz.cylevik.winline.domain.cashback.CashbackUpData
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.LoadRollOnSum
import biz.cylevik.winline.domain.profile.PaymentMethod
import biz.cylevik.winline.domain.profile.PaymentResult
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.profile.payments.CashOutReadyStatus
import biz.cylevik.winline.presentation.cash_back_up.CashBackUpHelper
import biz.cylevik.winline.presentation.money_storage.popups.MoneyStoragePopupTypes
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.helper.BalanceUpdateHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin
import java.util.LinkedList
import java.util.concurrent.TimeUnit

/**
 * Each dependency defaults to di.get(), so a caller passes only the Koin instance and the view,
 * and can still supply any repository explicitly.
 */
@Deprecated("migrate to compose", level = DeprecationLevel.WARNING)
class ProfileCashOutPresenter(
    di: Koin,
    private val cashOutRepository: CashOutRepository = di.get(),
    private val getExtendedProfile: GetExtendedProfile = di.get(),
    private val loadRollOnSum: LoadRollOnSum = di.get(),
    private val cashbackUpRepository: CashbackUpRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val moneyStorageRepository: MoneyStorageRepository = di.get(),
    private val appRepository: AppRepository = di.get(),
    private val freeBetRepository: FreeBetRepository = di.get(),
    private val cashOutView: CashOutView,
) : DisposablesPresenter() {

    /**
     * The request last passed to cashAction. It is kept until a result arrives so
     * processAuthStatusChanged can resend it, and both success and error handlers of either send
     * path clear it.
     */
    private var curPaymentAction: CashActionData? = null
    /**
     * True from sending until a result or error arrives. While it is set, an auth change does not
     * resend the request, which would otherwise send a second withdrawal.
     */
    private var isCashActionRunning = false
    /**
     * Copied from the view in startProcess and passed to loadPaymentMethods; it stays false if
     * loading starts before startProcess.
     */
    private var sberIsEnabled = false
    /**
     * Same lifecycle as sberIsEnabled: read in startProcess and used only as a loadPaymentMethods
     * argument.
     */
    private var mirPayIsEnabled = false
    /**
     * Replaced by the extended profile on every successful getPaymentMethods run.
     */
    private var profile: ExtendedProfile? = null

    /**
     * Set from outside. While it is true, cashAction keeps the request but sends nothing;
     * processAuthStatusChanged resets it to false before any resend.
     */
    var isDisconnected: Boolean = false

    /**
     * withDelay waits one second before loading. The view gets the ordered list and the method to
     * preselect, which is null when no saved method matches.
     */
    fun getPaymentMethods(withDelay: Boolean) {

        disposables.plusAssign(Single
            .timer(if (withDelay) 1L else 0L, TimeUnit.SECONDS)
            .flatMap {

                // All four sources must succeed. Any single failure skips the whole load and shows
                // the error view.
                Single.zip(
                    profileRepository.getShortProfile(),
                    getExtendedProfile.execute(),
                    profileRepository.loadBalance(),
                    appRepository.getAppSettings(),
                ) { shortProfile, extendedProfile, balance, appSettings ->
                    PaymentMethodParams(shortProfile.data, extendedProfile, balance.data, appSettings)
                }

            }
            .subscribeOn(WinSchedulers.io)
            .flatMap { params ->

                val digitsLogin = params.profile?.digitsLogin ?: ""
                // Null when any level of the settings is missing, and passed on as null.
                val minDeposit = params.appSettings.general?.settings?.moneyStorage?.minDeposit

                profile = params.extendedProfile

                cashOutRepository.loadPaymentMethods(
                    digitsLogin,
                    true,
                    sberIsEnabled,
                    mirPayIsEnabled,
                    minDeposit,
                )

            }.flatMap { data ->

                val list: MutableList<PaymentMethod> = LinkedList()

                // An empty method list makes first() throw, so the chain ends in the error branch
                // and switchToError. Example: A(sort 2, enabled), B(sort 1, disabled), C(sort 3,
                // enabled) gives A, C, B. If the first item carries a refill or another-channel
                // error, enabled is ignored and the result is B, A, C.
                if (!data.first().isRefillError && !data.first().isAnotherChanelError) {
                    list.addAll(data.filter { it.enabled }.sortedBy { it.sort })
                    list.addAll(data.filter { !it.enabled }.sortedBy { it.sort })

                } else {
                    list.addAll(data.sortedBy { it.sort })

                }

                // The method stored by cashAction on an earlier withdrawal. It is matched by
                // techName, so a saved method that the server no longer returns selects nothing.
                val savedPaymentMethod = cashOutRepository.getCashOutPaymentMethod()
                var selectedPaymentMethod: PaymentMethod? = null

                if (savedPaymentMethod != null) {
                    val cashOutMethod = list.firstOrNull { it.techName == savedPaymentMethod.techName }

                    if (cashOutMethod != null) {
                        // Finds the smallest sort value in the whole list, including the saved
                        // method itself.
                        var firstMethod = list.first()

                        list.forEach {

                            if (firstMethod.sort > it.sort) {
                                firstMethod = it
                            }

                        }

                        // Moves the saved method to the front only if no method sorts before it,
                        // and to the second place otherwise. Example: sorts [1, 3, 5] with saved 5
                        // become [1, 5, 3]; with saved 1 the order stays [1, 3, 5].
                        list.remove(cashOutMethod)

                        when {
                            cashOutMethod.sort <= firstMethod.sort -> list.add(0, cashOutMethod)
                            list.size == 0 -> list.add(cashOutMethod)
                            else -> list.add(1, cashOutMethod)
                        }

                        selectedPaymentMethod = cashOutMethod

                    }

                }

                // The list and the selected method travel together to the main-thread subscriber.
                Single.just(Pair(list, selectedPaymentMethod))

            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (list, selectedPaymentMethod) ->
                cashOutView.showPaymentMethods(list, selectedPaymentMethod)

            }, {
                // A failure of any of the four sources, the method load or the ordering ends here.
                Timber.e(it)
                cashOutView.switchToError()
            }))

    }

    /**
     * The view flags must be stored before getPaymentMethods, because it reads them when it builds
     * the request.
     */
    fun startProcess() {

        sberIsEnabled = cashOutView.isSberPayEnabled()
        mirPayIsEnabled = cashOutView.isMirPayEnabled()

        start()
        getPaymentMethods(false)

    }

    /**
     * Clears the disconnected hold. A pending request is resent only when the user is authorized
     * and no earlier send is still running.
     */
    override fun processAuthStatusChanged(isAuth: Boolean) {
        isDisconnected = false

        curPaymentAction?.let { actionData ->
            if (isAuth && !isCashActionRunning) {
                cashAction(actionData.summ, actionData.paymentMethod)
            }
        }

    }

    /**
     * The request is recorded before the disconnect check, so a held request can be resent later
     * with the same amount and method.
     */
    fun cashAction(summ: Double, paymentMethod: PaymentMethod) {
        curPaymentAction = CashActionData(summ, paymentMethod)

        cashOutView.showProcessing()

        if (isDisconnected) {
            // Nothing is sent; a flag left by a request that stop() disposed must not block the
            // replay.
            isCashActionRunning = false
            return
        }

        // Saving the method before sending means the next getPaymentMethods promotes it even if
        // this withdrawal fails.
        cashOutRepository.saveCashOutPaymentMethod(paymentMethod)
        isCashActionRunning = true

        // Money storage methods become a storage refill instead of a server cash action.
        if (paymentMethod.isMoneyStorage) {
            transferMoneyToStorage(summ)
        } else {
            processMakeAction(summ, paymentMethod)
        }

    }

    /**
     * Sends the withdrawal, then passes the result through BalanceUpdateHelper, whose output
     * supplies the status and url read in the subscriber.
     */
    private fun processMakeAction(summ: Double, paymentMethod: PaymentMethod) {
        val methodName = paymentMethod.techName

        disposables.plusAssign(makeAction(summ, methodName)
            .flatMap { BalanceUpdateHelper().updateBalance(profileRepository, it) }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                curPaymentAction = null
                isCashActionRunning = false

                cashOutView.hideProcessing()

                // Status 0 is success, 41 opens onboarding, and every other code is reported to
                // analytics and mapped by cashActionError(Int).
                when (it.status) {
                    0 -> {
                        processPaymentSuccess(it.url, summ, methodName)
                    }
                    41 -> {
                        cashOutView.openSmartOnboardingFirstFragment()
                    }
                    else -> {
                        sentAnalyticsPaymentFailed(it.status)
                        cashActionError(it.status)
                    }
                }

            }, {
                // Thrown errors, including the CashOutStatusError cases from makeAction, go to the
                // Throwable variant of cashActionError.
                cashOutView.hideProcessing()
                curPaymentAction = null
                isCashActionRunning = false
                cashActionError(it)
            })
        )

    }

    private fun processPaymentSuccess(url: String?, summ: Double, methodName: String) {
        cashOutView.paymentRequestSuccess(url, summ, methodName)

    }

    /**
     * Holder for the zipped profiles in sentAnalyticsPaymentFailed.
     */
    private class ProfilesData(
        val shortProfile: Profile?,
        val extendedProfile: ExtendedProfile,
    )

    private fun sentAnalyticsPaymentFailed(errorCode: Int) {
        disposables.plusAssign(Single.zip(
            getExtendedProfile.execute(),
            profileRepository.getShortProfile(),
        ) { extendedProfile, shortProfile -> ProfilesData(shortProfile.data, extendedProfile) }
            .subscribeOn(WinSchedulers.io)
            .subscribe({ },
                { Timber.e(it) })
        )

        /**
         * Sent right away, without waiting for the profile zip above. For example, status 12 is
         * sent as "12".
         */
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            "Payment_out_error",
            mapOf("Error Name" to errorCode.toString())
        )

    }

    /**
     * Loads the extended profile and passes the message together with its phone-activation,
     * passport and state values to the dialog. On failure nothing is shown and the error is only
     * logged.
     */
    fun checkProfileStatus(message: String) {
        disposables.plusAssign(getExtendedProfile.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                cashOutView.showNoIdentificationDialog(message,
                    it.isNeedActivateByPhone(),
                    it.isNeedFillingPassport(),
                    it.state,
                )

            }, { Timber.e(it) }))

    }

    /**
     * A withdrawal is sent only on NO_RESTRICTIONS. HAS_RESTRICTIONS fails with HasRestriction,
     * which later opens video verification, and RUNTIME_ERROR or NO_INFO fail with RuntimeError,
     * shown as a default error.
     */
    private fun makeAction(summ: Double, methodName: String): Single<PaymentResult> {
        return checkCashOutReadyStatus().flatMap {
            when (it) {
                CashOutReadyStatus.NO_RESTRICTIONS -> {
                    cashOutRepository.makeCashAction(summ, methodName, 77)
                }
                CashOutReadyStatus.HAS_RESTRICTIONS -> {
                    Single.error(CashOutStatusError.HasRestriction())
                }
                CashOutReadyStatus.RUNTIME_ERROR, CashOutReadyStatus.NO_INFO -> {
                    Single.error(CashOutStatusError.RuntimeError())
                }
            }
        }

    }

    /**
     * Only users whose video verification status is INVOLVED_NOT_READY or INVOLVED_READY get a
     * server readiness check; all others count as unrestricted. A missing short profile yields
     * RUNTIME_ERROR.
     */
    private fun checkCashOutReadyStatus(): Single<CashOutReadyStatus> {
        return profileRepository.getShortProfile().flatMap {
            val data = it.data
            if (data != null) {
                when (data.videoVerificationStatus) {
                    VideoVerificationStatus.INVOLVED_NOT_READY, VideoVerificationStatus.INVOLVED_READY -> {
                        cashOutRepository.checkCashOutReadyStatus()
                    }
                    else -> Single.just(CashOutReadyStatus.NO_RESTRICTIONS)
                }
            } else {
                Single.just(CashOutReadyStatus.RUNTIME_ERROR)
            }
        }
    }


    /**
     * Maps a nonzero server status to a view reaction. The code groups do not overlap, so branch
     * order does not change the result. Examples: 28 gives callCenterError(28, true), 12 gives
     * callCenterError(12, false), and an unlisted code such as 6 gives defaultError.
     */
    private fun cashActionError(errorCode: Int) {
        when (errorCode) {
            // The bonus error needs the roll-on sum; if it cannot be loaded, the plain default
            // error is shown.
            ERROR_BONUS_MONEY -> {
                disposables.plusAssign(
                    loadRollOnSum.execute().subscribeOn(WinSchedulers.io)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ bonusMoneySumm ->

                            cashOutView.bonusMoneyError(errorCode, bonusMoneySumm)

                        }, {

                            cashOutView.defaultError(errorCode)
                            Timber.e(it)

                        })
                )
            }
            in ERRORS_WITH_SUM -> {
                cashOutView.paymentErrorWithSum(errorCode)
            }
            in ERROR_STATUS_CUPIS_CALL_CENTER -> {
                cashOutView.callCenterError(errorCode, true)
            }
            in ERROR_STATUS_CALL_CENTER -> {
                cashOutView.callCenterError(errorCode, false)
            }
            in ERROR_STATUS_ONCE_BUTTON -> {
                cashOutView.defaultError(errorCode)
            }
            ERROR_STATUS_TO_IDENTIFY -> {
                cashOutView.paymentIdentificationError(errorCode)
            }
            in ERROR_EXCEEDED_LIMIT -> {
                cashOutView.paymentExceededLimitError(errorCode)
            }
            in ERROR_STATUS_WITH_DIGITS_LOGIN -> {

                // Code 16 shows the user's digits login, or an empty string when the short profile
                // has no data.
                disposables.plusAssign(profileRepository.getShortProfile()
                    .subscribeOn(WinSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        cashOutView.showError16(it.data?.digitsLogin ?: "")

                    }, {
                        cashOutView.defaultError(errorCode)
                        Timber.e(it)

                    })
                )
            }
            ERROR_18 -> {
                // Code 18 shows the phone from the extended profile, with a fallback to the
                // default error.
                disposables.plusAssign(getExtendedProfile.execute().subscribeOn(WinSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        cashOutView.showError18(it.phone)

                    }, {
                        cashOutView.defaultError(errorCode)
                        Timber.e(it)

                    }))
            }
            VIDEO_VERIFICATION_REQUESTED -> {
                showVideoVerificationScreen()
            }
            ERROR_NEED_TO_LINK_PAYMENT_METHOD -> {
                cashOutView.showError35()
            }
            ERROR_NEED_LOAD_NEW_SELFIE -> {
                cashOutView.openNewSelfieScreen()
            }
            ERROR_NEED_LOAD_PASSPORT_WITH_SELFIE -> {
                cashOutView.openInputPhotoScreenWithFace()
            }
            ERROR_NEED_OPEN_FREEBET_DEPOSIT -> {
                cashOutView.openFreebetDeposit()
            }
            else -> {
                cashOutView.defaultError(errorCode)
            }
        }

    }

    /**
     * HasRestriction leads to the video verification screen; any other throwable is wrapped in
     * DefaultError.
     */
    private fun cashActionError(it: Throwable) {
        if (it is CashOutStatusError.HasRestriction) {
            showVideoVerificationScreen()
        } else {
            cashOutView.showDefaultError(DefaultError(it, false))
        }

    }

    /**
     * Blocks the screen with a non-cancelable loading dialog and dismisses it on both outcomes. A
     * profile without data closes the dialog and shows nothing else; INVOLVED_READY opens the
     * screen with isCallOrdered true.
     */
    private fun showVideoVerificationScreen() {
        cashOutView.showLoadingDialog(isCancelable = false)

        disposables.plusAssign(profileRepository.getShortProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                cashOutView.dismissLoadingDialog()

                val data = it.data
                if(data != null) {
                    cashOutView.showVerificationScreen(data.videoVerificationStatus == VideoVerificationStatus.INVOLVED_READY)
                }
            }, {
                cashOutView.dismissLoadingDialog()
                cashOutView.showDefaultError(DefaultError(it))
                Timber.e(it)
            }))
    }

    /**
     * Reports whether withdrawing sum would reduce a nonzero expected cashback to zero, along with
     * the current expected cashback. Example: 150 now and 0 with sum gives (true, 150); 150 and 80
     * gives (false, 150). On error onResult is never called.
     */
    fun canLoseCashBack(sum: Int, onResult: (Boolean, Int) -> Unit) {
        disposables.plusAssign(Single.zip(
            profileRepository.getShortProfile(),
            cashbackUpRepository.getCashbackUpDataFromCache(),
        ) { shortProfile: Optional<Profile>, cashbackUpData: CashbackUpData ->
            Pair(shortProfile.data?.cashbackData, cashbackUpData)
        }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (cashbackData, cashbackUpData) ->
                if (cashbackData == null || cashbackUpRepository.isCashbackUpLoaded().not()) {
                    // Without a short profile, or with cached cashback data that is not marked
                    // loaded, there is no risk, and the reported cashback is 0.
                    onResult(false, 0)
                    return@subscribe
                }

                // Expected cashback from today's cached drop, deposit and cash-out totals.
                val normalCashBack = cashbackUpData.run {
                    CashBackUpHelper.getExpectedCashBack(
                        cashbackData, dropDaily, depositDaily, cashOutDaily)
                }

                // The same estimate with sum added to today's cash-out total.
                val cashBackWithSum = cashbackUpData.run {
                    CashBackUpHelper.getExpectedCashBack(
                        cashbackData, dropDaily, depositDaily, cashOutDaily + sum)
                }

                val hasCashBack = normalCashBack != 0
                val onNeedLoseCashBack = hasCashBack && cashBackWithSum == 0

                onResult(onNeedLoseCashBack, normalCashBack)

            }, { Timber.e(it) }))

    }

    fun isPinAvailableInLocalData(): Boolean {
        return moneyStorageRepository.isPinInfoSaved()
    }

    /**
     * Any stored pin type other than EMPTY counts as set.
     */
    fun isPinSet(): Boolean {
        val pinType = moneyStorageRepository.loadCheckPinData()
        return pinType != PinType.EMPTY
    }

    /**
     * The amount is converted with toInt, which drops the fraction, so 1500.75 refills 1500.
     */
    private fun transferMoneyToStorage(sum: Double) {
        disposables.plusAssign(moneyStorageRepository.sendOperation(
            MoneyStorageOperationRequest(
                OperationType.REFILL,
                sum.toInt(),
                "",
            )
        )
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                curPaymentAction = null
                isCashActionRunning = false

                cashOutView.hideProcessing()

                // Only NO_ERROR counts as success. A null payload error falls to the else branch,
                // which uses the built-in text when the response has none.
                if (it.payloadStatusError?.status == ErrorStatusType.NO_ERROR) {
                    updateBalance(it.balance)
                    addFreeBet(it.freeBet)

                    cashOutView.showStorageMoneyPopup(MoneyStoragePopupTypes.CompletedTransfer())

                } else {
                    cashOutView.showErrorDialog(it.payloadStatusError?.getErrorText()
                        ?: "Неизвестная ошибка")
                }
            }, {
                // A thrown error hides the progress and releases the request, but the view gets no
                // error message.
                cashOutView.hideProcessing()

                curPaymentAction = null
                isCashActionRunning = false

                Timber.e("error -> $it")
            }))
    }

    /**
     * A missing balance is skipped. The update result is ignored and failures are only logged.
     */
    private fun updateBalance(balanceResponse: OperationBalance?) {
        balanceResponse ?: return

        val helper = BalanceUpdateHelper()
        disposables.plusAssign(helper.updateBalance(profileRepository, balanceResponse)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, { Timber.e(it) }))
    }

    /**
     * A missing free bet is skipped; the freebet repository is asked to add it, and failures are
     * only logged.
     */
    private fun addFreeBet(freeBet: FreeBet?) {
        freeBet ?: return

        disposables.plusAssign(freeBetRepository.addFreeBet(freeBet)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                /* запрос выполнен */

            }, { Timber.e(it) }))
    }

    /**
     * Screen contract: two query methods supply the payment flags, and every other method is a
     * display or navigation callback invoked on the main thread.
     */
    interface CashOutView : DisposablesPresenter.BaseView, LoadingDialogView, ScreenState {

        fun isSberPayEnabled(): Boolean

        fun isMirPayEnabled(): Boolean

        fun showPaymentMethods(methods: List<PaymentMethod>, selectedMethod: PaymentMethod?)

        fun paymentRequestSuccess(url: String?, summ: Double, methodName: String)

        fun paymentErrorWithSum(errorCode: Int)

        fun paymentIdentificationError(errorCode: Int)

        fun paymentExceededLimitError(errorCode: Int)

        fun callCenterError(errorCode: Int, isCupisError: Boolean)

        fun bonusMoneyError(errorCode: Int, sum: Double)

        fun defaultError(errorCode: Int)

        fun showProcessing()

        fun hideProcessing()

        fun showNoIdentificationDialog(
            message: String,
            needIdentify: Boolean,
            needFillingPassport: Boolean,
            state: Int,
        )

        fun showError16(login: String)

        fun showError18(userPhone: String?)

        fun showError35()

        fun openNewSelfieScreen()

        fun openInputPhotoScreenWithFace()

        fun openFreebetDeposit()

        fun openSmartOnboardingFirstFragment()

        fun showVerificationScreen(isCallOrdered: Boolean)

        fun showStorageMoneyPopup(types: MoneyStoragePopupTypes)

        fun showErrorDialog(error: String)
    }

    /**
     * Failures raised by makeAction before any withdrawal is sent; cashActionError(Throwable)
     * distinguishes them.
     */
    sealed class CashOutStatusError : Throwable() {
        class HasRestriction : CashOutStatusError()
        class RuntimeError : CashOutStatusError()
    }

    /**
     * Amount and method of a pending withdrawal, kept so the request can be resent after auth
     * changes.
     */
    private data class CashActionData(
        val summ: Double,
        val paymentMethod: PaymentMethod,
    )

    /**
     * Combined result of the four sources zipped in getPaymentMethods. The short profile and
     * balance come from Optional data and can be null.
     */
    class PaymentMethodParams(
        val profile: Profile?,
        val extendedProfile: ExtendedProfile,
        val balance: Balance?,
        val appSettings: AppSettingsResponse,
    )

    companion object {
        const val CUPIS_TECH_NAME = "WALLET"
        const val BANK_ACCOUNT_TECH_NAME = "BANK_ACCOUNT"

        /**
         * Server status codes and groups used by cashActionError(Int); each code appears in at
         * most one group.
         */
        private const val ERROR_18 = 18
        private const val ERROR_BONUS_MONEY = 9
        private val ERRORS_WITH_SUM = setOf(10, 11, 22, 23)
        private val ERROR_STATUS_CALL_CENTER = setOf(1, 2, 3, 4, 5, 12, 14, 15, 17, 21, 25, 26, 27, 29)
        private val ERROR_STATUS_CUPIS_CALL_CENTER = setOf(20, 28, 31)
        private val ERROR_STATUS_ONCE_BUTTON = setOf(7, 8, 13, 24, 30, 33)
        private val ERROR_EXCEEDED_LIMIT = setOf(34)
        private val ERROR_STATUS_WITH_DIGITS_LOGIN = setOf(16)
        private const val ERROR_STATUS_TO_IDENTIFY = 19

        private const val VIDEO_VERIFICATION_REQUESTED = 36

        private const val ERROR_NEED_TO_LINK_PAYMENT_METHOD = 35
        private const val ERROR_NEED_LOAD_NEW_SELFIE = 37
        private const val ERROR_NEED_LOAD_PASSPORT_WITH_SELFIE = 38
        private const val ERROR_NEED_OPEN_FREEBET_DEPOSIT = 40
    }

}
