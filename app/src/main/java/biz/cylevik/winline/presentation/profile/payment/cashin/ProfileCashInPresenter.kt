/*
 * Runs a deposit screen: it loads the available payment methods, orders them and sends deposit
 * requests, turning each result into a call on CashInView. startProcess reads two flags from the
 * view and starts the method load. getPaymentMethods fetches both profiles, loads the methods,
 * reorders them and hands the list and a preselected method to the view. cashAction first checks
 * identification in checkApprovedStatus, then sends the request. A status of 0 leads to the
 * success path, and any other status or error passes through the cashActionError overloads.
 * curPaymentAction and isCashActionRunning let processAuthStatusChanged resend a pending deposit.
 * Each subscription joins disposables, works on the io scheduler and delivers view calls on the
 * main thread.
 */
package biz.cylevik.winline.presentation.profile.payment.cashin

import android.annotation.SuppressLint

import androidx.core.os.bundleOf

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.LoadingDialogView
import biz.cylevik.base.Optional
import biz.cylevik.base.states.ScreenState
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.responses.ApiException
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.network.responses.app.settings.SettingsPaymentsResponse
import biz.cylevik.winline.data.profile.CashInRepository
import biz.cylevik.winline.data.profile.OperationHistoryNetworkApi
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.freebet_deposit.TypeParticipation
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.PaymentMethod
import biz.cylevik.winline.domain.profile.PaymentResult
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

import java.util.LinkedList
import java.util.UUID
import java.util.concurrent.TimeUnit

import org.koin.core.Koin

/**
 * Dependencies default to instances from the Koin root scope, so only the container and the view
 * must be passed; any repository can still be given explicitly.
 */
