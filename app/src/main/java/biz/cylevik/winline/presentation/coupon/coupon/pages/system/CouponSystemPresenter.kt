/*
 * Drives the system-bet page of the coupon. It loads the user's profiles, builds the list of
 * express-size variants for the current bets and computes a maximum stake from server bet limits.
 * It also validates and places the bet, then records it or shows the error the server returned.
 * The profile, extended profile and cached bet limits are shared by every sum calculation. The
 * flags isMaxOn and isMaxKoefErrorState and the panel state makeBetState tie the max button,
 * variant changes and bet placement together. Work runs on WinSchedulers.io, results are handled
 * on the Android main thread, and every subscription except the analytics one is added to
 * disposables.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.system

import android.content.SharedPreferences

import biz.cylevik.base.LoadingDialogView
import biz.cylevik.base.Timber
import biz.cylevik.winline.R
import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.data.network.responses.LoadMaxBetSumException
import biz.cylevik.winline.data.network.responses.coupon.BetLimit
import biz.cylevik.winline.data.network.responses.coupon.BetLimits
import biz.cylevik.winline.data.network.responses.coupon.MakeBetResult
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.domain.coupon.models.BetType
import biz.cylevik.winline.domain.coupon.usecases.LoadMaxBetSums
import biz.cylevik.winline.domain.coupon.utils.CalculateCombinations
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.reload.CheckIsReloadBonusAvailable
import biz.cylevik.winline.presentation.coupon.RepeatCouponHelper
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.coupon.coupon.pages.BaseCouponPresenter
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.MakeBetState
import biz.cylevik.winline.presentation.mainscreen.MakeBetSuccessController
import biz.cylevik.winline.presentation.utils.Consts
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BetAnalyticsHelper
import biz.cylevik.winline.presentation.utils.helper.TimerHelper

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer

import java.util.LinkedList
import java.util.concurrent.TimeUnit

import org.koin.core.Koin

/**
 * Every collaborator except prefs and view is looked up from Koin by default, so callers only need
 * to pass di, prefs and view.
 */
