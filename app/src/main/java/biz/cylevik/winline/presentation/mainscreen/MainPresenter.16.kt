package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.network.responses.AccountAlreadyExistException
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.push.PushRepository
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.domain.app.usecases.SaveSubscribedBetId
import biz.cylevik.winline.domain.auth.MakeLogin
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.push.SubscribeOnBet
import biz.cylevik.winline.domain.push.SubscribeOnBets
import biz.cylevik.winline.domain.push.UnsubscribeFromBet
import biz.cylevik.winline.domain.push.UnsubscribeFromBets
import biz.cylevik.winline.presentation.auth.AuthErrorPopupHelper
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.coupon.CouponStatusThrottler
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.PromoSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.PushBetAnalyticsHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

class MainPresenter(
        private val makeLogin: MakeLogin,
        private val authRepository: AuthRepository,
        private val subscribeOnBet: SubscribeOnBet,
        private val subscribeOnBets: SubscribeOnBets,
        private val unsubscribeFromBet: UnsubscribeFromBet,
        private val unsubscribeFromBets: UnsubscribeFromBets,
        private val saveSubscribedBetId: SaveSubscribedBetId,
        private val pushRepository: PushRepository,
        private val profileRepository: ProfileRepository,
        private val view: View,
        private val couponStatusThrottler: CouponStatusThrottler,
) : DisposablesPresenter() {

    private var actionSendCouponStatus: Runnable? = null
    var betsInCouponPresenter: BetsInCouponPresenter? = null
    private var extendedProfile: ExtendedProfile? = null
    private var hasNeedRequestFio: Boolean? = null
    private var isNowLoggedIn = false
    private var lastScoring: Int? = null
    private var profile: Profile? = null
    private var isFirstShowFreebetDepositScreen = true
    private var isOpenFreeBetAnimation = false


    fun openFreeBetScreen(scoring: Int?, isFromNavigate : Boolean) {
        val registrationType = identificationType
        // OLD registration checks isIdentified and every other type checks
        // isRealMoneyForBetsAvailable; a missing profile counts as not identified.
        val isUserIdentified = if (registrationType == RegistrationType.OLD) extendedProfile?.isIdentified
                ?: false
        else extendedProfile?.isRealMoneyForBetsAvailable
                ?: false
        val previousState = authRepository.getPreviousState()
        var analyticsMean = "other"
        when (scoring) {
            1 -> {
                view.openFreeBetScreen(isUserIdentified, isFirstAnimation = true, scoring!!)
                analyticsMean = "open_freebet_10к"
            }
            2 -> view.openFreeBetScreen(isUserIdentified, false, scoring!!)
            5 -> {
                // Reactivation story loads only when a bonus start time is set and the scoring
                // differs from lastScoring, which is never assigned here, so it stays null.
                if ((profile?.bonus24StartedAt?:0)>0 && lastScoring != scoring)
                    loadStoryGameReactivation()
            }
            4 -> {
                analyticsMean = "open_freebet_10к"
                if ((profile?.bonus24StartedAt?:0)>0 && lastScoring != scoring)
                    loadStoryGameReactivation()
            }
            else -> {
                isOpenFreeBetAnimation = false
                extendedProfile?.let { profile ->
                    val isActionForDepositFreebet = profile.freebetDepositOffer.typeParticipation.value in setOf(1, 2)
                    // The previous value is kept before being overwritten, because the promo
                    // source depends on whether the FIO request was needed on the prior call.
                    val hasNeedRequestFioBefore = hasNeedRequestFio
                    hasNeedRequestFio = profile.needRequestFio
                    if (isActionForDepositFreebet && isFirstShowFreebetDepositScreen) {
                        val promoSourceScreen =
                                when {
                                    hasNeedRequestFioBefore == true -> PromoSourceScreen.AUTO_IDENT_V4
                                    profile.cupisV3 -> PromoSourceScreen.AUTO_IDENT_V3
                                    else -> PromoSourceScreen.AUTO
                                }
                        isFirstShowFreebetDepositScreen = false
                        view.openFreeBetForDeposit(promoSourceScreen) // открываем экран автоматом минимальный ДЕПОЗИТ любым балансом
                        analyticsMean = "open_freebet_deposit" // аналитика
                    } else {
                        if (isUserIdentified && registrationType == RegistrationType.NEW) { // показатель переключения в нужный режим
                            // -1 marks a stored state that should not be tracked. The completion
                            // is handled only when the stored state differs from the current one,
                            // and it is removed so it fires once.
                            if (previousState != -1 && previousState != profile.state) { // -1 - значит, что переключение не должно отлавливаться , при отпавке в дефолтное состояние
                                authRepository.removePreviousState() // убираем в SHARED предыдущий статус
                                if (isFromNavigate) {
                                    view.openPaymentScreen(null)
                                } else {
                                    view.showIdentificationCompleteBottomSheet() // показываем новый баннер
                                    analyticsMean = "show_alert"

                                }
                            }
                        } else if (registrationType == RegistrationType.OLD)
                            view.openIdentificationScreen(profile.state, profile.needRequestFio)
                        else {
                            // для статусов 18 и 19 ФИО не запрашиваем
                            val needRequestFio =
                                    if (profile.state != 18 && profile.state != 19) profile.needRequestFio
                                    else false
                            view.openIdentificationScreen(profile.state, needRequestFio)
                        }
                    }
                }
            }
        }
        // Analytics run for every scoring value whenever the extended profile is loaded, using
        // whatever label the branch set, "other" by default.
        extendedProfile?.let { processNewIdentificationAnalytics(it, analyticsMean, previousState) }
    }


    private fun showAuthErrorPopupIfNeed() {
        // The popup shows once per recorded error: the flag is reset and the shown count is
        // increased, which tryToLoginAfterError compares against its limit.
        if (AuthErrorPopupHelper.wasAuthError) {
            AuthErrorPopupHelper.wasAuthError = false
            ++AuthErrorPopupHelper.numberOfShow
            view.showAuthErrorPopup()
        }
    }

    fun tryToLoginAfterError() {
        plusAssign(disposables, authRepository.loadAuthData()
                .subscribeOn(WinSchedulers.io)
                .flatMapCompletable {
                    val authData = it.data
                    // Without stored credentials the retry finishes without logging in and without
                    // an error.
                    if (authData == null)
                        Completable.complete()
                    else
                        makeLogin.execute(MakeLogin.Params(authData.login, authData.password, authData.authType, MakeLogin.LoginFrom.TOP_RIGHT_ICON))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {
                    if (it is AccountAlreadyExistException)
                        view.openAccountAlreadyExistScreen(lastFourNumberPhone = it.lastFourNumberPhone)
                    else if (AuthErrorPopupHelper.numberOfShow < 3) {
                        ++AuthErrorPopupHelper.numberOfShow
                        view.showAuthErrorPopup()
                    } else
                        view.navigateToAuth()
                }))
    }


    private fun startListeningBetsInCoupon() {
        plusAssign(
                disposables,
                betsInCouponPresenter!!.rxBus.observeEvents(BetsInCouponPresenter.Result::class.java)
                        .buffer(200, TimeUnit.MILLISECONDS)
                        .filter { it.isNotEmpty() }
                        .subscribeOn(WinSchedulers.io)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result ->
                            when (val lastResult = result.lastOrNull()) {
                                is BetsInCouponPresenter.Result.HasBeenRemoved -> {
                                    // A null presenter or null bet list counts as zero bets, which
                                    // hides both panels and marks the coupon empty.
                                    if ((betsInCouponPresenter?.loadedBets?.size ?: 0) == 0) {
                                        view.hideMakeOrdinarBetPanel()
                                        view.hideRolledUpPopupCoupon()
                                        couponStatusThrottler.couponIsEmpty = true
                                        setNeedShowConfirmChanges(false)
                                    } else {
                                        view.showRolledUpPopupCoupon()
                                    }
                                }
                                is BetsInCouponPresenter.Result.HasBeenAdded -> {
                                    // The first HasBeenAdded after the flag is set only clears the
                                    // flag and leaves couponIsEmpty unchanged; every later add
                                    // marks the coupon as not empty.
                                    if (betsInCouponPresenter?.isFirstSendResult == true) {
                                        betsInCouponPresenter?.isFirstSendResult = false
                                    } else {
                                        couponStatusThrottler.couponIsEmpty = false
                                    }
                                    // With exactly one bet the single-bet panel is shown; a panel
                                    // still in its success state is hidden first so it is shown
                                    // again fresh.
                                    if ((betsInCouponPresenter?.loadedBets?.size ?: 0) == 1) {
                                        if (view.makeOrdinarPanelHasSuccessState()) {
                                            view.hideMakeOrdinarBetPanel()
                                        }
                                        view.showMakeOrdinarBetPanel(lastResult.bet, false, true)
                                    } else {
                                        view.hideMakeOrdinarBetPanel()
                                        view.showRolledUpPopupCoupon()
                                        setNeedShowConfirmChanges(false)
                                    }
                                }
                                else -> Unit
                            }
                        }, Throwable::printStackTrace)
        )
    }

    private fun pushChangedStatus() {
        // While logged out nothing is sent. With a network connection the pending retry is
        // dropped; without one this call is stored and replayed by runAction.
        if (!isNowLoggedIn) {
            if (view.hasNetworkConnection())
                this.actionSendCouponStatus = null
            else
                this.actionSendCouponStatus = Runnable { pushChangedStatus() }
            return
        }

        plusAssign(disposables, profileRepository.getShortProfile()
                .flatMapCompletable {
                    val profile = it.data
                    // digitsLogin must parse as an Int; if it is missing or not numeric, nothing
                    // is sent and the call completes quietly.
                    val lastDigitsLogin = profile?.digitsLogin?.toIntOrNull()
                    if (lastDigitsLogin != null)
                        pushRepository.couponChanged(lastDigitsLogin)
                    else
                        Completable.complete()
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {}, {
                    // A failed host lookup is treated as no network: the call is stored for
                    // runAction to retry, and other errors go to processError.
                    if (it is UnknownHostException)
                        this.actionSendCouponStatus = Runnable { pushChangedStatus() }
                    else processError(it)
                }))
    }

    fun runAction() {
        // Runs the stored retry before clearing it. A retry that fails again stores a new Runnable
        // asynchronously, after this line has already cleared the old one.
        this.actionSendCouponStatus?.run()
        this.actionSendCouponStatus = null
    }

    private fun pushClearedStatus() {
        // Same retry rule as pushChangedStatus, but the stored action resends the cleared status.
        if (!isNowLoggedIn) {
            if (view.hasNetworkConnection())
                this.actionSendCouponStatus = null
            else
                this.actionSendCouponStatus = Runnable { pushClearedStatus() }
            return
        }

        plusAssign(disposables, profileRepository.getShortProfile()
                .flatMapCompletable {
                    val profile = it.data
                    val lastDigitsLogin = profile?.digitsLogin?.toIntOrNull()
                    if (lastDigitsLogin != null)
                        pushRepository.couponCleared(lastDigitsLogin)
                    else
                        Completable.complete()
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {}, {
                    if (it is UnknownHostException)
                        this.actionSendCouponStatus = Runnable { pushClearedStatus() }
                    else
                        processError(it)
                }))
    }

    /**
     * Подписаться на пуши события
     */
    fun subscribeOnBet(betIds : List<UInt>, eventIds: List<UInt>, paramsForMyTracker : Map<String, String>) {
        view.disableSwitch()
        val betIdsForSaving = mutableListOf<UInt>()
        // zip pairs eventIds with betIds by position and drops the surplus of the longer list, so
        // with 3 events and 2 bets only the first 2 pairs are sent.
        val eventIdsBet = eventIds.zip(betIds)
        plusAssign(disposables, Observable.fromIterable(eventIdsBet)
                .flatMapMaybe { event ->
                    subscribeOnBets.execute(SubscribeOnBets.Params(event.second, event.first))
                            .onErrorComplete()
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // Only bets whose request emitted a result are collected; failed ones
                            // are left out of the saved list.
                            betIdsForSaving.add(it.betId)
                        },
                        {


                        },
                        {
                            view.showSubscribeOnBetToast()
                            PushBetAnalyticsHelper.sendMyTrackerPushBetOn(paramsForMyTracker)
                            // Runs once after every pair has finished, so the saved list holds all
                            // successful bet ids together rather than one per emission.
                            this.saveSubscribedBetId(betIdsForSaving)
                        }))
    }


    /**
     * Отписаться от пуша события
     */
    fun unsubscribeFromBet(betIds : List<UInt>, eventIds: List<UInt>) {
        view.disableSwitch()
        val betIdsForSaving = mutableListOf<UInt>()
        val eventIdsBet = eventIds.zip(betIds)
        plusAssign(disposables, Observable.fromIterable(eventIdsBet)
                .flatMapMaybe { event ->
                    unsubscribeFromBets.execute(UnsubscribeFromBets.Params(event.second, event.first))
                            .onErrorComplete{
                                // Only AccountAlreadyExistException is swallowed here; any other
                                // error ends the whole stream in the empty error callback, so the
                                // toast and saving are skipped.
                                it is AccountAlreadyExistException
                            }
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            betIdsForSaving.add(it.betId)
                        },
                        {

                        },
                        {
                            view.showUnsubscribeFromBetToast()
                            // The ids saved here are the ones the unsubscribe calls returned,
                            // passed to the same saver used after subscribing.
                            this.saveSubscribedBetId(betIdsForSaving)
                        }))
    }
}
