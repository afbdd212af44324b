/*
 * Base presenter for a payment screen. It loads the local profile and then the payment methods,
 * and hands them to subclass hooks. It also sends deposit or withdrawal requests through the
 * subclass's makeAction. start runs the method fetch and subscribes to auth status changes.
 * cashAction records the pending action in curPaymentAction before sending, so the auth listener
 * can replay it once authorization comes back. The shared state is profile, cupisMethod,
 * curPaymentAction and the public isDisconnected flag, which suppresses sending.
 */
package biz.cylevik.winline.presentation.profile.payment

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.LoadingDialogView
import biz.cylevik.base.Optional
import biz.cylevik.base.states.LoadState
import biz.cylevik.winline.domain.auth.ListeningAuthStatusChanges
import biz.cylevik.winline.domain.auth.SendUpdateBalanceRequest
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.ExtededProfile
import biz.cylevik.winline.domain.profile.GetLocalProfile
import biz.cylevik.winline.domain.profile.GetShortProfile
import biz.cylevik.winline.domain.profile.LoadExtendedProfile
import biz.cylevik.winline.domain.profile.PaymentMethod
import biz.cylevik.winline.domain.profile.PaymentResult
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.profile.payments.GetPaymentMethods
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Subclasses supply makeAction and the hooks. Requests subscribe on the io scheduler and deliver
 * results on the main thread, and every subscription goes through addDisposable so the base
 * presenter owns its lifetime.
 */