class CouponSystemPresenter(
    di: Koin,
    private val loadMaxBetSums: LoadMaxBetSums = di.get(),
    private val couponRepository: CouponRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val getExtendedProfile: GetExtendedProfile = di.get(),
    private val systemMakeBetValidator: SystemMakeBetValidator = di.get(),
    private val checkIsReloadBonusAvailable: CheckIsReloadBonusAvailable = di.get(),
    private val prefs: SharedPreferences,
    private val view: View
) : BaseCouponPresenter(profileRepository, couponRepository, view) {

    /**
     * Short profile; null until a profile load succeeds or when the response carries no data, and
     * the max-sum paths treat null as not authorised.
     */
    private var profile: Profile? = null
    /**
     * Set only in loadStartData and read by isIdentified and openIdentificationScreen; an auth
     * change does not refresh it.
     */
    private var extendedProfile: ExtendedProfile? = null
    /**
     * True while the stake input follows the computed maximum; changed only through setMaxState so
     * the view's max indicator stays in step.
     */
    private var isMaxOn = false
    private var isMaxBet = false
    /**
     * True when max is on and the chosen variant gives a max sum under 100 while no single bet is
     * below 50; the validator and the panel state both read it.
     */
    private var isMaxKoefErrorState = false
    /**
     * Cached limits per line plus a system-wide maximum; getMaxBetSum returns 0 while this is
     * null, and it is replaced after a limit load or a sum-over-max server error.
     */
    private var betLimits: BetLimits? = null
    /**
     * Set before the limit request starts and cleared when it ends, so repeated taps cannot start
     * parallel loads.
     */
    private var isMaxLoading = false

    companion object {
        /**
         * Preference key for a stake kept across sessions; restoreBetSum falls back to it only
         * when the per-session value is empty.
         */
        const val SAVED_BETS_KEY = "biz.cylevik.winline.SAVED_BETS_KEY.SYSTEM"
        const val SAVED_BETS_SESSION_KEY = "biz.cylevik.winline.SAVED_BETS_SESSION_KEY.SYSTEM"
    }

    /**
     * Last system coefficient worked out by getMaxBetSum from the bet coefficients and express
     * size; 1.0 until the first calculation.
     */
    private var curTotalKoef = 1.0

    /**
     * Panel state last pushed to the view; only setMakeBetPanelState and the two change helpers
     * below write it.
     */
    var makeBetState = MakeBetState.MAKE_BET
        private set

    override fun start() {
        super.start()
        loadStartData()
    }

    /**
     * Both profile requests are zipped so profile and extendedProfile are always set together from
     * one pair of responses.
     */
    private fun loadStartData() {
        disposables += Single.zip(
            profileRepository.getShortProfile(),
            profileRepository.getExtendedProfile()
        ) { shortProfile, extended -> shortProfile.data to extended }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    profile = it.first
                    extendedProfile = it.second.data
                    view.invalidateCouponByItemCount()
                    view.checkIsNeedShowConfirmChanges()
                },
                {
                    // On failure the profiles keep their previous values, but the view still
                    // refreshes so the coupon does not depend on the profile load.
                    view.invalidateCouponByItemCount()
                    view.checkIsNeedShowConfirmChanges()
                }
            )
    }

    /**
     * Reloads the short profile whatever the new status is, so a response without data sets
     * profile to null; errors only log and keep the old value.
     */
    override fun processAuthStatusChanged(isAuth: Boolean) {
        disposables +=
                profileRepository.getShortProfile()
                    .subscribeOn(WinSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ profile = it.data }, { Timber.e(it) })
    }

    /**
     * A second tap while max is on turns it off without touching the entered sum; turning it on
     * runs the checks in loadMaxBetSum, and the analytics event is sent even if those checks then
     * stop it.
     */
    fun processMaxClick(
        bets: List<BetInCouponViewModel>,
        countExpressOfSystem: Int,
        variantsCount: Int
    ) {
        if (isMaxLoading) return

        if (isMaxOn) {
            setMaxState(false)
        } else {
            loadMaxBetSum(bets, countExpressOfSystem, variantsCount)
            AnalyticsUtils.sendGlobalMyTrackerEvent("Coupone_system_max")
        }
    }

    /**
     * Checks run in a fixed order: authorisation, blocked bets, bets that cannot form an express,
     * then cached limits or a network request.
     */
    private fun loadMaxBetSum(
        bets: List<BetInCouponViewModel>,
        countExpressOfSystem: Int,
        variantsCount: Int
    ) {
        if (isMaxLoading) return

        if (profile == null) {
            view.showNotAuthError()
            return
        }

        // Any bet whose sum is blocked stops the calculation, and every such bet is passed to the
        // view.
        val bestBlocked = bets.filter { it.isSumBlocked() }
        if (bestBlocked.isNotEmpty()) {
            view.showBestBlockedError(bestBlocked)
            return
        }

        // A non-null resource id means the bets cannot be combined; it is mapped through
        // Event.NoExpress to the text shown under a fixed title.
        val errorResId = CouponHelper.checkNoExpressError(bets)
        if (errorResId != null) {
            val errorTextResId = Event.NoExpress.getTexResId(errorResId)
            view.showNoExpressError(
                R.string.coupon_make_bet_error_no_express_second_title,
                errorTextResId
            )
            return
        }

        AnalyticsUtils.sendFirebaseEvent("CheckMax")

        // With cached limits loaded for exactly these bets' lines the sum is computed
        // synchronously; note this path shows showMaxKoefError instead of a value error when no
        // single bet is under 50.
        val cachedLimits = betLimits
        // The cache matches on sets of line ids, so order and duplicates are ignored: limits for
        // lines A, B, C serve bets C, A, B, but adding line D forces a new request.
        if (cachedLimits != null &&
            cachedLimits.limits.map { it.lineId }.toSet() == bets.map { it.betInCoupon.lineId }.toSet()
        ) {
            calculateMaxBetSum(bets, countExpressOfSystem, variantsCount)
            return
        }

        // Set on the main thread before subscribing, so a tap during the request returns early in
        // both processMaxClick and here.
        isMaxLoading = true
        view.showMaxSumProgress(true)
        val params = LoadMaxBetSums.Params.ofSystem(bets, countExpressOfSystem)
        disposables +=
                loadMaxBetSums.execute(params)
                    .subscribeOn(WinSchedulers.io)
                    .map {
                        // Stored on the io thread before the sum is derived, so the cache is
                        // filled even when the result is later rejected by the thresholds below.
                        betLimits = it
                        getMaxBetSum(bets, countExpressOfSystem, variantsCount)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate {
                        isMaxLoading = false
                        view.showMaxSumProgress(false)
                    }
                    .subscribe(Consumer<Int> { maxBetSum ->
                        if (maxBetSum < 50) {
                            // A max sum under 50 shows that value as an error; for example 30
                            // shows the error with 30.
                            view.showMaxBetErrorWithValue(maxBetSum)
                            return@Consumer
                        }

                        // Between 50 and 99 each bet's single maximum is checked: with a max of 80
                        // and one bet whose single maximum is 40, the dialog lists that bet; if no
                        // bet is under 50, the value error shows 80.
                        if (maxBetSum < 100) {
                            val bestLessThan50 = LinkedList<BetInCouponViewModel>()
                            for (bet in bets) {
                                val koefMax = CouponHelper.getOrdinarMaxBetSum(bet, betLimits, profile)
                                if (koefMax < 50) bestLessThan50.add(bet)
                            }
                            if (bestLessThan50.isEmpty()) {
                                view.showMaxBetErrorWithValue(maxBetSum)
                            } else {
                                view.showMaxBetSumZeroDialog(bestLessThan50, true)
                            }
                            return@Consumer
                        }

                        // Only at 100 or more does max turn on and the formatted sum go into the
                        // input.
                        setMaxState(true)
                        view.updateInputSum(SumValueFormatter.format(maxBetSum.toLong()))
                    },
                        {
                            // Any failure forces max off; only LoadMaxBetSumException shows its
                            // status, and other errors are only logged.
                            isMaxBet = false
                            setMaxState(false)
                            if (it is LoadMaxBetSumException) {
                                view.showMaxBetSumLoadError(it.status)
                            }
                            Timber.e(it)
                        })

    }

    /**
     * Synchronous path used when cached limits cover the same lines; it repeats the auth and
     * blocked checks, and any sum under 100, even 0, goes through the per-bet check below.
     */
    private fun calculateMaxBetSum(
        bets: List<BetInCouponViewModel>,
        countExpressOfSystem: Int,
        variantsCount: Int
    ) {
        if (profile == null) {
            view.showNotAuthError()
            return
        }

        val bestBlocked = bets.filter { it.isSumBlocked() }
        if (bestBlocked.isNotEmpty()) {
            view.showBestBlockedError(bestBlocked)
            return
        }

        // Besides returning the sum, this updates curTotalKoef for the current bets.
        val maxBetSum = getMaxBetSum(bets, countExpressOfSystem, variantsCount)
        if (maxBetSum < 100) {
            val bestLessThan50 = LinkedList<BetInCouponViewModel>()
            for (bet in bets) {
                val koefMax = CouponHelper.getOrdinarMaxBetSum(bet, betLimits, profile)
                if (koefMax < 50) bestLessThan50.add(bet)
            }
            if (bestLessThan50.isEmpty()) {
                view.showMaxKoefError()
            } else {
                view.showMaxBetSumZeroDialog(bestLessThan50, true)
            }

            return
        }

        setMaxState(true)
        view.updateInputSum(SumValueFormatter.format(maxBetSum.toLong()))
    }

    /**
     * Called when the bets or their coefficients change; it recomputes from cached limits without
     * a request and rewrites the input only while max is on.
     */
    fun setMaxBetSumIfNeed(
        bets: List<BetInCouponViewModel>,
        countExpresses: Int,
        variantsCount: Int
    ) {
        if (isMaxOn || isMaxKoefErrorState) {
            val maxBetSum = getMaxBetSum(bets, countExpresses, variantsCount)
            if (isMaxOn) view.updateInputSum(SumValueFormatter.format(maxBetSum.toLong()))

            // This only clears the error state, for example once the sum rises to 120; entering it
            // is left to onChangeSystemVariants.
            if (isMaxKoefErrorState && maxBetSum >= 100) {
                setMaxKoefErrorState(false)
                changeMakeBetPanelToMakeBetIfNeed()
            }
        }
    }

    /**
     * With max on, a sum under 100 enters the error state only when no single bet is below 50; if
     * some bet is below 50, the state and the input stay as they were. With max off, any error
     * state is cleared.
     */
    fun onChangeSystemVariants(
        bets: List<BetInCouponViewModel>,
        countExpresses: Int,
        variantsCount: Int
    ) {
        if (isMaxOn) {
            val maxBetSum = getMaxBetSum(bets, countExpresses, variantsCount)
            if (maxBetSum < 100) {
                val bestLessThan50 = LinkedList<BetInCouponViewModel>()
                for (bet in bets) {
                    val koefMax = CouponHelper.getOrdinarMaxBetSum(bet, betLimits, profile)
                    if (koefMax < 50) bestLessThan50.add(bet)
                }
                if (bestLessThan50.isEmpty()) {
                    setMaxKoefErrorState(true)
                    view.updateInputSum(SumValueFormatter.format(maxBetSum.toLong()))
                    changeMakeBetPanelStateToMaxErrorIfNeed()
                }
            } else {
                setMaxKoefErrorState(false)
                view.updateInputSum(SumValueFormatter.format(maxBetSum.toLong()))
                changeMakeBetPanelToMakeBetIfNeed()
            }

        } else {
            setMaxKoefErrorState(false)
            changeMakeBetPanelToMakeBetIfNeed()
        }
    }

    /**
     * Returns 0 without limits, which sends every caller into its under-100 branch; otherwise the
     * system coefficient is recalculated and passed along with the variant count.
     */
    fun getMaxBetSum(
        bets: List<BetInCouponViewModel>,
        countExpresses: Int,
        variantsCount: Int
    ): Int {
        val betLimits = betLimits ?: return 0
        val koefs = bets.map { it.koef }

        curTotalKoef = CouponHelper.calculateSystemKoef(koefs, countExpresses)

        return CouponHelper.getSystemMaxBetSum(
            bets,
            betLimits,
            profile,
            variantsCount,
            curTotalKoef
        )
    }

    /**
     * Changes only the flag; the panel is updated separately through the change helpers.
     */
    fun setMaxKoefErrorState(isError: Boolean) {
        isMaxKoefErrorState = isError
    }

    /**
     * Keeps the flag and the view's max indicator in step.
     */
    fun setMaxState(isOn: Boolean) {
        isMaxOn = isOn
        view.setMaxStatus(isOn)
    }

    /**
     * Builds the variant list on the io thread, because each item counts the combinations for its
     * express size.
     */
    fun loadVariantsExpressOfSystem(bets: List<BetInCouponViewModel>) {
        disposables +=
            Single.fromCallable {
                val variants = ArrayList<SpinnerSystemAdapter.Item>()

                // Sizes by coupon count: 5 bets give 2, 3, 4; 13 bets give 2 to 4 and 9 to 12; 16
                // bets give 2, 3 and 13 to 15. Other counts throw, and the error handler only
                // logs, so no variants reach the view.
                when (val countItemsInCoupon = bets.size) {
                    in 3..12 -> variants.addAll(
                        createRangeItems(bets, 2..(countItemsInCoupon - 1), countItemsInCoupon)
                    )
                    in 13..14 -> {
                        variants.addAll(
                            createRangeItems(bets, 2..4, countItemsInCoupon)
                        )
                        variants.addAll(
                            createRangeItems(bets, (countItemsInCoupon - 4)..(countItemsInCoupon - 1), countItemsInCoupon)
                        )
                    }
                    in 15..20 -> {
                        variants.addAll(
                            createRangeItems(bets, 2..3, countItemsInCoupon)
                        )
                        variants.addAll(
                            createRangeItems(bets, (countItemsInCoupon - 3)..(countItemsInCoupon - 1), countItemsInCoupon)
                        )
                    }
                    else -> throw IllegalArgumentException("countItemsInCoupon MUST BE >2 and < 21")
                }

                return@fromCallable variants
            }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { variants ->
                        view.showSystemVariants(variants)

                        // A repeated system coupon asks once for its own events count; both fields
                        // are then reset so later rebuilds use the default selection.
                        if (RepeatCouponHelper.betType == BetType.SYSTEM
                            && RepeatCouponHelper.eventsCountInSystem > 0
                            && RepeatCouponHelper.isNeedShowCustomVariantsCount
                        ) {
                            view.showSystemVariantsAfterRepeatCoupon(RepeatCouponHelper.eventsCountInSystem)
                            RepeatCouponHelper.eventsCountInSystem = 0
                            RepeatCouponHelper.isNeedShowCustomVariantsCount = false
                        }
                    },
                    { Timber.e(it) }
                )
    }

    /**
     * Every non-digit character is stripped, so "1 500" becomes 1500; text with no digits shows 0,
     * and digits too large for an Int are passed on as 0.
     */
    fun calculatePossibleWinningSum(
        bets: List<BetInCouponViewModel>,
        betSumParam: String,
        countExpressOfSystem: Int,
        variantsCount: Int
    ) {
        val betSumStr = betSumParam.replace("\\D".toRegex(), "")
        if (betSumStr.isEmpty()) {
            view.updatePossibleWinningSum(0.0)
            return
        }

        val koefs = bets.map { it.koef }
        val sum = CouponHelper.calculateSystemPossibleWinningSum(
            koefs, countExpressOfSystem, variantsCount, betSumStr.toIntOrNull() ?: 0, profile
        )

        view.updatePossibleWinningSum(sum.toDouble())
    }

    /**
     * For each express size in the inclusive range, the item stores the size, the coupon size and
     * the size of the list CalculateCombinations returns for those bets.
     */
    private fun createRangeItems(
        bets: List<BetInCouponViewModel>,
        range: IntRange,
        countItemsInCoupon: Int
    ) = with (range) {
        val variants = ArrayList<SpinnerSystemAdapter.Item>()
        first.rangeTo(last).forEach {
            val countOfExpressOfSystem = CalculateCombinations(bets, it).execute().size
            variants.add(
                SpinnerSystemAdapter.Item(it, countItemsInCoupon, countOfExpressOfSystem)
            )
        }

        return@with variants
    }

    /**
     * Without a network connection this returns before any overlay or timer is started.
     */
    fun tryToMakeBet(
        bets: List<BetInCouponViewModel>,
        countOfExpressOfSystem: Int,
        variantsCount: Int,
        sum: Int
    ) {
        if (!view.hasNetworkConnection()) return

        // The timer tag depends on whether any bet is live, and the same tag is rebuilt in makeBet
        // and processMakeBetResult so they stop or clear this timer.
        val timerTag = getScreenTimer(bets)
        TimerHelper.start(timerTag)

        view.showBetOverlayDialog()
        view.setSendingBet(true)

        // The validator receives the cached limits, profile and error state; on success the bet is
        // sent, and on failure the timer and overlays are cleared before the typed error picks the
        // message.
        disposables +=
            systemMakeBetValidator.validateBets(
                bets,
                sum,
                countOfExpressOfSystem,
                variantsCount,
                betLimits,
                profile,
                isMaxKoefErrorState
            )
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { makeBet(bets, countOfExpressOfSystem, variantsCount, sum) },
                    {
                        TimerHelper.clear(timerTag)
                        view.hideBetOverlayDialog()
                        view.hideBetOverlay()
                        view.setSendingBet(false)
                        when (it) {
                            is SystemMakeBetValidator.Error.NotAuth -> view.showNotAuthError()
                            is SystemMakeBetValidator.Error.NotIdentified -> view.showNotIdentifyError(it.status, it.needRequestFio)
                            is SystemMakeBetValidator.Error.MaxKoefError -> view.showMaxKoefError()
                            is SystemMakeBetValidator.Error.BetsBlocked -> view.showBestBlockedError(it.bets)
                            is SystemMakeBetValidator.Error.BetsWithMaxSumError -> view.showMaxBetSumZeroDialog(it.bets, false)
                            is SystemMakeBetValidator.Error.BetSumLessThanMin -> view.showBetSumLessThanMinError(it.minSum)
                            is SystemMakeBetValidator.Error.SumMoreThanBalance -> view.showSumMoreThanBalanceError()
                            is SystemMakeBetValidator.Error.NoExpress -> view.showNoExpressError(
                                R.string.coupon_make_bet_error_no_express_second_title,
                                Event.NoExpress.getTexResId(it.noExpress)
                            )
                            is SystemMakeBetValidator.Error.SumMoreThanMax -> view.showMaxBetErrorWithValue(it.maxSum)
                        }
                        // Errors not listed in the when above are only logged after the overlay is
                        // hidden.
                        Timber.e(it)
                    }
                )
    }

    /**
     * The bet request is merged with a 5 second timer whose Unit item switches the view to an
     * endless loader if no result has come yet. Rx timeout counts 10 seconds from the previous
     * item, so with no result the stream fails about 15 seconds after sending, and the error
     * branch clears the overlay.
     */
    private fun makeBet(
        bets: List<BetInCouponViewModel>,
        countOfExpressOfSystem: Int,
        variantsCount: Int,
        sum: Int
    ) {
        val timerTag = getScreenTimer(bets)

        // Local flag read and written only in the main-thread callback; a timer tick after the
        // result has arrived is ignored.
        var isResultReceived = false
        disposables +=
            Single.fromCallable {
                CouponHelper.mapBets(
                    bets,
                    BetType.SYSTEM
                )
            }
                .flatMapObservable {
                    Observable.merge(
                        couponRepository.makeBet(
                            it,
                            BetType.SYSTEM,
                            sum.toDouble(),
                            countOfExpressOfSystem,
                            false,
                            null
                        ),
                        Observable.timer(5, TimeUnit.SECONDS)
                            .flatMap { Observable.just(Unit) }
                    ).timeout(10, TimeUnit.SECONDS)
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response is MakeBetResult) {
                            isResultReceived = true
                            processMakeBetResult(response, bets, countOfExpressOfSystem, variantsCount, sum)
                        } else if (!isResultReceived) {
                            view.setInfinityLoader()
                        }
                    },
                    {
                        TimerHelper.clear(timerTag)
                        view.hideBetOverlayDialog()
                        view.hideBetOverlay()
                        view.setSendingBet(false)
                        Timber.e(it)
                    }
                )
    }

    /**
     * The live tag is chosen if at least one bet's event is live; a null event counts as not live.
     */
    private fun getScreenTimer(bets: List<BetInCouponViewModel>): TimerHelper.Tag {
        return if (bets.any { it.event?.isLive == true }) TimerHelper.Tag.MAKE_SYSTEM_BET_LIVE
        else TimerHelper.Tag.MAKE_SYSTEM_BET_PREMATCH
    }

    /**
     * An error result is routed by processMakeBetError after the overlay is cleared. A success
     * first updates the balance when needed, then maps the result to a history entry and adds it
     * to the in-game bets, and only then shows the outcome.
     */
    private fun processMakeBetResult(
        result: MakeBetResult,
        bets: List<BetInCouponViewModel>,
        countExpressOfSystem: Int,
        variantsCount: Int,
        sum: Int
    ) {
        val timerTag = getScreenTimer(bets)
        if (result.isError()) {
            view.hideBetOverlayDialog()
            view.hideBetOverlay()
            view.setSendingBet(false)
            TimerHelper.clear(timerTag)
            processMakeBetError(result, bets, countExpressOfSystem, variantsCount)
            return
        }

        disposables +=
            Single.just(result.isNeedUpdateBalance)
                .flatMapCompletable {
                    updateBalance(it, result, bets, profile, sum)
                }
                .toSingle {
                    CouponHelper.getBetHistory(
                        result,
                        bets,
                        BetType.SYSTEM,
                        sum,
                        false,
                        emptyList(),
                        0.0,
                        countExpressOfSystem,
                        null
                    )
                }
                .flatMapCompletable { couponRepository.addBetToInGame(listOf(it)) }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Any failure in the balance or saving steps takes the error branch below,
                    // which only hides the overlay, clears the timer and logs.
                    view.hideBetOverlayDialog()
                    view.hideBetOverlay()
                    view.setSendingBet(false)
                    // Bets are removed by the event ids of the result items, so the coupon keeps
                    // only bets not in the result.
                    view.removeSuccessBets(result.items.map { it.eventId })

                    // A result under control shows the control message instead of the success
                    // dialog.
                    if (result.isControl()) {
                        view.hideBetOverlayDialog()
                        view.showBetInControl()
                    } else {
                        val successState = MakeBetSuccessController.State.SystemState(
                            bets,
                            sum.toDouble(),
                            result,
                            countExpressOfSystem
                        )
                        TimerHelper.stop(timerTag)
                        view.showBetSuccess(successState, false)
                    }
                }, {
                    TimerHelper.clear(timerTag)
                    view.hideBetOverlayDialog()
                    view.hideBetOverlay()
                    view.setSendingBet(false)
                    Timber.e(it)
                })
    }

    /**
     * The step id picks the handling; step ids other than the four listed show nothing, and the
     * overlay is already hidden by then.
     */
    private fun processMakeBetError(
        result: MakeBetResult,
        bets: List<BetInCouponViewModel>,
        countExpressOfSystem: Int,
        variantsCount: Int
    ) {
        val error = result.status
        when (result.fromStepId) {
            1315,
            1202 -> {
                // A line whose state is not 1 counts as failed.
                val failedItems = result.items.filter { it.lineState != 1 }

                // A sum-over-max code in either the overall status or any failed line's state
                // replaces the cached limits with the ones in the response.
                if (Consts.ServerErrors.SUM_MORE_THAN_MAX_ERROR.contains(result.status) ||
                    failedItems.firstOrNull { Consts.ServerErrors.SUM_MORE_THAN_MAX_ERROR.contains(it.lineState) } != null
                ) {
                    // The new limits hold the system maximum from maxWithdrawSum and one entry per
                    // result item; the next max tap finds them in the cache when the line ids
                    // match.
                    betLimits = BetLimits().apply {
                        expressOfSystemMaxBet = result.maxWithdrawSum
                    }

                    val updatedBets = LinkedList<BetInCouponViewModel>()
                    for (item in result.items) {
                        val betLimit = BetLimit()
                        betLimit.lineId = item.lineId
                        betLimit.maxBet = item.maxBet
                        betLimit.maxPayout = item.maxPayout
                        betLimits?.limits?.add(betLimit)

                        val viewModel = bets.firstOrNull { it.betInCoupon.lineId == item.lineId }
                        // Only bets whose line appears in the result are kept, each copied with
                        // the coefficient the server returned.
                        viewModel?.let { updatedBets.add(it.copy(it.koef, item.winKoef)) }
                    }

                    // Same thresholds as the cached path: under 100 lists bets whose single
                    // maximum is below 50 or shows the max coefficient error; otherwise the new
                    // maximum is shown as a value.
                    val maxBetSum = getMaxBetSum(updatedBets, countExpressOfSystem, variantsCount)
                    if (maxBetSum < 100) {
                        val bestLessThan50 = LinkedList<BetInCouponViewModel>()
                        for (bet in updatedBets) {
                            val koefMax = CouponHelper.getOrdinarMaxBetSum(bet, betLimits, profile)
                            if (koefMax < 50) bestLessThan50.add(bet)
                        }
                        if (bestLessThan50.isEmpty()) {
                            view.showMaxKoefError()
                        } else {
                            view.showMaxBetSumZeroDialog(bestLessThan50, true)
                        }
                    } else {
                        view.showMaxBetErrorWithValue(maxBetSum)
                    }
                } else {
                    // Otherwise the first failed line's state takes priority over the overall
                    // status.
                    val firstItem = failedItems.firstOrNull()
                    if (firstItem != null) showErrorByCode(firstItem.lineState, result, bets)
                    else showErrorByCode(error, result, bets)
                }
            }

            15,
            1201 -> {
                showErrorByCode(error, result, bets)
            }
        }
    }

    /**
     * The first matching branch wins, so the exact codes are tested before the code sets; the
     * below-minimum message always uses a fixed minimum of 50.0.
     */
    private fun showErrorByCode(
        error: Int,
        result: MakeBetResult,
        bets: List<BetInCouponViewModel>
    ) {
        when {
            error == 25 -> view.showBlockedBetLineError()

            error == 9 -> view.showSumMoreThanBalanceError()

            error == 24 -> view.showCouponNotAcceptWaitForBetDecision()

            Consts.ServerErrors.SUM_MORE_THAN_MAX_ERROR.contains(error) -> view.showSumMoreThanMax()

            Consts.ServerErrors.ERRORS_SUM_LESS_THAN_MIN.contains(error) -> view.showBetSumLessThanMinError(
                50.0
            )

            // The bets are first updated from this result through the base presenter, then the
            // change dialog is shown.
            Consts.ServerErrors.ERRORS_KOEFS_CHANGED.contains(error) -> {
                processKoefChangedErrorForSpecialBets(listOf(result), bets)
                view.showKoefsChangingDialog()
            }

            Consts.ServerErrors.NEED_IDENTIFY.contains(error) -> checkIdentifyStatus(error)

            error == 52 -> checkIdentifyStatus(error)

            else -> view.showDefaultMakeBetError(error)
        }
    }

    /**
     * Fetches a fresh extended profile only to learn whether the name must be requested; the
     * cached extendedProfile field is not updated, and a failure shows nothing.
     */
    private fun checkIdentifyStatus(errorCode: Int) {
        disposables +=
            getExtendedProfile.execute()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { view.showNotIdentifyError(errorCode, it.needRequestFio) },
                    { Timber.e(it) }
                )
    }

    /**
     * Zips four requests into one analytics record; a missing balance counts as 0.0, and isMaxOn
     * is read at the moment the record is sent.
     */
    private fun sendSystemAnalytics(
        bets: List<BetInCouponViewModel>,
        makeBetResult: MakeBetResult,
        totalBetSum: Double
    ) {
        Single.zip(
            getExtendedProfile.execute(),
            profileRepository.loadBalance(),
            couponRepository.getOddSourceForMyTracker(bets),
            profileRepository.getShortProfile()
        ) { extended, balance, oddSource, shortProfile ->
            BetAnalyticsHelper.Result(
                shortProfile.data,
                extended,
                balance.data?.totalValue ?: 0.0,
                oddSource,
                "coupon"
            )
        }
            .subscribeOn(WinSchedulers.io)
            .subscribe(
                { result: BetAnalyticsHelper.Result ->
                    BetAnalyticsHelper.sendSystemAnalytics(
                        bets,
                        makeBetResult,
                        result,
                        totalBetSum,
                        isMaxOn
                    )
                },
                { Timber.e(it) }
            )
    }

    /**
     * Removes only the persistent key; a per-session sum stays and still wins in restoreBetSum.
     */
    fun removeSavedBetSum() {
        isMaxBet = false
        prefs.edit().remove(SAVED_BETS_KEY).apply()
    }

    fun saveBetSum(sum: String) {
        prefs.edit().putString(SAVED_BETS_KEY, sum).apply()
    }

    fun saveBetSumPerSession(sum: String) {
        prefs.edit().putString(SAVED_BETS_SESSION_KEY, sum).apply()
    }

    /**
     * The per-session sum wins over the persistent one: with "500" per session and "1000" saved,
     * the input becomes 500; if both are empty, the input is left unchanged.
     */
    fun restoreBetSum() {
        val savedSum = prefs.getString(SAVED_BETS_KEY, "")
        val savedSumPerSession = prefs.getString(SAVED_BETS_SESSION_KEY, "")

        if (!savedSumPerSession.isNullOrEmpty()) {
            view.updateInputSum(savedSumPerSession)
        } else if (!savedSum.isNullOrEmpty()) {
            view.updateInputSum(savedSum)
        }
    }

    /**
     * With no profile, or when no update is needed, this completes at once; otherwise it waits for
     * the balance load, whose value is not used here, and then starts analytics and the reload
     * bonus check as side effects.
     */
    private fun updateBalance(
        isNeedUpdateBalance: Boolean,
        makeBetResult: MakeBetResult,
        bets: List<BetInCouponViewModel>,
        profile: Profile?,
        betSum: Int
    ): Completable {
        if (profile == null) return Completable.complete()

        return if (isNeedUpdateBalance) {
            profileRepository.loadBalance().flatMapCompletable {
                sendSystemAnalytics(bets, makeBetResult, betSum.toDouble())
                getReloadDailyBonus()
                Completable.complete()
            }
        } else {
            Completable.complete()
        }
    }

    /**
     * Without a profile the registration type defaults to OLD; the panel is dimmed only in
     * CONFIRM_CHANGES while the keyboard is closed.
     */
    fun setMakeBetPanelState(isNeedConfirm: Boolean, isApplyKoefChangesEnabled: Boolean, isKeyboardOpen: Boolean) {
        val registrationType = profile?.registrationType ?: RegistrationType.OLD
        val state = processMakeBetPanelState(isNeedConfirm, isApplyKoefChangesEnabled, isMaxKoefErrorState, registrationType, isIdentified())
        makeBetState = state
        val isNeedApplyAlpha = !isKeyboardOpen && state == MakeBetState.CONFIRM_CHANGES
        view.setMakeBetPanelState(makeBetState, isNeedApplyAlpha)
    }

    /**
     * Moves only from MAKE_BET, so other states such as CONFIRM_CHANGES are not overwritten by a
     * max error.
     */
    fun changeMakeBetPanelStateToMaxErrorIfNeed() {
        if (makeBetState == MakeBetState.MAKE_BET) {
            makeBetState = MakeBetState.MAKE_BET_MAX_ERROR
            view.setMakeBetPanelState(MakeBetState.MAKE_BET_MAX_ERROR, false)
        }
    }

    /**
     * The reverse move only leaves MAKE_BET_MAX_ERROR and leaves every other state as it is.
     */
    private fun changeMakeBetPanelToMakeBetIfNeed() {
        if (makeBetState == MakeBetState.MAKE_BET_MAX_ERROR) {
            makeBetState = MakeBetState.MAKE_BET
            view.setMakeBetPanelState(MakeBetState.MAKE_BET, false)
        }
    }

    /**
     * Does nothing until the extended profile has been loaded.
     */
    fun openIdentificationScreen() {
        extendedProfile?.let {
            view.showIdentifyScreen(it.state, it.needRequestFio)
        }
    }

    /**
     * False without a profile or extended profile; OLD registrations use the identification flag,
     * and every other type uses whether real money is available for bets.
     */
    fun isIdentified(): Boolean {
        return profile?.let {
            when (it.registrationType) {
                RegistrationType.OLD -> extendedProfile?.isIdentified() ?: false
                else -> extendedProfile?.isRealMoneyForBetsAvailable() ?: false
            }
        } ?: false
    }

    /**
     * Fire-and-forget check; the result is ignored and errors are only logged.
     */
    private fun getReloadDailyBonus() {
        disposables +=
            checkIsReloadBonusAvailable.getReloadDailyBonus(false)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { Timber.e(it) })
    }

    /**
     * Screen contract; calls made from Rx callbacks arrive on the main thread.
     */
    interface View : BaseCouponPresenter.View, LoadingDialogView {
        fun showMaxBetErrorWithValue(maxSum: Int)

        fun hideBetOverlay()

        fun updateInputSum(sum: String)

        fun showSystemVariants(variants: MutableList<SpinnerSystemAdapter.Item>)

        fun setMaxStatus(isOn: Boolean)

        fun showMaxBetSumZeroDialog(bets: List<BetInCouponViewModel>, isNeedShowMaxState: Boolean)

        fun hideBetOverlayDialog()

        fun setInfinityLoader()

        fun showSumMoreThanBalanceError()

        fun showKoefsChangingDialog()

        fun showNoExpressError(titleResId: Int, textResId: Int)

        fun showCouponNotAcceptWaitForBetDecision()

        fun showBlockedBetLineError()

        fun showSumMoreThanMax()

        fun showDefaultMakeBetError(error: Int)

        fun showNotAuthError()

        fun showBetInControl()

        fun showAccountAlreadyExistBottomSheet()

        fun showMaxBetSumLoadError(status: Int)

        fun updatePossibleWinningSum(sum: Double)

        fun showBestBlockedError(bets: List<BetInCouponViewModel>)

        fun setMakeBetPanelState(state: MakeBetState, isNeedApplyAlpha: Boolean)

        fun showBetSumLessThanMinError(minSum: Double)

        fun showCupisUserError()

        fun showNotIdentifyError(error: Int, isNeedRequestFio: Boolean)

        fun invalidateCouponByItemCount()

        fun showMaxSumProgress(isLoading: Boolean)

        fun showSystemVariantsAfterRepeatCoupon(eventsInRepeatCouponSystemCount: Int)

        fun showMaxKoefError()

        fun showBetOverlayDialog()
    }
}