@Deprecated(
    message = "migrate to compose",
    level = DeprecationLevel.WARNING,
)
class ProfileCashInPresenter(
    di: Koin,
    private val cashInRepository: CashInRepository = di.scopeRegistry.rootScope.get(),
    private val getExtendedProfile: GetExtendedProfile = di.scopeRegistry.rootScope.get(),
    private val appRepository: AppRepository = di.scopeRegistry.rootScope.get(),
    private val historyNetworkApi: OperationHistoryNetworkApi = di.scopeRegistry.rootScope.get(),
    private val profileRepository: ProfileRepository = di.scopeRegistry.rootScope.get(),
    private val cashInView: CashInView,
) : DisposablesPresenter() {

    /**
     * Holds both profiles for one request; the short profile is nullable because the repository
     * returns it inside an Optional whose data may be absent.
     */
    class ProfilesData(val shortProfile: Profile?, val extendedProfile: ExtendedProfile)

    /**
     * Errors raised by the presenter itself; as ApiException subclasses they go through the same
     * Rx error channel as network failures and are told apart in cashActionError(Throwable).
     */
    sealed class Error5 : ApiException(-8) {
        /**
         * Carries the login shown with the error, built from the short profile, or an empty string
         * when that profile is absent.
         */
        class Default(val login: String) : Error5()
        /**
         * Raised by checkApprovedStatus before any request is sent, with the profile state and
         * whether the full name must still be requested.
         */
        class NeedIdentify(val profileState: Int, val needRequestFio: Boolean) : Error5()
    }

    /**
     * Every call on this view is made from a main-thread observer, and the two enabled flags are
     * read only once, in startProcess.
     */
    interface CashInView : DisposablesPresenter.BaseView, LoadingDialogView, ScreenState {

        val isSberPayEnabled: Boolean

        val isMirPayEnabled: Boolean

        fun showProcessing()

        fun hideProcessing()

        fun showPaymentMethods(methods: List<PaymentMethod>, selectedMethod: PaymentMethod?)

        fun paymentRequestSuccess(
            url: String?, summ: Double, methodName: String,
            sberPaymentAction: SettingsPaymentsResponse.SberPaymentAction?
        )

        fun paymentError5(error: Error5)

        fun paymentErrorWithSum(errorCode: Int)

        fun paymentIdentificationError(errorCode: Int)

        fun paymentCupisError(errorCode: Int)

        fun defaultError(errorCode: Int)

        fun paymentExceededLimitError(errorCode: Int)

        fun showNoIdentificationDialog(message: String, needIdentify: Boolean, needFillingPassport: Boolean, state: Int)

        fun paymentErrorUnknownUser(login: String)

        fun paymentErrorUserBlocked(userPhone: String)

        fun reloadOperationsHistory()

        /**
         * Receives the minimum deposit of the free bet offer, or 0 when that offer is not at its
         * deposit step.
         */
        fun showFreeBet3000Label(minDepositAmount: Int)
    }

    companion object {

        const val CUPIS_TECH_NAME = "WALLET"

        /**
         * Status codes of a deposit request, grouped by the view method that handles them;
         * cashActionError checks the sets in a fixed order, so a code found in several sets goes
         * to the first match.
         */
        private val ERRORS_WITH_SUM = setOf(8, 9, 10, 11)
        private val ERROR_STATUS_TO_IDENTIFY = setOf(5, 19)
        private val ERROR_STATUS_CALL_CENTER = setOf(2, 3, 4, 6, 7, 12, 13, 14, 15, 20, 21)
        private val ERROR_UNKNOWN_USER = setOf(16)
        private val ERROR_USER_BLOCKED = setOf(18)
        private val ERROR_STATUS_CUPIS_CALL_CENTER = setOf(17, 24)
        private val ERROR_EXCEEDED_LIMIT = setOf(25)
        private val CUPIS_ERROR = setOf(5)
        /**
         * Multiplier applied to the deposited sum before it is sent as the analytics purchase
         * value.
         */
        private const val SUM_GUARD_KOEF = 27.88
    }

    /**
     * The last requested deposit, kept until its request ends so processAuthStatusChanged can
     * resend it after a new login.
     */
    private var curPaymentAction: CashActionData? = null
    /**
     * True while a deposit request is in flight; it stops an auth change from starting a second
     * request for the same deposit.
     */
    private var isCashActionRunning = false
    /**
     * Snapshot of the view flag taken in startProcess; until then both flags stay false and
     * getPaymentMethods treats those methods as disabled.
     */
    private var sberIsEnabled = false
    private var mirPayIsEnabled = false
    /**
     * Set from outside; while true, cashAction stores the deposit and shows progress but sends
     * nothing until processAuthStatusChanged clears it.
     */
    var isDisconnected = false
    private var profile: ExtendedProfile? = null

    /**
     * The view flags must be read before the load starts, because the ordering in
     * getPaymentMethods depends on them.
     */
    fun startProcess() {
        sberIsEnabled = cashInView.isSberPayEnabled
        mirPayIsEnabled = cashInView.isMirPayEnabled

        start()
        getPaymentMethods(false)
    }

    @SuppressLint("CheckResult")
    fun getPaymentMethods(withDelay: Boolean) {
        // A delay of one second is added when asked for, and 0 seconds emits at once; both
        // profiles are fetched in parallel, and if either fails the chain ends on the error
        // screen.
        disposables += Single.timer(if (withDelay) 1L else 0L, TimeUnit.SECONDS)
            .flatMap {
                Single.zip(
                    profileRepository.getShortProfile(),
                    getExtendedProfile.execute(),
                    BiFunction<Optional<Profile>, ExtendedProfile, Pair<Optional<Profile>, ExtendedProfile>> { shortProfile, extendedProfile ->
                        Pair(shortProfile, extendedProfile)
                    }
                )
            }
            .subscribeOn(WinSchedulers.io)
            .flatMap {
                // The login falls back to an empty string when no short profile is stored.
                val digitsLogin = it.first.data?.digitsLogin ?: ""
                profile = it.second
                cashInRepository.loadPaymentMethods(
                    digitsLogin, true, sberIsEnabled,
                    mirPayIsEnabled
                )
            }
            .flatMap { methodList ->
                val methods = methodList.toMutableList()
                // A saved method becomes the preselected one only if it is still in the loaded
                // list and is not a disabled SBERPAY or CARD_MIRPAY entry.
                var selectedDefaultMethod: PaymentMethod? = null
                // Disabled SberPay / MirPay methods are moved to the end of the list
                val methodsToRemove = mutableListOf<PaymentMethod>()
                var isMirPayFound = false
                var isSberPayFound = false
                // The saved method is matched by techName, since it comes from storage rather than
                // from this list.
                cashInRepository.getCashInPaymentMethod()?.let {
                    val method = methods.firstOrNull { m -> m.techName == it.techName }
                    if (method != null) {
                        when (method.techName) {
                            "SBERPAY" -> {
                                isSberPayFound = true
                                if (!sberIsEnabled) {
                                    methods.remove(method)
                                    methodsToRemove.add(method)
                                } else {
                                    selectedDefaultMethod = method
                                }
                            }
                            "CARD_MIRPAY" -> {
                                isMirPayFound = true
                                if (!mirPayIsEnabled) {
                                    methods.remove(method)
                                    methodsToRemove.add(method)
                                } else {
                                    selectedDefaultMethod = method
                                }
                            }
                            else -> {
                                selectedDefaultMethod = method
                            }
                        }
                    }
                }

                // The saved method was handled above, so these blocks only move the remaining
                // SBERPAY or CARD_MIRPAY entry when its flag is off; the found flags keep a saved
                // entry from being moved twice.
                if (!isSberPayFound){
                    val method = methods.firstOrNull { it.techName == "SBERPAY" }
                    method?.let {
                        if (!sberIsEnabled) {
                            methods.remove(method)
                            methodsToRemove.add(method)
                        }
                    }
                }
                if (!isMirPayFound){
                    val method = methods.firstOrNull { it.techName == "CARD_MIRPAY" }
                    method?.let {
                        if (!mirPayIsEnabled) {
                            methods.remove(method)
                            methodsToRemove.add(method)
                        }
                    }
                }

                // Also drops any other entries equal to the moved ones, so each disabled method
                // appears once, in the tail.
                methods.removeAll(methodsToRemove)

                if (methods.size > 1){
                    methods.sortBy { it.sort }
                }
                if (methodsToRemove.size > 1){
                    methodsToRemove.sortBy { it.sort }
                }

                // Enabled methods come first in sort order, followed by the disabled ones in their
                // own sort order.
                val sortedMethods = LinkedList<PaymentMethod>().apply {
                    addAll(methods)
                    addAll(methodsToRemove)
                }

                // The preselected method goes first only when no method has a lower sort value;
                // otherwise it goes second. The minimum is taken over the whole list, disabled
                // methods included, before the method is removed. Example: sorts A=1, B=2, C=3
                // with C saved give A, C, B, while with A saved the list stays A, B, C.
                if (selectedDefaultMethod != null){
                    val minSortable = sortedMethods.minBy { it.sort }
                    sortedMethods.remove(selectedDefaultMethod)
                    if (selectedDefaultMethod!!.sort <= minSortable.sort) {
                        sortedMethods.add(0, selectedDefaultMethod!!)
                    } else if (sortedMethods.size == 0) {
                        sortedMethods.add(selectedDefaultMethod!!)
                    } else {
                        sortedMethods.add(1, selectedDefaultMethod!!)
                    }

                }

                Single.just(Pair(sortedMethods, selectedDefaultMethod))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The label request runs separately from this result, so if it fails the methods
                // still show.
                showFreeBet3000LabelIfNeed()
                cashInView.showPaymentMethods(it.first, it.second)
            }, {
                // Any failure while loading profiles or methods switches the whole screen to its
                // error state.
                it.printStackTrace()
                cashInView.switchToError()
            })
    }

    @SuppressLint("CheckResult")
    private fun showFreeBet3000LabelIfNeed() {
        // A failed profile load is only logged, so the view gets no label update in that case.
        disposables += profileRepository.getExtendedProfile()
            .map {
                // The label shows only while the deposit step of the free bet offer is open.
                val offer = it.data?.freebetDepositOffer
                if (offer?.typeParticipation == TypeParticipation.NEED_DEPOSIT) offer.minDepositAmount else 0
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                cashInView.showFreeBet3000Label(it)
            }, { it.printStackTrace() })
    }

    @SuppressLint("CheckResult")
    override fun processAuthStatusChanged(isAuth: Boolean) {
        // An auth change clears the disconnected flag, then resends the pending deposit only if
        // the user is now logged in and no request is already running.
        isDisconnected = false
        curPaymentAction?.let {
            if (isAuth && !isCashActionRunning) {
                cashAction(it.summ, it.paymentMethod)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun cashAction(summ: Double, paymentMethod: PaymentMethod) {

        val methodName = paymentMethod.techName
        // Stored before the disconnected check, so a deposit asked for while offline is kept for
        // the resend in processAuthStatusChanged.
        curPaymentAction = CashActionData(summ, paymentMethod)

        cashInView.showProcessing()

        // This early return leaves the progress indicator shown; this method does not hide it.
        if (isDisconnected) {
            isCashActionRunning = false
            return
        }

        // The method is saved before sending, so the next getPaymentMethods preselects it even if
        // the request fails.
        cashInRepository.saveCashInPaymentMethod(paymentMethod)
        isCashActionRunning = true

        disposables += checkApprovedStatus(summ, methodName)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                curPaymentAction = null
                isCashActionRunning = false
                cashInView.hideProcessing()

                // Status 0 means the request was accepted; any other status is reported to
                // analytics and mapped to a view error by its code.
                if (it.status == 0) {
                    processPaymentSuccess(it.url, summ, methodName)
                } else {
                    sentAnalyticsPaymentFailed(it.status)
                    cashActionError(it.status)
                }
            }, {
                // Errors from the chain, including Error5.NeedIdentify from the local check, go to
                // the Throwable overload and not to the code mapping.
                cashInView.hideProcessing()
                curPaymentAction = null
                isCashActionRunning = false
                cashActionError(it)
            })
    }

    @SuppressLint("CheckResult")
    private fun processPaymentSuccess(url: String?, summ: Double, methodName: String) {
        // For SBERPAY the success call waits for the payment settings, so if that load fails the
        // view gets no success call; other methods pass null settings at once.
        if (methodName == "SBERPAY"){
            disposables += appRepository.getSberPaymentSettings()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    cashInView.paymentRequestSuccess(url, summ, methodName, it)
                }, { it.printStackTrace() })
        } else {
            cashInView.paymentRequestSuccess(url, summ, methodName, null)
        }

    }

    @SuppressLint("CheckResult")
    private fun sentAnalyticsPaymentFailed(errorCode: Int) {
        // The server failure report with login and profile state runs in the background without
        // switching to the main thread, since it touches no view; the global event below is sent
        // at once and does not wait for it.
        disposables += Single.zip(
            getExtendedProfile.execute(), profileRepository.getShortProfile(),
            BiFunction<ExtendedProfile, Optional<Profile>, Pair<ExtendedProfile, Optional<Profile>>> { extendedProfile, shortProfile ->
                Pair(extendedProfile, shortProfile)
            }
        )
            .subscribeOn(WinSchedulers.io)
            .subscribe({ (extendedProfile, shortProfile) ->
                AnalyticsUtils.reportPaymentFailedServer(
                    shortProfile.data?.digitsLogin ?: "",
                    extendedProfile.state, true, errorCode
                )
            }, { it.printStackTrace() })

        AnalyticsUtils.sendGlobalMyTrackerEvent(
            "Payment_error",
            mapOf(Pair("Error Name", errorCode.toString()))
        )
    }

    @SuppressLint("CheckResult")
    fun checkProfileStatus(message: String) {
        disposables += getExtendedProfile.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                cashInView.showNoIdentificationDialog(message, it.isNeedActivateByPhone(), it.isNeedFillingPassport(), it.state)
            }, { it.printStackTrace() })
    }

    /**
     * Blocks the deposit locally when isClientV3() is true or the full name is still needed, and
     * reports it as not identified; only otherwise does the request reach the repository.
     */
    private fun checkApprovedStatus(summ: Double, methodName: String): Single<PaymentResult> {
        return getProfiles().flatMap {
            val ep = it.extendedProfile
            val sp = it.shortProfile
            if (ep.isClientV3() || ep.needRequestFio) {
                AnalyticsUtils.reportPaymentFailedLocal(
                    sp?.digitsLogin ?: "",
                    ep.state, true, AnalyticsUtils.PaymentError.NOT_IDENTIFIED
                )
                Single.error(Error5.NeedIdentify(ep.state, ep.needRequestFio))
            } else {
                cashInRepository.makeCashAction(summ, methodName, 77)
            }
        }
    }

    /**
     * A missing short profile becomes null rather than an error, but a failure of either source
     * fails the whole result.
     */
    private fun getProfiles(): Single<ProfilesData> {
        return Single.zip(
            getExtendedProfile.execute(), profileRepository.getShortProfile(),
            BiFunction<ExtendedProfile, Optional<Profile>, ProfilesData> { extendedProfile, shortProfile ->
                ProfilesData(shortProfile.data, extendedProfile)
            }
        )
            .subscribeOn(WinSchedulers.io)
    }

    /**
     * Maps a nonzero status to a view call, and the first matching set wins: 17 goes to
     * paymentCupisError and 25 to paymentExceededLimitError, while codes in no set, such as 1 or
     * 22, fall to defaultError.
     */
    @SuppressLint("CheckResult")
    private fun cashActionError(errorCode: Int) {
        when {
            ERRORS_WITH_SUM.contains(errorCode) -> {
                cashInView.paymentErrorWithSum(errorCode)
            }
            ERROR_STATUS_CUPIS_CALL_CENTER.contains(errorCode) -> {
                cashInView.paymentCupisError(errorCode)
            }
            ERROR_STATUS_TO_IDENTIFY.contains(errorCode) -> {
                cashInView.paymentIdentificationError(errorCode)
            }
            ERROR_STATUS_CALL_CENTER.contains(errorCode) -> {
                cashInView.defaultError(errorCode)
            }
            ERROR_EXCEEDED_LIMIT.contains(errorCode) -> {
                cashInView.paymentExceededLimitError(errorCode)
            }
            CUPIS_ERROR.contains(errorCode) -> {
                disposables += getProfiles()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        cashInView.paymentError5(Error5.Default(it.shortProfile?.digitsLogin ?: ""))
                    }, { it.printStackTrace() })
            }
            ERROR_UNKNOWN_USER.contains(errorCode) -> {
                // The unknown-user and blocked-user messages need profile data, so these branches
                // load it first and show nothing if that load fails.
                disposables += profileRepository.getShortProfile()
                    .subscribeOn(WinSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        cashInView.paymentErrorUnknownUser(it.data?.digitsLogin ?: "")
                    }, { it.printStackTrace() })
            }
            ERROR_USER_BLOCKED.contains(errorCode) -> {
                disposables += getExtendedProfile.execute()
                    .subscribeOn(WinSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        cashInView.paymentErrorUserBlocked(it.getFormatPhone())
                    }, { it.printStackTrace() })
            }
            else -> {
                cashInView.defaultError(errorCode)
            }
        }
    }

    /**
     * Error5 subclasses go straight to the view; any other throwable, such as a network failure,
     * is wrapped for the generic error display.
     */
    private fun cashActionError(it: Throwable) {
        if (it is Error5) {
            cashInView.paymentError5(it)
        } else {
            cashInView.showDefaultError(DefaultError(it, false))
        }
    }

    @SuppressLint("CheckResult")
    fun addCashInOperation(sum: Double) {
        disposables += historyNetworkApi.addCashInItem(sum).subscribeOn(WinSchedulers.io).subscribe({}, { it.printStackTrace() })
        AnalyticsUtils.sendFirebaseEvent(
            "purchase",
            bundleOf(
                "value" to (sum * SUM_GUARD_KOEF),
                "transaction_id" to UUID.randomUUID().toString(),
                "currency" to "RUB"
            )
        )
    }

    /**
     * Arguments of one deposit request, kept for a possible resend.
     */
    private data class CashActionData(val summ: Double, val paymentMethod: PaymentMethod)
}
