/*
 * Drives the express (multi-bet) page of the coupon: it keeps the combined coefficient, works out
 * the MAX stake from server bet limits, validates and places the bet, and keeps the list of usable
 * free bets in step with the coupon. Start data (profiles, app settings, free bets) is loaded once
 * in start, and a debounced listener then reloads free bets whenever the coupon's bets or the
 * total coefficient change. Placing a bet runs tryToMakeBet, then makeBet, then
 * processMakeBetResult, which either reaches the success path (balance, history, in-game list,
 * success screen) or goes to processMakeBetError and showErrorByCode. The presenter holds mutable
 * state read by all of these paths: cached betLimits, curTotalKoef, the MAX flags and the freeBets
 * list. The stake is kept in SharedPreferences so it can be restored on the next load.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express

import android.content.SharedPreferences

import biz.cylevik.base.LoadingDialogView
import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.winline.R
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.data.events.prematch.cutTo2Digits
import biz.cylevik.winline.data.freebet.FreeBetRepository
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.responses.LoadMaxBetSumException
import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import biz.cylevik.winline.data.network.responses.coupon.BetLimit
import biz.cylevik.winline.data.network.responses.coupon.BetLimits
import biz.cylevik.winline.data.network.responses.coupon.MakeBetResult
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.domain.coupon.models.BetType
import biz.cylevik.winline.domain.coupon.usecases.LoadMaxBetSums
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.freebet.FreeBetValidator
import biz.cylevik.winline.domain.freebet.GetFreeBets
import biz.cylevik.winline.domain.freebet_deposit.TypeParticipation
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.reload.CheckIsReloadBonusAvailable
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.coupon.coupon.pages.BaseCouponPresenter
import biz.cylevik.winline.presentation.mainscreen.MakeBetSuccessController
import biz.cylevik.winline.presentation.utils.Consts.ServerErrors
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.helper.TimerHelper

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.math.RoundingMode
import java.util.LinkedList
import java.util.concurrent.TimeUnit

import org.koin.core.Koin

/**
 * Presenter for the express coupon page; every dependency except prefs, betsInCouponPresenter and
 * view defaults to an instance taken from the Koin container, so tests can pass their own. All Rx
 * work goes into the inherited disposables, and results are delivered on the Android main thread
 * before the view is touched.
 */