abstract class ProfilePaymentPresenter(private val getPaymentMethods: GetPaymentMethods,
                                       private val updateBalanceRequest: SendUpdateBalanceRequest,
                                       protected val getLocalProfile: GetLocalProfile,
                                       private val loadExtendedProfile: LoadExtendedProfile,
                                       private val listeningAuthStatusChanges: ListeningAuthStatusChanges,
                                       private val getShortProfile: GetShortProfile,
                                       protected val view: View)
    : DisposablesPresenter(view) {

    companion object {
        const val CUPIS_LIMIT = 30_000
        const val CUPIS_TECH_NAME = "WALLET"
        const val BANK_ACCOUNT_TECH_NAME = "BANK_ACCOUNT"
    }

    /**
     * Holds the first loaded method whose techName equals CUPIS_TECH_NAME. It is null until
     * methods load or when none matches, and can only be written from inside this class.
     */
    var cupisMethod: PaymentMethod? = null
        private set

    /**
     * The last requested action. It is cleared on success or error, and kept while no request was
     * sent, so the auth listener can resend it.
     */
    private var curPaymentAction: CashActionData? = null
    /**
     * Assigned in getPaymentMethods before the methods request starts, and read with !! in that
     * request's success handler.
     */
    private var profile: ExtededProfile? = null

    /**
     * While true, cashAction only records the action and shows the loading dialog without sending
     * anything. Any emission from the auth stream resets it to false.
     */
    var isDisconnected: Boolean = false

    abstract fun processCupisLimit(userName: String, cupisMethod: PaymentMethod)

    abstract fun processPaymentMethods(list: List<PaymentMethod>, balance: Balance)

    abstract fun makeAction(summ: Double, methodName: String): Single<PaymentResult>

    abstract fun cashActionError(it: Throwable)

    abstract fun cashActionError(errorCode: Int)

    /**
     * The base start runs first, then the method fetch and the auth subscription begin in
     * parallel.
     */
    fun start(balance: Balance) {
        super.start()

        getPaymentMethods(balance)
        listeningAuthStatusChanges()
    }

    fun listeningAuthStatusChanges() {
        addDisposable(listeningAuthStatusChanges.invoke()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Every emission clears the flag, whether the value is true or false. A replay
                    // happens only when the value is true and an action is still pending. Auth
                    // stream errors are ignored by the empty handler.
                    isDisconnected = false
                    // Retry the pending payment action once authorized again
                    val data = curPaymentAction
                    if (it && data != null) {
                        cashAction(data.summ, data.methodName, data.isCashIn)
                    }
                }, {})
        )
    }

    fun getPaymentMethods(balance: Balance, withDelay: Boolean = false) {
        // With withDelay the profile read waits one second. Otherwise the zero-second timer fires
        // at once.
        addDisposable(Single.timer(if (withDelay) 1 else 0, TimeUnit.SECONDS)
                .flatMap { getLocalProfile() }
                .subscribeOn(Schedulers.io())
                .flatMap {
                    profile = it
                    // The login comes from the passed balance, and the real-money flag comes from
                    // the freshly read profile.
                    return@flatMap getPaymentMethods.invoke(GetPaymentMethods.Params(balance.login, it.isRealMoneyForBetsAvailable))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val cupisMethod = it.firstOrNull { it.techName == CUPIS_TECH_NAME }
                    this.cupisMethod = cupisMethod
                    processPaymentMethods(it, balance)
                    // profile cannot be null here, because the flatMap above assigned it before
                    // the methods request was made.
                    view.showUnlimittedUserView(profile!!.firstName)
                }, {
                    Timber.e(it)
                    // A failure in either the profile read or the methods request switches the
                    // view to its error state.
                    view.switchToError()
                }))
    }

    /**
     * Loads a fresh extended profile to fill the identification dialog. Failures are only logged,
     * and then no dialog appears.
     */
    fun checkProfileStatus(message: String) {
        addDisposable(
                loadExtendedProfile()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            view.showNoIdentificationDialog(message, it.isNeedActivateByPhone,
                                                            it.isNeedFillingPassport, it.state)
                        }, {
                            Timber.e(it)
                        }))
    }

    fun cashAction(summ: Double, methodName: String, isCashIn: Boolean) {

        // Recorded before the disconnect check, so a suppressed action survives and can be
        // replayed later.
        curPaymentAction = CashActionData(summ, methodName, isCashIn)

        view.showLoadingDialog()
        // The loading dialog stays visible until a replay after reauthorization completes.
        if (isDisconnected) return
        addDisposable(makeAction(summ, methodName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    curPaymentAction = null

                    view.dismissLoadingDialog()
                    
                    // A status of 0 means success. For example, status 5 triggers an analytics
                    // report and cashActionError(5), and the dialog is already dismissed.
                    if(it.status != 0) {
                        sentAnalyticsPaymentFailed(isCashIn, it.status)
                        cashActionError(it.status)
                    } else {
                        view.paymentRequestSuccess(it.url, summ)
                    }
                    // The balance refresh depends only on the cash-out marker, not on status. Its
                    // result and errors are ignored.
                    if(it.cashOutOperation?.isCashOut == true) {
                        updateBalanceManually()
                    }
                }, {
                    view.dismissLoadingDialog()
                    curPaymentAction = null
                    cashActionError(it)
                })
        )

    }

    private fun sentAnalyticsPaymentFailed(isCashIn: Boolean, errorCode: Int) {
        // Combines the local extended profile with the short profile. A missing short profile is
        // reported with an empty login. There is no observeOn, so the report runs off the main
        // thread.
        addDisposable(Single.zip(getLocalProfile(), getShortProfile(), BiFunction<ExtededProfile, Optional<Profile>, ProfilesData> { extendedProfile: ExtededProfile, optional: Optional<Profile> -> ProfilesData(optional.data, extendedProfile) })
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { profilesData ->
                            AnalyticsUtils.reportPaymentFailedServer(profilesData.shortProfile?.digitsLogin ?: "", profilesData.extendedProfile.state, isCashIn, errorCode)
                        }, {
                    Timber.e(it)
                }))
    }

    private fun updateBalanceManually() {
        addDisposable(updateBalanceRequest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // nothing
                }, {
                    // nothing
                }))
    }

    private data class CashActionData(val summ: Double, val methodName: String, val isCashIn: Boolean)

    private class ProfilesData(val shortProfile: Profile?, val extendedProfile: ExtededProfile)

    interface View : DisposablesPresenter.BaseView, LoadingDialogView, LoadState {
        fun showUnlimittedUserView(userName: String?)
        fun showPaymentMethods(methods: List<PaymentMethod>)
        fun paymentRequestSuccess(url: String, summ: Double)
        fun showNoIdentificationDialog(message: String, needIdentify: Boolean, needFillingPassport: Boolean, state: Int)
    }
}