class CouponExpressPresenter(
    di: Koin,
    private val prefs: SharedPreferences,
    private val couponRepository: CouponRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val loadMaxBetSums: LoadMaxBetSums = di.get(),
    private val expressMakeBetValidator: ExpressMakeBetValidator = di.get(),
    private val getExtendedProfile: GetExtendedProfile = di.get(),
    private val getFreeBets: GetFreeBets = di.get(),
    private val freeBetValidator: FreeBetValidator = di.get(),
    private val freeBetRepository: FreeBetRepository = di.get(),
    private val appRepository: AppRepository = di.get(),
    private val checkIsReloadBonusAvailable: CheckIsReloadBonusAvailable = di.get(),
    private val betsInCouponPresenter: BetsInCouponPresenter,
    private val view: View
) : BaseCouponPresenter(profileRepository, couponRepository, view) {

    companion object {
        /**
         * Preference key for the stake saved after a successful non-MAX bet; restoreBetSum reads
         * it only when no session sum is stored.
         */
        const val SAVED_BETS_KEY = "biz.cylevik.winline.SAVED_BETS_KEY.EXPRESS2"
        /**
         * Preference key for the stake kept for the session; restoreBetSum gives it priority over
         * SAVED_BETS_KEY.
         */
        const val SAVED_BETS_SESSION_KEY =
            "biz.cylevik.winline.SAVED_BETS_SESSION_KEY.EXPRESS2"

        /**
         * Upper bound on curTotalKoef for placing a free bet; checkNeedRequestFio shows an error
         * above it, so 10.0 itself is still allowed.
         */
        private const val MAX_POSSIBLE_COEF_FOR_FREEBET = 10.0
    }

    /**
     * Limits from the last max-sum request or rebuilt from a server error; reused by loadMaxBetSum
     * while the set of line ids is unchanged, and read by getMaxBetSum and the bet validator.
     */
    private var betLimits: BetLimits? = null
    private var profile: Profile? = null
    private var extendedProfile: ExtendedProfile? = null

    /**
     * Combined coefficient of the coupon; 1.0 is the starting value and is treated as "not yet
     * shown", so the first updateTotalKoef always redraws and plays no animation.
     */
    private var curTotalKoef = 1.0

    /**
     * True while a max-sum request is in flight; processMaxClick and loadMaxBetSum return early so
     * a second tap starts no duplicate request.
     */
    private var isMaxLoading = false
    /**
     * Marks that the stake came from a MAX request; a successful bet then skips saveBetSum, and
     * removeSavedBetSum resets it.
     */
    private var isMaxBet = false
    private var isMaxOn = false
    /**
     * Set from outside via setMaxKoefErrorState; passed to the bet validator and to the
     * panel-state calculation, and cleared by setMaxBetSumIfNeed once the max sum reaches 50.
     */
    private var isMaxKoefErrorState = false

    /**
     * Free bets offered on this page, with a deposit offer entry (id -1) at the front when one
     * applies; getFreeBets hands out this same list, so changes here are seen by the caller.
     */
    private val freeBets = LinkedList<FreeBet>()

    /**
     * Local event stream; updateTotalKoef posts UpdateCoefEvent here so the free-bet listener
     * reloads after the coefficient changes.
     */
    private val localBus = RxBus<Any>()

    /**
     * Panel state last computed by setMakeBetPanelState or switched by the MAX error helpers; only
     * this class can assign it.
     */
    var makeBetState: MakeBetState = MakeBetState.MAKE_BET
        private set

    /**
     * Order matters: the base start runs first, then start data is requested, then the change
     * listener is attached.
     */
    fun start(bets: List<BetInCouponViewModel>) {
        super.start()
        loadStartData(bets)
        startListeningBetsInCouponChanges()
    }

    /**
     * Fetches short profile, extended profile, app settings and free bets in parallel; Single.zip
     * waits for all four and fails as a whole if any one fails. Free bets are filtered against the
     * passed bets and the current curTotalKoef.
     */
    private fun loadStartData(bets: List<BetInCouponViewModel>) {
        disposables +=
            Single.zip(
                profileRepository.getShortProfile(),
                profileRepository.getExtendedProfile(),
                appRepository.getAppSettings(),
                getFreeBets.execute(),
                { profile: Optional<Profile>,
                  extendedProfile: Optional<ExtendedProfile>,
                  appSettings: AppSettingsResponse,
                  freeBets: List<FreeBet> -> StartData(profile.data, extendedProfile.data, getFilteredFreeBets(appSettings, freeBets, bets)) }
            )
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Profiles are stored before the free-bet list is built, because the deposit
                    // entry below reads extendedProfile.
                    profile = it.profile
                    extendedProfile = it.extendedProfile

                    // The list is cleared first so a repeated load replaces entries rather than
                    // appending duplicates.
                    this.freeBets.clear()
                    val combinedList = mutableListOf<FreeBet>()
                    if (extendedProfile != null) {
                        // A deposit free bet is offered unless the user is outside the promotion;
                        // a missing offer also passes this check and gives an entry with sum 0.0
                        // and end time 0.
                        if (extendedProfile?.freebetDepositOffer?.typeParticipation != TypeParticipation.OUTSIDE_PROMOTION) {
                            // Synthetic entry with id -1 and type DEPOSIT; its last argument is
                            // true only when the offer needs a deposit and the extended profile is
                            // identified.
                            combinedList.add(
                                FreeBet(
                                    -1,
                                    extendedProfile?.freebetDepositOffer?.freebetSum?.toDouble()
                                        ?: 0.0,
                                    1.0,
                                    "",
                                    0,
                                    extendedProfile?.freebetDepositOffer?.promotionEndTime
                                        ?: 0,
                                    FreeBet.Type.DEPOSIT,
                                    true,
                                    extendedProfile?.freebetDepositOffer?.typeParticipation == TypeParticipation.NEED_DEPOSIT
                                            && (extendedProfile?.isIdentified() == true)
                                )
                            )
                        }
                    }
                    combinedList.addAll(it.freeBets)
                    this.freeBets += combinedList
                    // The selector list is shown only with more than one entry, while
                    // setupFreeBets below always receives the list, even when it is empty.
                    if (this.freeBets.size > 1) {
                        view.addFreeBets(this.freeBets)
                    }
                    view.setupFreeBets(this@CouponExpressPresenter.freeBets)
                    view.checkIsNeedShowConfirmChanges()
                    view.showMakeBet()
                    // The saved stake is restored only after a successful load; on failure the
                    // panel is still shown but the input stays as it is.
                    restoreBetSum()
                }, {
                    view.checkIsNeedShowConfirmChanges()
                    view.showMakeBet()
                })
    }

    /**
     * With no short profile the user counts as not identified. OLD registrations are checked with
     * isIdentified, all others with isRealMoneyForBetsAvailable, and a missing extended profile
     * gives false in both cases.
     */
    fun isIdentified(): Boolean {
        profile?.let {
            return if (it.registrationType == RegistrationType.OLD) {
                extendedProfile?.isIdentified() ?: false
            } else {
                extendedProfile?.isRealMoneyForBetsAvailable() ?: false
            }
        }
        return false
    }

    /**
     * After an auth change only the short profile is reloaded; extendedProfile and the free-bet
     * list keep their old values.
     */
    override fun processAuthStatusChanged(isAuth: Boolean) {
        disposables +=
            profileRepository.getShortProfile()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    profile = it.data
                }, {
                    Timber.e(it)
                })
    }

    /**
     * Picks the arrow for the coefficient change; for example 2.5 → 3.1 gives UP, 3.1 → 2.5 gives
     * DOWN, and a current value of 1.0 (nothing shown yet) or an equal value gives NO.
     */
    private fun processTotalKoefAnimation(
        curTotalKoef: Double,
        newTotalKoef: Double
    ): TotalKoefAnimation {
        return if (curTotalKoef == 1.0 || newTotalKoef == curTotalKoef) TotalKoefAnimation.NO
        else if (newTotalKoef > curTotalKoef) TotalKoefAnimation.UP else TotalKoefAnimation.DOWN
    }

    /**
     * Recomputes the express coefficient from the bets; when defaultAnimation is non-null it
     * replaces the computed direction.
     */
    fun updateTotalKoef(
        bets: List<BetInCouponViewModel>,
        defaultAnimation: TotalKoefAnimation?
    ) {
        val newTotalKoef = CouponHelper.calculateExpressTotalKoef(bets)
        val oldTotalKoef = curTotalKoef
        // Nothing happens when the value is unchanged, except while curTotalKoef is still the
        // initial 1.0, which always redraws.
        if (oldTotalKoef == 1.0 || oldTotalKoef != newTotalKoef) {
            val anim = defaultAnimation ?: processTotalKoefAnimation(oldTotalKoef, newTotalKoef)
            curTotalKoef = newTotalKoef
            view.showTotalKoef(newTotalKoef, anim)
            // Posts the coefficient change so free bets are filtered again against the new total.
            localBus.send(UpdateCoefEvent)
        }
    }

    /**
     * Toggles MAX: a tap while MAX is on only switches it off and keeps the entered sum, while a
     * tap while it is off requests the max sum. Taps during loading are ignored.
     */
    fun processMaxClick(bets: List<BetInCouponViewModel>) {
        if (isMaxLoading) return
        if (isMaxOn) {
            setMaxState(false)
        } else {
            loadMaxBetSum(bets)
            AnalyticsUtils.sendGlobalMyTrackerEvent("Coupone_express_max")
        }
    }

    /**
     * Checks run in this order: not logged in, any bet with a blocked sum, then a coupon that
     * cannot form an express; each one shows its own error and stops before any request is made.
     */
    private fun loadMaxBetSum(bets: List<BetInCouponViewModel>) {
        if (isMaxLoading) {
            return
        }
        AnalyticsUtils.sendFirebaseEvent("CheckMax")
        var single: Single<BetLimits>?
        if (this.profile == null) view.showNotAuthError()
        else {
            val checkBlockedBet: List<BetInCouponViewModel> = bets.filter { it.isSumBlocked() }

            if (checkBlockedBet.isNotEmpty()) {
                view.showBestBlockedError(checkBlockedBet)
                return
            }

            // checkNoExpressError returns a reason only when the bets cannot be combined; the
            // reason picks the body text under a fixed title.
            CouponHelper.checkNoExpressError(bets)?.let {
                val textResId =
                    Event.NoExpress.getTexResId(it)
                view.showNoExpressError(
                    R.string.coupon_make_bet_error_no_express_second_title,
                    textResId
                )
                return
            }

            // Limits already loaded for exactly these bets' lines are reused; otherwise (first
            // press, a bet added or removed since) the network is asked again.
            val cachedLimits = betLimits
            if (cachedLimits != null &&
                cachedLimits.limits.map { it.lineId }.toSet() == bets.map { it.betInCoupon.lineId }.toSet()
            ) calculateMaxBetSum(bets)
            else {
                // The flag and progress are set before subscribing, and both are reset in
                // doAfterTerminate on success and on error alike.
                isMaxLoading = true
                view.showMaxSumProgress(true)
                // One bet is priced as a single bet and two or more as an express, which matches
                // the split in getMaxBetSum.
                single = when (bets.size) {
                    1 -> loadMaxBetSums.execute(
                        LoadMaxBetSums.Params.ofOrdinar(
                            bets
                        )
                    )
                    else -> loadMaxBetSums.execute(
                        LoadMaxBetSums.Params.ofExpress(bets)
                    )
                }

                disposables +=
                    single
                        .subscribeOn(WinSchedulers.io)
                        .map {
                            // betLimits is assigned on the io thread, inside map, before the max
                            // sum is computed, so getMaxBetSum reads the new limits.
                            betLimits = it
                            getMaxBetSum(bets)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doAfterTerminate {
                            isMaxLoading = false
                            view.showMaxSumProgress(false)
                        }
                        .subscribe({ maxBetSum ->
                            if (maxBetSum < 50) {
                                val loseLineBets = LinkedList<BetInCouponViewModel>()
                                bets.forEach { bet ->
                                    val maxOrdinarBet = CouponHelper.getOrdinarMaxBetSum(bet, betLimits, profile)
                                    if (maxOrdinarBet < 50) {
                                        loseLineBets.add(bet)
                                    }
                                }
                                if (loseLineBets.isEmpty()) {
                                    view.showMaxKoefError()
                                } else {
                                    view.showMaxBetSumZeroDialog(loseLineBets, true)
                                }
                            } else {
                                // isMaxBet is set only on this network path; calculateMaxBetSum,
                                // which uses cached limits, leaves it unchanged.
                                isMaxBet = true
                                setMaxState(true)
                                view.updateInputSum(SumValueFormatter.format(maxBetSum))
                            }
                        }, {
                            // On failure MAX is switched off; only LoadMaxBetSumException carries
                            // a status shown to the user, and other errors are just logged.
                            isMaxBet = false
                            setMaxState(false)
                            if (it is LoadMaxBetSumException) view.showMaxBetSumLoadError(it.status)
                            Timber.e(it)
                        })
            }
        }
    }

    /**
     * Same outcome as the network path of loadMaxBetSum but with the cached betLimits, so it runs
     * synchronously on the calling thread.
     */
    private fun calculateMaxBetSum(bets: List<BetInCouponViewModel>) {
        if (this.profile == null) {
            view.showNotAuthError()
            return
        }
        val checkBlockedBet: List<BetInCouponViewModel> =
            bets.filter { it.isSumBlocked() }

        if (checkBlockedBet.isNotEmpty()) {
            view.showBestBlockedError(checkBlockedBet)
            return
        }

        val maxBetSum = getMaxBetSum(bets)
        if (maxBetSum < 50) {
            val loseLineBets = LinkedList<BetInCouponViewModel>()
            bets.forEach { bet ->
                val maxOrdinarBet = CouponHelper.getOrdinarMaxBetSum(bet, betLimits, profile)
                if (maxOrdinarBet < 50) {
                    loseLineBets.add(bet)
                }
            }
            if (loseLineBets.isEmpty()) {
                view.showMaxKoefError()
            } else {
                view.showMaxBetSumZeroDialog(loseLineBets, true)
            }
        } else {
            setMaxState(true)
            view.updateInputSum(SumValueFormatter.format(maxBetSum))
        }
    }

    /**
     * Returns 0 when no limits are loaded. One bet uses the single-bet limit (a missing first bet
     * also gives 0); any other count, zero included, uses the express limit with a freshly
     * computed total coefficient, not curTotalKoef.
     */
    fun getMaxBetSum(bets: List<BetInCouponViewModel>): Int {
        return this.betLimits?.let { betLimits: BetLimits ->
            when (bets.size) {
                1 -> bets.firstOrNull()?.let {
                    CouponHelper.getOrdinarMaxBetSum(
                        it,
                        betLimits,
                        profile
                    )
                } ?: 0
                else -> {
                    val totalKoef = CouponHelper.calculateExpressTotalKoef(bets)
                    CouponHelper.getExpressMaxBetSum(bets, profile, betLimits, totalKoef)
                }
            }
        } ?: 0
    }

    /**
     * Called after the coupon changes: while MAX is on the input is refreshed to the new max, and
     * while the max-coefficient error is set it is cleared once the max reaches 50 or more.
     */
    fun setMaxBetSumIfNeed(bets: List<BetInCouponViewModel>) {
        if (!isMaxOn && !isMaxKoefErrorState) return

        val maxBetSum = getMaxBetSum(bets)
        if (isMaxOn) {
            view.updateInputSum(SumValueFormatter.format(maxBetSum))
        }

        if (isMaxKoefErrorState && maxBetSum >= 50) {
            setMaxKoefErrorState(false)
            // The panel goes back to MAKE_BET only if it was switched to the max error state;
            // other states, such as confirm changes, stay as they are.
            if (makeBetState == MakeBetState.MAKE_BET_MAX_ERROR) {
                makeBetState = MakeBetState.MAKE_BET
                view.setMakeBetPanelState(
                    makeBetState,
                    hasFreeBets(),
                    false,
                    needToShowVirtualLabel()
                )
            }
        }
    }

    fun setMaxKoefErrorState(isError: Boolean) {
        isMaxKoefErrorState = isError
    }

    /**
     * Switches to the max-error panel only from plain MAKE_BET, so a confirm-changes state is not
     * overwritten.
     */
    fun changeMakeBetPanelStateToMaxErrorIfNeed() {
        if (makeBetState == MakeBetState.MAKE_BET) {
            makeBetState = MakeBetState.MAKE_BET_MAX_ERROR
            view.setMakeBetPanelState(
                makeBetState,
                hasFreeBets(),
                false,
                needToShowVirtualLabel()
            )
        }
    }

    /**
     * Stores the flag and updates the MAX control together, so the field and the view cannot
     * disagree.
     */
    fun setMaxState(isOn: Boolean) {
        isMaxOn = isOn
        view.setMaxStatus(isOn)
    }

    /**
     * Every non-digit character is removed from the input before parsing, so "1 500" becomes
     * 1500.0; an input with no digits gives 0.0.
     */
    fun calculatePossibleWinningSum(betSum: String, profile: Profile?) {
        val sum = betSum.replace("\\D".toRegex(), "").toDoubleOrNull() ?: 0.0
        var result = 0.0
        var isMaxPayout = false

        // The coefficient is reduced with cutTo2Digits (HALF_UP) before use, and the
        // multiplication goes through BigDecimal built from the decimal strings so the product
        // avoids binary rounding noise.
        val totalKoefCoupon = curTotalKoef.cutTo2Digits(RoundingMode.HALF_UP)
        val resultWithCoef = (sum.toString()).toBigDecimal()
            .multiply((totalKoefCoupon.toString()).toBigDecimal())
            .toDouble()
        if (profile != null) {
            // The payout cap is maxBettingValue·k/(k−1), then limited to maxBettingValue. With k =
            // 3.0 and a max of 100000 the cap is 150000, cut to 100000; a stake of 1000 gives 3000
            // (no flag), and a stake of 50000 gives 150000, above the cap, so 100000 is shown with
            // isMaxPayout true. A coefficient of exactly 1.0 skips the formula and uses the plain
            // product.
            result = when (totalKoefCoupon - 1) {
                0.0 -> resultWithCoef
                else -> profile.maxBettingValue * totalKoefCoupon / (totalKoefCoupon - 1)
            }

            if (result > profile.maxBettingValue) {
                result = profile.maxBettingValue
            }
            if (resultWithCoef > result) {
                isMaxPayout = true
            } else {
                result = resultWithCoef
            }
        }
        // Without a profile the view always gets 0.0 and false.
        view.updatePossibleWinningSum(result, isMaxPayout)
    }

    /**
     * Clears the persisted stake and the MAX marker; the session key is left as it is.
     */
    fun removeSavedBetSum() {
        isMaxBet = false
        prefs.edit()
            .remove(SAVED_BETS_KEY)
            .apply()
    }

    private fun saveBetSum(sum: String) {
        prefs.edit()
            .putString(SAVED_BETS_KEY, sum)
            .apply()
    }

    fun saveBetSumPerSession(sum: String) {
        prefs.edit()
            .putString(SAVED_BETS_SESSION_KEY, sum)
            .apply()
    }

    /**
     * Free bets for the express are offered only when the express free-bet switch in app settings
     * is on; a missing settings branch counts as off and gives an empty list. Allowed ones are
     * sorted by ascending sum.
     */
    private fun getFilteredFreeBets(
        it: AppSettingsResponse,
        freeBets: List<FreeBet>,
        bets: List<BetInCouponViewModel>
    ): List<FreeBet> {
        val active: Boolean = it.general?.settings?.freebetExpressResponse?.active ?: false

        return if (active) {
            freeBetValidator.filterFreeBetsForExpress(freeBets, bets, curTotalKoef)
                .sortedBy { freeBet -> freeBet.sum }
        } else {
            emptyList()
        }
    }

    /**
     * The session sum wins over the persisted one; when both are missing or empty the input is not
     * touched.
     */
    private fun restoreBetSum() {
        val savedSum = prefs.getString(SAVED_BETS_KEY, "")
        val savedSessionSum = prefs.getString(SAVED_BETS_SESSION_KEY, "")

        if (!savedSessionSum.isNullOrEmpty()) {
            view.updateInputSum(savedSessionSum)
        } else if (!savedSum.isNullOrEmpty()) {
            view.updateInputSum(savedSum)
        }
    }

    /**
     * Without a network connection the call returns without any feedback. Otherwise the screen
     * timer is started and the sending overlay shown before validation, and every failure path
     * below undoes both.
     */
    fun tryToMakeBet(
        bets: List<BetInCouponViewModel>,
        isSumFromPreset: Boolean,
        freeBet: FreeBet?
    ) {
        if (!NetworkStateHelper.hasNetwork) return
        val timer = getScreenTimer(bets)
        TimerHelper.start(timer)
        view.showBetOverlayDialog()
        view.setSendingBet(true)
        // A free bet replaces the typed sum, and toInt drops the fractions, so a free bet of
        // 500.75 stakes 500.
        val betSum = freeBet?.sum?.toInt() ?: view.getInputSum()

        disposables +=
            expressMakeBetValidator.validateBets(
                bets,
                betSum,
                curTotalKoef,
                betLimits,
                profile,
                isMaxKoefErrorState,
                freeBet
            )
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Placement starts only after the validator succeeds; the overlay stays up
                        // until makeBet or processMakeBetResult hides it.
                        makeBet(bets, betSum, isSumFromPreset, freeBet)
                    },
                    {
                        view.hideBetOverlayDialog()
                        view.hideBetOverlay()
                        view.setSendingBet(false)
                        TimerHelper.clear(timer)
                        // Each validator error is mapped to its own view message; an error of any
                        // other type hides the overlay and is only logged.
                        when (it) {
                            is ExpressMakeBetValidator.Error.NotAuth -> view.showNotAuthError()
                            is ExpressMakeBetValidator.Error.NotIdentified -> view.showNotIdentifyError(it.status, it.needRequestFio)
                            is ExpressMakeBetValidator.Error.MaxKoefError -> view.showMaxKoefError()
                            is ExpressMakeBetValidator.Error.BetsBlocked -> view.showBestBlockedError(it.bets)
                            is ExpressMakeBetValidator.Error.BetsWithMaxSumError -> view.showMaxBetSumZeroDialog(it.bets, false)
                            is ExpressMakeBetValidator.Error.BetSumLessThanMin -> view.showBetSumLessThanMinError(it.minSum)
                            is ExpressMakeBetValidator.Error.NoWinningError -> view.showNoWinningError()
                            is ExpressMakeBetValidator.Error.SumMoreThanBalance -> view.showSumMoreThanBalanceError()
                            is ExpressMakeBetValidator.Error.NoExpress -> view.showNoExpressError(
                                R.string.coupon_make_bet_error_no_express_second_title,
                                Event.NoExpress.getTexResId(it.noExpress)
                            )
                            is ExpressMakeBetValidator.Error.SumMoreThanMax -> view.showMaxBetErrorWithValue(it.maxSum)
                        }
                        Timber.e(it)
                    }
                )
    }


    /**
     * Sends the bet: one bet is placed as ORDINAR and several as EXPRESS. mappedBets is captured
     * by the callbacks, so the success path sees the same list that was sent.
     */
    private fun makeBet(
        bets: List<BetInCouponViewModel>,
        sum: Int,
        isSumFromPreset: Boolean,
        freeBet: FreeBet?
    ) {
        val timer = getScreenTimer(bets)
        val betType = if (bets.size == 1) BetType.ORDINAR else BetType.EXPRESS
        // set once the server answer arrives, so the delayed loader is not shown after it
        var isResultReceived = false
        var mappedBets: List<BetInCouponViewModel> = bets
        disposables +=
            Single.fromCallable {
                // For a single bet a free bet is attached to a copy, while a cash stake is written
                // onto the existing bet object, so the caller's model is changed too.
                if (betType == BetType.ORDINAR) {
                    bets.firstOrNull()?.let {
                        if (freeBet != null) {
                            mappedBets = listOf(
                                it.copy(
                                    freeBet = freeBet
                                )
                            )
                        } else {
                            it.sum = sum.toDouble()
                        }
                    }
                }
                // Bets are converted to request items inside fromCallable, so the mapping runs on
                // the io scheduler.
                CouponHelper.mapBets(mappedBets, betType)
            }
                .flatMapObservable { bets ->
                    Observable.merge(
                        couponRepository.makeBet(
                            bets = bets,
                            betType = betType,
                            totalSum = sum.toDouble(),
                            countOfExpressOfSystem = 0,
                            isExpressOfDay = false,
                            freeBetId = freeBet?.id
                        ),
                        Observable.timer(5, TimeUnit.SECONDS)
                            .flatMap { Observable.just(Unit) }
                    )
                        .timeout(10, TimeUnit.SECONDS)
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        if (result is MakeBetResult) {
                            // Set before processing so that a tick arriving after the answer does
                            // not bring the loader back.
                            isResultReceived = true
                            processMakeBetResult(result, mappedBets, betType, sum, freeBet)
                            sendExpressAnalytics(
                                mappedBets,
                                result,
                                sum.toDouble(),
                                isSumFromPreset,
                                view.isLiveTest(),
                                freeBet
                            )
                        } else if (!isResultReceived) {
                            view.setInfinityLoader()
                        }
                    }, {
                        // Network or timeout failure: the overlay and sending state are reset and
                        // the timer is cleared, not stopped, with no message shown.
                        view.hideBetOverlayDialog()
                        view.hideBetOverlay()
                        view.setSendingBet(false)
                        TimerHelper.clear(timer)
                        Timber.e(it)
                    }
                )
    }

    /**
     * The timer tag depends on whether any bet belongs to a live event; a bet with no event counts
     * as prematch.
     */
    private fun getScreenTimer(bets: List<BetInCouponViewModel>): TimerHelper.Tag {
        return if (bets.any { it.event?.isLive == true }) {
            TimerHelper.Tag.MAKE_EXPRESS_BET_LIVE
        } else {
            TimerHelper.Tag.MAKE_EXPRESS_BET_PREMATCH
        }
    }

    internal fun processMakeBetResult(
        result: MakeBetResult,
        bets: List<BetInCouponViewModel>,
        betType: BetType,
        sum: Int,
        freeBet: FreeBet?
    ) {
        val timer = getScreenTimer(bets)
        // A single bet's answer is converted with copyToOrdinarResult before the error check, so
        // both paths read the same shape.
        val mappedResult: MakeBetResult = if (betType == BetType.ORDINAR) {
            result.copyToOrdinarResult()
        } else result

        // An error answer resets the sending UI before the specific message is chosen.
        if (mappedResult.isError()) {
            view.hideBetOverlayDialog()
            view.hideBetOverlay()
            view.setSendingBet(false)
            TimerHelper.clear(timer)
            processMakeBetError(mappedResult, bets, freeBet)
        } else {
            // Success chain: refresh the balance if the server asks for it, build the history
            // entry, then add it to the in-game list, in this order; a failure at any step resets
            // the UI and logs the error without showing success.
            disposables +=
                Single.just(mappedResult.isNeedUpdateBalance)
                    .flatMapCompletable {
                        updateBalance(
                            it,
                            mappedResult,
                            bets,
                            profile,
                            sum
                        )
                    }
                    .toSingle {
                        CouponHelper.getBetHistory(
                            mappedResult,
                            bets,
                            betType,
                            sum,
                            false,
                            emptyList(),
                            0.0,
                            0,
                            freeBet
                        )
                    }
                    .flatMapCompletable {
                        // The reload bonus request is subscribed separately here and does not
                        // delay adding the bet to the in-game list.
                        getReloadDailyBonus()
                        couponRepository.addBetToInGame(listOf(it))
                    }
                    .subscribeOn(WinSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            view.hideBetOverlayDialog()
                            view.hideBetOverlay()
                            view.setSendingBet(false)
                            // Accepted bets are removed from the coupon by the event ids in the
                            // answer.
                            val removedBetsIds =
                                mappedResult.items.map { it.eventId }
                            view.removeSuccessBets(removedBetsIds)

                            // A bet held for control shows its own notice; the success screen, the
                            // saved stake and free-bet removal are then skipped.
                            if (mappedResult.isControl()) view.showBetInControl()
                            else {
                                // The total is rebuilt as the product of the accepted
                                // coefficients, for example 1.5 and 2.0 give 3.0, so the success
                                // screen shows the accepted odds rather than those in the coupon.
                                curTotalKoef = 1.0
                                mappedResult.items.forEach { curTotalKoef *= it.koef }
                                val state: MakeBetSuccessController.State
                                state = when (bets.size) {
                                    1 -> MakeBetSuccessController.State.OrdinarState(
                                        bets,
                                        mappedResult,
                                        listOf(mappedResult.betId),
                                        removedBetsIds.map { b -> b.toUInt() },
                                        curTotalKoef
                                    )
                                    else -> MakeBetSuccessController.State.ExpressState(
                                        bets,
                                        sum.toDouble(),
                                        mappedResult,
                                        curTotalKoef,
                                        freeBet
                                    )
                                }
                                // A stake that came from MAX is not remembered for the next
                                // coupon.
                                if (!isMaxBet) {
                                    saveBetSum(sum.toString())
                                }
                                if (freeBet != null) {
                                    removeFreeBet(freeBet.id)
                                }
                                // The timer is stopped (not cleared) only on a confirmed,
                                // non-control success.
                                TimerHelper.stop(timer)
                                view.showBetSuccess(state, false)
                            }
                        },
                        {
                            view.hideBetOverlayDialog()
                            view.hideBetOverlay()
                            view.setSendingBet(false)
                            TimerHelper.clear(timer)
                            Timber.e(it)
                        }
                    )
        }
    }

    /**
     * Routes an error answer by the step that rejected it: 1202 and 1315 may carry new limits,
     * 1201 and 15 go straight to showErrorByCode, and any other step id matches no branch, so
     * nothing is shown here.
     */
    private fun processMakeBetError(
        result: MakeBetResult,
        bets: List<BetInCouponViewModel>,
        freeBet: FreeBet?
    ) {
        val status = result.status
        when (result.fromStepId) {
            1202, 1315 -> {
                // A limit error is detected either from the overall status or from the first item
                // whose lineState is both not 1 and in the over-max set.
                val isOrdinarSumError =
                    ServerErrors.SUM_MORE_THAN_MAX_ERROR.contains(result.status)
                val checkErrorItems = result.items.filter { i -> i.lineState != 1 }
                val isExpressSumError =
                    checkErrorItems.find { f -> ServerErrors.SUM_MORE_THAN_MAX_ERROR.contains(f.lineState) }
                // Without a limit error, the first item whose lineState is not 1 decides the
                // message, and the overall status is used only when every item has lineState 1.
                if (!isOrdinarSumError && isExpressSumError == null) {
                    checkErrorItems.firstOrNull()?.let {
                        showErrorByCode(it.lineState, result, freeBet, bets)
                        return
                    }
                    showErrorByCode(status, result, freeBet, bets)
                } else {
                    // The cached limits are replaced by those returned by the server: per line
                    // maxBet and maxPayout, plus maxWithdrawSum as the express/system cap. A later
                    // MAX tap on the same lines reuses them without a request.
                    betLimits = BetLimits()
                    betLimits?.expressOfSystemMaxBet = result.maxWithdrawSum
                    val resultBets = LinkedList<BetInCouponViewModel>()
                    result.items.forEach { item ->
                        val newMaxValue = BetLimit().also { bl ->
                            bl.lineId = item.lineId
                            bl.maxBet = item.maxBet
                            bl.maxPayout = item.maxPayout
                        }
                        betLimits?.limits?.add(newMaxValue)

                        // Bets are copied with the server's winKoef, keeping the old coefficient
                        // in prevKoef; lines the server returns that are not in the coupon are
                        // dropped.
                        bets.find { it.betInCoupon.lineId == item.lineId }?.let { bet ->
                            resultBets.add(
                                bet.copy(
                                    prevKoef = bet.koef,
                                    koef = item.winKoef
                                )
                            )
                        }
                    }

                    // The max is recomputed from the server values; at 50 or more the user is told
                    // that exact sum, and below 50 the same split as in loadMaxBetSum decides
                    // between the max-coefficient error and the per-line dialog.
                    val sum = getMaxBetSum(resultBets)
                    if (sum < 50) {
                        val loseLineBets = LinkedList<BetInCouponViewModel>()
                        resultBets.forEach { bet ->
                            val maxOrdinarBet = CouponHelper.getOrdinarMaxBetSum(bet, betLimits, profile)
                            if (maxOrdinarBet < 50) {
                                loseLineBets.add(bet)
                            }
                        }
                        if (loseLineBets.isEmpty()) {
                            view.showMaxKoefError()
                        } else {
                            view.showMaxBetSumZeroDialog(loseLineBets, true)
                        }
                    } else {
                        view.showMaxBetErrorWithValue(sum)
                    }
                    return
                }
            }

            1201 -> showErrorByCode(status, result, freeBet, bets)

            15 -> showErrorByCode(status, result, freeBet, bets)
        }
    }

    /**
     * Branches are checked top to bottom, so the exact codes win over set membership, and a code
     * found in more than one set takes the first matching branch; anything unmatched goes to the
     * default error with the raw code.
     */
    private fun showErrorByCode(
        errorCode: Int,
        result: MakeBetResult,
        freeBet: FreeBet?,
        bets: List<BetInCouponViewModel>
    ) {
        when {
            errorCode == 25 -> view.showBlockedBetLineError()
            errorCode == 24 -> view.showCouponNotAcceptWaitForBetDecision()
            errorCode == 9 -> view.showSumMoreThanBalanceError()
            errorCode in ServerErrors.SUM_MORE_THAN_MAX_ERROR -> view.showSumMoreThanMax()
            errorCode in ServerErrors.ERRORS_SUM_LESS_THAN_MIN -> view.showBetSumLessThanMinError(
                50.0
            )
            errorCode in ServerErrors.ERRORS_KOEFS_CHANGED -> {
                // On changed coefficients the special-bet update runs before the dialog, which
                // receives the free bet so it can be used again.
                processKoefChangedErrorForSpecialBets(listOf(result), bets)
                view.showKoefsChangingDialog(freeBet)
            }
            errorCode in ServerErrors.NEED_IDENTIFY -> checkIdentifyStatus(errorCode)
            errorCode == 52 -> checkIdentifyStatus(errorCode)
            else -> view.showDefaultMakeBetError(errorCode)
        }
    }

    /**
     * Reloads the extended profile so the identification message knows whether the name must be
     * requested; if the load fails, only a log entry is written.
     */
    private fun checkIdentifyStatus(errorCode: Int) {
        disposables +=
            getExtendedProfile.execute()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.showNotIdentifyError(errorCode, it.needRequestFio)
                    }, {
                        Timber.e(it)
                    }
                )
    }

    /**
     * Returns a Completable that finishes at once unless there is a profile and the server asked
     * for a refresh; in that case it waits for loadBalance and discards the loaded value.
     */
    private fun updateBalance(
        isNeedUpdateBalance: Boolean,
        makeBetResult: MakeBetResult,
        bets: List<BetInCouponViewModel>,
        profile: Profile?,
        betSum: Int
    ): Completable {
        return if (profile == null) {
            Completable.complete()
        } else if (isNeedUpdateBalance) {
            profileRepository.loadBalance()
                .flatMapCompletable {
                    Completable.complete()
                }
        } else {
            Completable.complete()
        }
    }

    /**
     * Loads extended profile, balance, odd source and short profile in parallel with Single.zip;
     * the subscription is not added to disposables, and a failure of any source is only logged.
     */
    internal fun sendExpressAnalytics(
        bets: List<BetInCouponViewModel>,
        makeBetResult: MakeBetResult,
        totalBetSum: Double,
        isSumFromPreset: Boolean,
        isLiveTest: Boolean,
        freeBet: FreeBet?
    ) {
        Single.zip(
            getExtendedProfile.execute(),
            profileRepository.loadBalance(),
            couponRepository.getOddSourceForMyTracker(bets),
            profileRepository.getShortProfile()
        ) { extendedProfile, balance, oddSource, shortProfile ->
            listOf(extendedProfile, balance, oddSource, shortProfile.data)
        }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                {
                    Timber.e(it)
                }
            )
    }

    /**
     * True whenever any entry is present, the synthetic deposit entry included.
     */
    private fun hasFreeBets(): Boolean {
        return freeBets.isNotEmpty()
    }

    /**
     * The virtual label is shown only when the single offered free bet is virtual and flagged to
     * show the label; with two or more entries it is never shown.
     */
    private fun needToShowVirtualLabel(): Boolean {
        val freeBet = freeBets.firstOrNull()
        return freeBets.size == 1 &&
                freeBet != null &&
                freeBet.isVirtualFreeBet &&
                freeBet.isNeedToShowVirtualFreeBetLabel
    }

    fun processVirtualFreeBet() {
        openVirtualFreeBet(extendedProfile)
    }

    /**
     * Returns the live internal list, not a copy.
     */
    fun getFreeBets(): List<FreeBet> {
        return freeBets
    }

    /**
     * One bet uses the single-bet validator and several use the express validator with
     * curTotalKoef; on success the user is asked to confirm the stake.
     */
    fun validateFreeBetForBets(bets: List<BetInCouponViewModel>, freeBet: FreeBet) {
        val singleValidator = if (bets.size == 1) {
            freeBetValidator.validate(freeBet, bets.first())
        } else {
            freeBetValidator.validateFreeBetForExpress(freeBet, bets, curTotalKoef)
        }

        disposables +=
            singleValidator
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.showStakeFreeBetConfirmation(bets, freeBet)
                },
                    {
                        // Errors of other types count as "unavailable"; the typed validator errors
                        // get their own messages, and the product error passes on the allowed
                        // product ids.
                        when (it) {
                            !is FreeBetValidator.Error -> view.showFreeBetUnavailableError()

                            is FreeBetValidator.Error.BigCoefForFreeBetException -> view.showBigFreeBetCoefError(
                                freeBet
                            )

                            is FreeBetValidator.Error.UnavailableFreeBetException -> view.showFreeBetUnavailableError()
                            is FreeBetValidator.Error.UnavailableFreeBetForProductException -> view.showFreeBetUnavailableForProductError(
                                it.availableProductIds
                            )
                        }
                    }
                )
    }

    /**
     * Checks run in order: name missing, then coefficient above 10.0, then placement with the free
     * bet. For example curTotalKoef 12.4 shows the max-coefficient error and sends nothing; a
     * failed profile load is only logged.
     */
    fun checkNeedRequestFio(bets: List<BetInCouponViewModel>, freeBet: FreeBet) {
        disposables +=
            getExtendedProfile.execute()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.needRequestFio) {
                        view.showNeedFillFioDialog()
                    } else if (curTotalKoef > MAX_POSSIBLE_COEF_FOR_FREEBET) {
                        view.showErrorMaxCoefForFreeBetExceeded()
                    } else {
                        tryToMakeBet(bets, false, freeBet)
                    }
                }, {
                    Timber.e(it)
                })
    }

    /**
     * Deletes a used free bet on the io scheduler; the in-memory list is not changed here but by
     * the next reload from the listener.
     */
    private fun removeFreeBet(freeBetId: Int) {
        disposables +=
            freeBetRepository.removeFreeBet(freeBetId)
                .subscribeOn(WinSchedulers.io)
                .subscribe({
                    // do nothing
                }, {
                    Timber.e(it)
                })
    }

    /**
     * Coupon changes and local coefficient updates are merged, and debounce(300 ms) collapses a
     * burst of changes into one reload; each reload fetches free bets and settings again and
     * filters them against the bets currently in the view.
     */
    private fun startListeningBetsInCouponChanges() {
        disposables +=
            Observable.merge(
                betsInCouponPresenter.rxBus
                    .observeEvents(BetsInCouponPresenter.Result::class.java),
                localBus.observeEvents(UpdateCoefEvent::class.java)
            )
                .debounce(300, TimeUnit.MILLISECONDS)
                .flatMapSingle {
                    Single.zip(
                        getFreeBets.execute(),
                        appRepository.getAppSettings()
                    ) { freeBets, settings -> Pair(freeBets, settings) }
                }
                .map { (freeBet, settings) ->
                    getFilteredFreeBets(settings, freeBet, view.getBets())
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Builds the same deposit entry as loadStartData from the stored
                    // extendedProfile, which this listener does not reload.
                    val combinedList = mutableListOf<FreeBet>()
                    if (extendedProfile != null) {
                        if (extendedProfile?.freebetDepositOffer?.typeParticipation != TypeParticipation.OUTSIDE_PROMOTION) {
                            combinedList.add(
                                FreeBet(
                                    -1,
                                    extendedProfile?.freebetDepositOffer?.freebetSum?.toDouble()
                                        ?: 0.0,
                                    1.0,
                                    "",
                                    0,
                                    extendedProfile?.freebetDepositOffer?.promotionEndTime
                                        ?: 0,
                                    FreeBet.Type.DEPOSIT,
                                    true,
                                    extendedProfile?.freebetDepositOffer?.typeParticipation == TypeParticipation.NEED_DEPOSIT
                                            && (extendedProfile?.isIdentified() == true)
                                )
                            )
                        }
                    }
                    combinedList.addAll(it)
                    // The stored list and the view are replaced only when the count differs, for
                    // example 3 → 2; a reload with the same number of entries leaves both
                    // unchanged.
                    if (freeBets.size != combinedList.size) {
                        freeBets.clear()
                        freeBets.addAll(combinedList)

                        // With one entry or none the selector is hidden, but setupFreeBets still
                        // receives the new list.
                        if (combinedList.size > 1) {
                            view.addFreeBets(combinedList)
                        } else {
                            view.hideFreeBets()
                        }
                        view.setupFreeBets(combinedList)
                    }
                }, {
                    Timber.e(it)
                })
    }

    /**
     * Without a profile the registration type counts as OLD. The state is calculated by
     * processMakeBetPanelState and stored in makeBetState before the view is updated.
     */
    fun setMakeBetPanelState(
        isNeedConfirm: Boolean,
        isApplyKoefChangesEnabled: Boolean,
        isKeyboardOpen: Boolean
    ) {
        val registrationType = profile?.registrationType ?: RegistrationType.OLD
        val isIdentified = isIdentified()

        makeBetState =
            processMakeBetPanelState(
                isNeedConfirm = isNeedConfirm,
                isApplyKoefChangesEnabled = isApplyKoefChangesEnabled,
                isMaxKoefErrorState = isMaxKoefErrorState,
                registrationType = registrationType,
                isIdentified = isIdentified
            )

        // The alpha flag is set only in CONFIRM_CHANGES while the keyboard is closed.
        view.setMakeBetPanelState(
            makeBetState,
            hasFreeBets(),
            !isKeyboardOpen && (makeBetState == MakeBetState.CONFIRM_CHANGES),
            needToShowVirtualLabel()
        )
    }

    /**
     * Does nothing until the extended profile has been loaded.
     */
    fun openIdentificationScreen() {
        extendedProfile?.let {
            view.showIdentifyScreen(
                it.state,
                it.needRequestFio
            )
        }
    }

    /**
     * Requests the reload daily bonus with false; the result is ignored and errors are only
     * logged.
     */
    private fun getReloadDailyBonus() {
        disposables +=
            checkIsReloadBonusAvailable.getReloadDailyBonus(false)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { },
                    {
                        Timber.e(it)
                    }
                )
    }


    /**
     * Holds the combined result of the four start requests; the profile values are the unwrapped
     * contents of their Optional values, so they may be null.
     */
    private data class StartData(
        val profile: Profile?,
        val extendedProfile: ExtendedProfile?,
        val freeBets: List<FreeBet>
    )

    /**
     * Single marker posted on localBus whenever the total coefficient changes.
     */
    private object UpdateCoefEvent

    /**
     * Screen contract for the express page; the presenter calls it only after switching to the
     * main thread.
     */
    interface View : BaseCouponPresenter.View, LoadingDialogView {
        fun addFreeBets(freeBets: List<FreeBet>)
        fun setupFreeBets(freeBets: List<FreeBet>)
        fun setInfinityLoader()
        /**
         * Returns the typed stake as an Int; tryToMakeBet uses it when no free bet is chosen.
         */
        fun getInputSum(): Int
        /**
         * Read inside the free-bet listener to filter against the bets currently on screen.
         */
        fun getBets(): List<BetInCouponViewModel>
        fun isLiveTest(): Boolean

        /**
         * isNeedApplyAlpha is true only in CONFIRM_CHANGES with the keyboard closed;
         * needToShowVirtualLabel comes from the single-virtual-free-bet check.
         */
        fun setMakeBetPanelState(
            state: MakeBetState,
            hasFreeBets: Boolean,
            isNeedApplyAlpha: Boolean,
            needToShowVirtualLabel: Boolean
        )

        fun hideFreeBets()
        fun showTotalKoef(totalKoef: Double, animation: TotalKoefAnimation)
        fun showMaxSumProgress(isLoading: Boolean)
        fun showBestBlockedError(bets: List<BetInCouponViewModel>)
        fun setMaxStatus(isOn: Boolean)
        fun showNotAuthError()
        fun showNoWinningError()
        fun showMaxBetSumLoadError(status: Int)
        /**
         * isNeedShowMaxState is true on the MAX and server-limit paths and false when the
         * validator reports the error.
         */
        fun showMaxBetSumZeroDialog(bets: List<BetInCouponViewModel>, isNeedShowMaxState: Boolean)
        fun updateInputSum(sum: String)
        fun updatePossibleWinningSum(result: Double, isMaxPayout: Boolean)
        fun showNoExpressError(titleResId: Int, textResId: Int)
        fun showBetInControl()
        fun showSumMoreThanMax()
        fun showBetOverlayDialog()
        fun hideBetOverlayDialog()
        fun hideBetOverlay()
        fun showDefaultMakeBetError(status: Int)
        fun showBlockedBetLineError()
        fun showCouponNotAcceptWaitForBetDecision()
        fun showKoefsChangingDialog(freeBet: FreeBet?)
        fun showSumMoreThanBalanceError()
        fun showBetSumLessThanMinError(minSum: Double)
        fun showCupisUserError()
        fun showFreeBetUnavailableError()
        fun showFreeBetUnavailableForProductError(availableProductIds: List<Int>)
        fun showBigFreeBetCoefError(freeBet: FreeBet)
        fun showErrorMaxCoefForFreeBetExceeded()
        fun showAccountAlreadyExistBottomSheet()
        fun showStakeFreeBetConfirmation(bets: List<BetInCouponViewModel>, freeBet: FreeBet)
        fun showMaxKoefError()
        fun showMakeBet()
        fun showNeedFillFioDialog()
        fun hideMakeBetRoot()
        fun showMaxBetErrorWithValue(maxBetSum: Int)
        fun showNotIdentifyError(status: Int, needRequestFio: Boolean)
    }
}
