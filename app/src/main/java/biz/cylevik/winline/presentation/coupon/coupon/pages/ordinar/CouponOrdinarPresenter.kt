/*
 * Drives the single-bet coupon page. On start it loads the short and extended profile, then
 * restores the session's bets or saved sum, fetches free bets and decides whether to show the
 * express-bonus banner. Placing bets runs tryToMakeBet, then OrdinarMakeBetValidator, then makeBet
 * and couponRepository.makeBet, and each emitted result goes through processResult. processResult
 * refreshes the balance, records in-game history, reports successes and sends server and local
 * errors to the View. Max-sum requests fill betLimitsMap by line id, and getMaxBetSum,
 * setMaxBetSumIfNeed, the validator and the server-error handling all read that cache.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar

import androidx.collection.ArrayMap
import biz.cylevik.base.LoadingDialogView
import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.data.express.ExpressRepository
import biz.cylevik.winline.data.freebet.FreeBetRepository
import biz.cylevik.winline.data.network.responses.LoadMaxBetSumException
import biz.cylevik.winline.data.network.responses.coupon.BetHistory
import biz.cylevik.winline.data.network.responses.coupon.BetLimit
import biz.cylevik.winline.data.network.responses.coupon.BetLimits
import biz.cylevik.winline.data.network.responses.coupon.MakeBetResult
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.coupon.models.BetType
import biz.cylevik.winline.domain.coupon.usecases.LoadMaxBetSums
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.freebet.FreeBetValidator
import biz.cylevik.winline.domain.freebet.GetFreeBets
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.reload.CheckIsReloadBonusAvailable
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.coupon.coupon.pages.BaseCouponPresenter
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.ExpressBonusLevel
import biz.cylevik.winline.presentation.mainscreen.MakeBetSuccessController
import biz.cylevik.winline.presentation.utils.Consts
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function4
import java.util.LinkedList
import org.koin.core.Koin

// Max sums below this are reported as incorrect
private const val MIN_VALUE = 50.0

/**
 * Presenter for the single-bet coupon page. Each dependency defaults to a lookup in the given Koin
 * container, and any of them can be passed in directly instead.
 */
class CouponOrdinarPresenter(
    koin: Koin,
    private val view: View,
    private val loadMaxBetSums: LoadMaxBetSums = koin.get(),
    private val getFreeBets: GetFreeBets = koin.get(),
    private val freeBetValidator: FreeBetValidator = koin.get(),
    private val ordinarBetsViewState: OrdinarBetsViewState = koin.get(),
    private val couponRepository: CouponRepository = koin.get(),
    private val expressRepository: ExpressRepository = koin.get(),
    private val freeBetRepository: FreeBetRepository = koin.get(),
    private val profileRepository: ProfileRepository = koin.get(),
    private val getExtendedProfile: GetExtendedProfile = koin.get(),
    private val ordinarMakeBetValidator: OrdinarMakeBetValidator = koin.get(),
    private val checkIsReloadBonusAvailable: CheckIsReloadBonusAvailable = koin.get()
) : BaseCouponPresenter(profileRepository, couponRepository, view) {
    /**
     * Unwraps both Optionals into nullable values, so a missing profile or extended profile
     * arrives as null in the success branch of loadStartData instead of as an error.
     */
    private val startDataZipper =
        BiFunction<Optional<Profile>, Optional<ExtendedProfile>, Pair<Profile?, ExtendedProfile?>> { profile, extendedProfile ->
            Pair(profile.data, extendedProfile.data)
        }
    /**
     * Pairs free bets with the extended profile, so the free-bet list is emitted only when both
     * requests succeed; a failure of either one fails the zip.
     */
    private val freeBetsZipper =
        BiFunction<List<FreeBet>, Optional<ExtendedProfile>, Pair<List<FreeBet>, ExtendedProfile?>> { freeBets, extendedProfile ->
            Pair(freeBets, extendedProfile.data)
        }

    /**
     * Keeps only the free-bet list; the extended profile in the pair is dropped after the zip.
     */
    private val freeBetsMapper = Function<Pair<List<FreeBet>, ExtendedProfile?>, List<FreeBet>> {
        it.first
    }

    /**
     * Runs when the local validation step fails. It closes the bet overlay and dialog, clears the
     * sending flag and stops the screen timer, so the page is not left in the sending state.
     */
    private fun tryToMakeBetErrorConsumer(
        screenTimer: TimerHelper.Tag,
        presenter: CouponOrdinarPresenter
    ): Consumer<Throwable> = Consumer {
        Timber.e(it)

        presenter.view.hideBetOverlay()
        presenter.view.hideBetOverlayDialog()
        presenter.view.setSendingBet(false)

        TimerHelper.stop(screenTimer)
    }

    /**
     * Same cleanup as the validation failure, but for an error from the makeBet network stream
     * itself.
     */
    private fun makeBetErrorConsumer(
        screenTimer: TimerHelper.Tag,
        presenter: CouponOrdinarPresenter
    ): Consumer<Throwable> = Consumer {
        Timber.e(it)
        presenter.view.hideBetOverlay()
        presenter.view.hideBetOverlayDialog()
        presenter.view.setSendingBet(false)
        TimerHelper.stop(screenTimer)
    }

    /**
     * Cleanup for an error anywhere in processResult's chain: balance refresh, history building or
     * addBetToInGame.
     */
    private fun processResultErrorConsumer(
        screenTimer: TimerHelper.Tag,
        presenter: CouponOrdinarPresenter
    ) =
        Consumer<Throwable> {
            Timber.e(it)
            presenter.view.hideBetOverlayDialog()
            presenter.view.hideBetOverlay()
            presenter.view.setSendingBet(false)
            TimerHelper.stop(screenTimer)
        }

    /**
     * Caches the freshly loaded extended profile, so openIdentificationScreen later uses it, then
     * shows the identification error with the server status and the profile's needRequestFio flag.
     */
    private fun checkIdentifyStatusSuccessConsumer(
        status: Int,
        presenter: CouponOrdinarPresenter
    ) = Consumer<ExtendedProfile> {
        presenter.extendedProfile = it
        presenter.view.showNotIdentifyError(status, it.needRequestFio)
    }

    private val checkIdentifyStatusErrorConsumer = Consumer<Throwable> { Timber.e(it) }

    /**
     * Used when the coupon has more than one bet. The express-bonus-enabled flag is ignored here,
     * and the other three values pass through unchanged.
     */
    private val ordinarBannerZipper = object : Function4<Boolean, Boolean, List<ExpressBonusLevel>, Double, Triple<Boolean, List<ExpressBonusLevel>, Double>> {
        override fun apply(
            isExpressBonusEnabled: Boolean,
            isNeedShowOrdinarBanner: Boolean,
            expressBonusLevels: List<ExpressBonusLevel>,
            expressBonusMinKoef: Double
        ): Triple<Boolean, List<ExpressBonusLevel>, Double> {
            return Triple(isNeedShowOrdinarBanner, expressBonusLevels, expressBonusMinKoef)
        }
    }

    private val ordinarBannerErrorConsumer = Consumer<Throwable> {
        Timber.e(it)
    }

    /**
     * Used for a single bet. When express bonus is disabled it yields (false, empty, 0.0), so
     * showOrdinarBannerIfNeed shows nothing.
     */
    private val singleBetBannerZipper =
        object : Function4<Boolean, Boolean, List<ExpressBonusLevel>, Double, Triple<Boolean, List<ExpressBonusLevel>, Double>> {
            override fun apply(
                isExpressBonusEnabled: Boolean,
                isNeedShowOrdinarBanner: Boolean,
                expressBonusLevels: List<ExpressBonusLevel>,
                expressBonusMinKoef: Double
            ): Triple<Boolean, List<ExpressBonusLevel>, Double> {
                return if (!isExpressBonusEnabled) {
                    Triple(false, emptyList(), 0.0)
                } else {
                    Triple(isNeedShowOrdinarBanner, expressBonusLevels, expressBonusMinKoef)
                }
            }
        }
    private val singleBetBannerErrorConsumer = Consumer<Throwable> { Timber.e(it) }

    private val removeFreeBetErrorConsumer = Consumer<Throwable> { Timber.e(it) }

    private val restoreSavedBetSumErrorConsumer = Consumer<Throwable> { Timber.e(it) }

    private val restoreBetsErrorConsumer = Consumer<Throwable> { Timber.e(it) }

    private val freeBetsUpdateErrorConsumer = Consumer<Throwable> { Timber.e(it) }

    private val freeBetsErrorConsumer = Consumer<Throwable> { Timber.e(it) }

    private val checkNeedRequestFioErrorConsumer = Consumer<Throwable> { Timber.e(it) }

    private val sendOrdinarAnalyticsErrorConsumer = Consumer<Throwable> { Timber.e(it) }

    private val reloadDailyBonusErrorConsumer = Consumer<Throwable> { Timber.e(it) }

    /**
     * A null profile makes the max-sum paths show the not-authorised error. It is set in
     * loadStartData and refreshed in processAuthStatusChanged.
     */
    private var profile: Profile? = null
    /**
     * Set at start and by checkIdentifyStatus. It is read by processVirtualFreeBet and
     * openIdentificationScreen, which do nothing useful until it is loaded.
     */
    private var extendedProfile: ExtendedProfile? = null
    /**
     * Bet limits cached by line id. Entries come from max-sum requests and from max-sum server
     * errors, and they are never cleared within this presenter.
     */
    private val betLimitsMap = ArrayMap<Int, BetLimits>()
    /**
     * Numeric form of the restored saved sum. saveBets compares each bet's sum against it to
     * decide whether the saved sum is still valid.
     */
    private var betSaveSum = 0.0
    /**
     * Set to true once a loaded max sum is applied. removeSavedBetSum resets it, and processResult
     * skips saving the sum while it is true.
     */
    private var isMaxBet = false
    /**
     * Number of bets passed to the last tryToMakeBet. processResult reads it to decide whether to
     * remember the stake.
     */
    private var betsSize = 0
    /**
     * Guards against a second max-sum request while one is still in flight. It is reset in
     * doAfterTerminate.
     */
    private var isMaxBetLoading = false

    fun processVirtualFreeBet() {
        // Passes the cached extended profile, which may still be null if start data has not
        // finished loading.
        openVirtualFreeBet(extendedProfile)
    }

    override fun start() {
        // The base start runs first, then this page's own data load.
        super.start()
        loadStartData()
    }

    /**
     * On success the order is: store and show both profiles, then the confirm-changes check, then
     * the free-bet listener, restoring bets, fetching free bets and finally the banner check. On
     * failure only the confirm-changes check runs, so that check happens in both branches.
     */
    private fun loadStartData() {
        val disposable = Single.zip(
            profileRepository.getShortProfile(),
            profileRepository.getExtendedProfile(),
            startDataZipper
        )
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    profile = it.first
                    extendedProfile = it.second

                    view.setProfiles(profile, extendedProfile)

                    view.checkIsNeedShowConfirmChanges()

                    subscribeToFreeBetsUpdate()
                    restoreBets()
                    getFreeBets()

                    isNeedShowOrdinarBanner()
                },
                {
                    view.checkIsNeedShowConfirmChanges()
                }
            )
        disposables += disposable
    }

    /**
     * Re-reads only the short profile; extendedProfile keeps its earlier value. An empty Optional
     * sets profile to null, so later max-sum taps show the not-authorised error.
     */
    override fun processAuthStatusChanged(isAuth: Boolean) {
        val disposable = profileRepository.getShortProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    profile = it.data
                },
                {
                    Timber.e(it)
                }
            )
        disposables += disposable
    }

    /**
     * Each emission from the free-bet listener triggers a full reload of the free-bet list through
     * getFreeBets.
     */
    private fun subscribeToFreeBetsUpdate() {
        val disposable = freeBetRepository.listeningFreeBets()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    getFreeBets()
                },
                freeBetsUpdateErrorConsumer
            )
        disposables += disposable
    }

    /**
     * Session bets take priority. The saved single-bet sum is restored only when the stored map is
     * empty.
     */
    private fun restoreBets() {
        val disposable = ordinarBetsViewState.getBetsPerSession()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it.isNotEmpty()) {
                        view.restoreBets(it)
                    } else {
                        restoreSavedBetSum()
                    }
                },
                restoreBetsErrorConsumer
            )
        disposables += disposable
    }

    private fun restoreSavedBetSum() {
        val disposable = ordinarBetsViewState.getBetSum()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Strips every non-digit before parsing. For example, "1 000" becomes "1000"
                    // and then 1000.0, and a string with no digits falls back to 0.0.
                    betSaveSum = it.replace("\\D".toRegex(), "").toDoubleOrNull() ?: 0.0
                    view.restoreSavedBetSum(it)
                },
                restoreSavedBetSumErrorConsumer
            )
        disposables += disposable
    }

    private fun getFreeBets() {
        // Runs the free-bet request and the extended-profile request together and shows only the
        // free bets.
        val disposable = Single.zip(getFreeBets.execute(), profileRepository.getExtendedProfile(), freeBetsZipper)
            .map(freeBetsMapper)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    view.showFreeBets(it)
                },
                freeBetsErrorConsumer
            )
        disposables += disposable
    }

    /**
     * Acts as a toggle. If max is already on, only the view state is switched off and the cached
     * limits stay; otherwise the tracker event is sent and the max sum is loaded.
     */
    fun processMaxSumClick(bet: BetInCouponViewModel) {
        if (bet.isMaxOn) {
            view.showMaxState(bet, false)
        } else {
            AnalyticsUtils.sendGlobalMyTrackerEvent("Coupone_ordinar_max")
            loadMaxBetSums(bet)
        }
    }

    /**
     * Guards run in order: a request in flight, then a missing profile, then a blocked sum; cached
     * limits then skip the network call.
     */
    private fun loadMaxBetSums(bet: BetInCouponViewModel) {
        if (isMaxBetLoading) return

        if (profile == null) {
            view.showNotAuthError()
            return
        }

        if (bet.isSumBlocked()) {
            view.showBlockedBetLineError(listOf(bet))
        }

        // With limits already cached for this line, the max is computed locally by
        // calculateMaxBetSum and no request is made.
        if (betLimitsMap[bet.betInCoupon.lineId] != null) {
            calculateMaxBetSum(bet)
            return
        }

        isMaxBetLoading = true
        view.showMaxBetSumLoading(bet, true)
        val bets = listOf(bet)
        val params = LoadMaxBetSums.Params.ofOrdinar(bets)
        val disposable = loadMaxBetSums.execute(params)
            .map {
                // The limits are stored before getMaxBetSum runs, because getMaxBetSum looks them
                // up in the map and returns 0 when they are absent.
                betLimitsMap[bet.betInCoupon.lineId] = it
                getMaxBetSum(bet)
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                isMaxBetLoading = false
            }
            .subscribe(
                {
                    view.showMaxBetSumLoading(bet, false)

                    // A max below MIN_VALUE is not applied. For example, limits giving 40 show the
                    // incorrect-max message and leave the input unchanged.
                    if (it < MIN_VALUE) {
                        view.showIncorrectMaxSum(listOf(bet))
                    } else {
                        // removeSavedBetSum resets isMaxBet to false, so it has to run before
                        // isMaxBet is set to true on the next line.
                        removeSavedBetSum()
                        isMaxBet = true
                        view.showMaxState(bet, true)
                        view.updateInputSum(bet, it)
                    }
                }, {
                    isMaxBet = false
                    view.showMaxBetSumLoading(bet, false)
                    view.showMaxState(bet, false)

                    // Only LoadMaxBetSumException carries a server status to show; any other error
                    // is just logged after the max state is switched off.
                    if (it is LoadMaxBetSumException) {
                        view.showLoadMaxBetSumError(it.status)
                    }

                    Timber.e(it)
                }
            )
        disposables += disposable
    }

    /**
     * Cached-limits path. Unlike the network path it returns on a blocked sum, and it switches the
     * max state off explicitly when the result is too small.
     */
    private fun calculateMaxBetSum(bet: BetInCouponViewModel) {
        if (profile == null) {
            view.showNotAuthError()
            return
        }

        if (bet.isSumBlocked()) {
            view.showBlockedBetLineError(listOf(bet))
            return
        }

        val maxSum = getMaxBetSum(bet)

        if (maxSum < MIN_VALUE) {
            view.showIncorrectMaxSum(listOf(bet))
            view.showMaxState(bet, false)
        } else {
            view.showMaxState(bet, true)
            view.updateInputSum(bet, maxSum)
        }
    }

    /**
     * Returns 0 when no limits are cached for the bet's line. Every caller treats that as below
     * MIN_VALUE.
     */
    fun getMaxBetSum(bet: BetInCouponViewModel): Int {
        val betLimits = betLimitsMap[bet.betInCoupon.lineId] ?: return 0
        return CouponHelper.getOrdinarMaxBetSum(bet, betLimits, profile)
    }

    fun setMaxBetSumIfNeed() {
        // Hands the whole limits cache and the current profile to the view, which decides per bet
        // whether to apply a max.
        view.setMaxBetSumIfNeed(betLimitsMap, profile)
    }

    /**
     * On success the view asks the user to confirm staking the free bet. Errors that are not
     * FreeBetValidator.Error fall back to the generic unavailable message.
     */
    fun validateFreeBetForBet(freeBet: FreeBet, bet: BetInCouponViewModel) {
        val disposable = freeBetValidator.validate(freeBet, bet)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    view.showStakeFreeBetConfirmation(bet, freeBet)
                },
                {
                    val error = (it as? FreeBetValidator.Error)
                        ?: run {
                            view.showFreeBetUnavailableError()
                            return@subscribe
                        }
                    when (error) {
                        is FreeBetValidator.Error.BigCoefForFreeBetException -> view.showBigFreeBetCoefError(
                            freeBet
                        )
                        is FreeBetValidator.Error.UnavailableFreeBetException -> {
                            view.showFreeBetUnavailableError()
                        }
                        is FreeBetValidator.Error.UnavailableFreeBetForProductException -> {
                            view.showFreeBetUnavailableForProductError(error.availableProductIds)
                        }
                    }
                }
            )
        disposables += disposable
    }

    /**
     * Without a network connection it returns before any overlay or timer starts. Otherwise the
     * timer is started and the overlay and sending flag are set before validation runs.
     */
    fun tryToMakeBet(bets: List<BetInCouponViewModel>) {
        if (!view.hasNetworkConnection()) return

        val screenTimer = getScreenTimer(bets)

        TimerHelper.start(screenTimer)

        view.showBetOverlayDialog()
        view.setSendingBet(true)

        // When more than one bet is sent, the saved single-bet sum is dropped, which also resets
        // isMaxBet.
        betsSize = bets.size
        if (betsSize > 1) {
            removeSavedBetSum()
        }

        // The validator splits the bets into sendable bets and local errors, using the profile and
        // the cached limits.
        val disposable = ordinarMakeBetValidator.validateBets(bets, profile, betLimitsMap)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val availableBets = it.bets
                    val errorBets = it.errors

                    makeBet(availableBets, errorBets)
                },
                tryToMakeBetErrorConsumer(screenTimer, this@CouponOrdinarPresenter)
            )
        disposables += disposable
    }

    /**
     * Sends the bets that passed validation. The repository returns an Observable, so several
     * results can arrive for one request, and each is handled as it arrives.
     */
    private fun makeBet(bets: List<BetInCouponViewModel>, localErrors: List<OrdinarMakeBetValidator.Error>) {
        var isError = false

        val screenTimer = getScreenTimer(bets)

        // When every bet failed local validation, the UI is closed, only the local errors are
        // shown and the timer is cleared rather than stopped.
        if (bets.isEmpty()) {
            view.hideBetOverlayDialog()
            view.hideBetOverlay()
            view.setSendingBet(false)
            processLocalErrorBets(localErrors)
            TimerHelper.clear(screenTimer)
            return
        }

        val disposable = Single.fromCallable { CouponHelper.mapBets(bets, BetType.ORDINAR) }
            .flatMapObservable {
                // Each single carries its own sum; the request's total is not used for singles.
                couponRepository.makeBet(
                    it, BetType.ORDINAR, bets.sumOf { bet -> bet.freeBet?.sum ?: bet.sum }, 0, false,
                    bets.firstNotNullOfOrNull { bet -> bet.freeBet?.id }
                )
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // A result counts as handled normally when it is not an error or when it is a
                    // control result. Such results go to processResult and analytics with a fresh
                    // copy of the local errors.
                    if (!it.isError() || it.isControl()) {
                        val errors = mutableListOf<OrdinarMakeBetValidator.Error>()
                        errors.addAll(localErrors)

                        processResult(it, bets, errors)
                        sendOrdinarAnalytics(it, bets)
                    } else {
                        // Only the first failed result is processed
                        if (!isError) {
                            isError = true
                            processResult(it, bets, localErrors)
                        }
                    }
                },
                makeBetErrorConsumer(screenTimer, this@CouponOrdinarPresenter)
            )
        disposables += disposable
    }

    /**
     * Carries the per-line results and the history entries from the mapping stage to the stages
     * after it.
     */
    private class MakeBetResultData(
        val results: List<MakeBetResult>,
        val betHistoryList: List<BetHistory>
    )

    /**
     * Called once per emitted result. It refreshes the balance if the server asks for it, splits
     * the result into one result per item, records successful ones as in-game bets, then reports
     * successes and errors on the main thread.
     */
    internal fun processResult(makeBetResult: MakeBetResult, bets: List<BetInCouponViewModel>, localErrors: List<OrdinarMakeBetValidator.Error>) {
        val screenTimer = getScreenTimer(bets)

        val disposable = Single.just(makeBetResult.isNeedUpdateBalance)
            .flatMapCompletable { updateBalance(it, makeBetResult, bets, profile) }
            .toSingle {
                val contolResults = mutableListOf<MakeBetResult>()

                // A result with no items is kept whole, so it still reaches the success or error
                // handling below.
                if (makeBetResult.items.isEmpty()) {
                    contolResults.add(makeBetResult)
                }

                for (item in makeBetResult.items) {
                    contolResults.add(
                        makeBetResult.copy(
                            item.lineBetId,
                            item.lineState,
                            makeBetResult.items.filter {
                                it.lineId == item.lineId
                            }.map { it.copy() }.toMutableList()
                        )
                    )
                }

                val betHistoryList = LinkedList<BetHistory>()

                // History entries are built only for non-error results, with the ORDINAR type and
                // neutral values for the express-only arguments.
                contolResults.forEach { result ->
                    if (!result.isError()) {
                        betHistoryList.add(
                            CouponHelper.getBetHistory(
                                result,
                                bets,
                                BetType.ORDINAR,
                                0,
                                false,
                                emptyList(),
                                0.0,
                                0,
                                null
                            )
                        )
                    }
                }

                MakeBetResultData(contolResults, betHistoryList)
            }
            .flatMap { data ->
                val betHistoryList = data.betHistoryList

                // addBetToInGame runs only when there is history to store; toSingleDefault passes
                // the same data on after it completes.
                if (betHistoryList.isNotEmpty()) {
                    couponRepository.addBetToInGame(betHistoryList)
                        .toSingleDefault(data)
                } else {
                    Single.just(data)
                }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    view.hideBetOverlayDialog()
                    view.hideBetOverlay()
                    view.setSendingBet(false)

                    // A success is a non-error or a control result; an error result is any result
                    // with isError true.
                    val successResults = it.results.filter { makeBetResult -> !makeBetResult.isError() || makeBetResult.isControl() }
                    val errorResults = it.results.filter { makeBetResult -> makeBetResult.isError() }

                    if (successResults.isNotEmpty()) {
                        // Successful bets are matched to the coupon's bets by line id, and the
                        // success screen receives their event ids.
                        val eventIds = successResults.flatMap { result -> result.items.map { it.eventId } }
                        val lineIds = successResults.flatMap { result -> result.items.map { it.lineId } }
                        val success = bets.filter { bet -> bet.betInCoupon.lineId in lineIds }

                        // Each free bet used by a successful bet is removed, and each removal
                        // reloads the free-bet list.
                        success.forEach { bet -> bet.freeBet?.let { removeFreeBet(it.id) } }

                        view.removeSuccessBets(eventIds)

                        // The koef total is the sum of the koef of every item across all
                        // successful results.
                        val state = MakeBetSuccessController.State.OrdinarState(
                            success,
                            makeBetResult,
                            successResults.map { result -> result.betId },
                            eventIds.map { it.toUInt() },
                            successResults.flatMap { result ->
                                result.items.map { it.koef }
                            }.sum()
                        )

                        // The stake is remembered only when a single bet was sent and no max sum
                        // was applied. For example, a successful single bet of 250.0 saves "250".
                        if (betsSize == 1 && !isMaxBet) {
                            val bet = state.bets
                                .firstOrNull()
                            bet?.let { saveBetSum(bet.sum.toInt().toString()) }
                        }

                        // The control dialog appears only when exactly one bet was sent and
                        // exactly one result came back, and that result is a control result.
                        if (bets.size == 1 && it.results.size == 1) {
                            val result = it.results.any { result -> result.isControl() }
                            if (result) {
                                val betInCoupon = bets.firstOrNull()
                                betInCoupon?.let { view.showBetInControlDialog(betInCoupon) }
                            }
                        }

                        TimerHelper.stop(screenTimer)
                        // The second argument is true when this result also had local or server
                        // errors, so the view knows the success was partial.
                        view.showBetSuccess(state, localErrors.isNotEmpty() || errorResults.isNotEmpty())
                    }

                    // Server and local errors are shown even when nothing succeeded, after the
                    // overlay has already been closed.
                    processServerErrors(errorResults, bets)
                    processLocalErrorBets(localErrors)
                },
                processResultErrorConsumer(screenTimer, this@CouponOrdinarPresenter)
            )
        disposables += disposable
    }

    /**
     * Waits for the extended profile, balance, odd source and short profile on the io scheduler
     * and discards the values; a failure is only logged.
     */
    internal fun sendOrdinarAnalytics(makeBetResult: MakeBetResult, bet: List<BetInCouponViewModel>) {
        Single.zip(
            getExtendedProfile.execute(),
            profileRepository.loadBalance(),
            couponRepository.getOddSourceForMyTracker(bet),
            profileRepository.getShortProfile()
        ) { _, _, _, _ -> }
            .subscribeOn(WinSchedulers.io)
            .subscribe(
                { },
                sendOrdinarAnalyticsErrorConsumer
            )
    }

    /**
     * Live timing is used if any bet's event is live. A bet with no event counts as prematch.
     */
    private fun getScreenTimer(bets: List<BetInCouponViewModel>) = if (bets.any { it.event?.isLive == true }) {
        TimerHelper.Tag.MAKE_ORDINAR_BET_LIVE
    } else {
        TimerHelper.Tag.MAKE_ORDINAR_BET_PREMATCH
    }

    /**
     * Results whose status is in the koef-changed set are handled together first. All other
     * results are grouped by status, and each group is shown with the bets that share its line
     * ids.
     */
    private fun processServerErrors(results: List<MakeBetResult>, bets: List<BetInCouponViewModel>) {
        val (koefsChangedResults, otherResults) = results.partition { it.status in Consts.ServerErrors.ERRORS_KOEFS_CHANGED }

        if (koefsChangedResults.isNotEmpty()) {
            // The koef-changed bets go to the special-bet handling first and then to the
            // koef-changing dialog.
            val lineIds = koefsChangedResults.flatMap { result -> result.items.map { it.lineId } }
            val koefChanged = bets.filter { bet -> bet.betInCoupon.lineId in lineIds }
            processKoefChangedErrorForSpecialBets(koefsChangedResults, koefChanged)
            view.showKoefsChangingDialog(koefChanged)
        }

        otherResults
            .groupBy { it.status }
            .forEach {
                val status = it.key
                val results = it.value

                val lineIds = results.flatMap { result -> result.items.map { it.lineId } }
                val errorBets = bets.filter { bet -> bet.betInCoupon.lineId in lineIds }

                // Each status value is routed to its view method as written. A status matching
                // none of the listed values or sets goes to showDefaultMakeBetError.
                when (status) {
                    25 -> view.showBlockedBetLineError(errorBets)
                    8 -> errorBets
                        .firstOrNull { bet -> bet.freeBet != null }
                        ?.freeBet
                        ?.let { freeBet -> view.showBigFreeBetCoefError(freeBet) }
                    9 -> view.showSumMoreThanBalanceError(errorBets)
                    52 -> checkIdentifyStatus(status)
                    24 -> view.showCouponNotAcceptWaitForBetDecision(errorBets)
                    in Consts.ServerErrors.SUM_MORE_THAN_MAX_ERROR -> {
                        // The step id of the group's first result decides between the generic max
                        // message and the per-bet max sums. Any other step id shows nothing.
                        val stepId = results.firstOrNull()?.fromStepId

                        when (stepId) {
                            1201, 15 -> view.showSumMoreThanMax()
                            1202, 1315 -> {
                                val bets = LinkedList<BetInCouponViewModel>()
                                val maxSums = LinkedList<Int>()
                                val incorrectBets = LinkedList<BetInCouponViewModel>()

                                results.forEach { result ->
                                    val item = result.items.firstOrNull()

                                    // Builds limits from the server item so later max calculations
                                    // use them. Missing line id, max bet or payout become 0.
                                    val betLimit = BetLimit().apply {
                                        lineId = item?.lineId ?: 0
                                        maxBet = item?.maxBet ?: 0.0
                                        maxPayout = item?.maxPayout ?: 0.0
                                    }

                                    val betLimits = BetLimits()
                                    betLimits.limits.add(betLimit)
                                    // A result without items is stored under a null key
                                    betLimitsMap[item?.lineId] = betLimits
                                    // Finds the coupon bet for this item by line id; results
                                    // without items never match.
                                    val bet = errorBets.firstOrNull { item != null && it.betInCoupon.lineId == item.lineId }
                                    bet?.let {
                                        // Uses the server's winKoef when present, otherwise the
                                        // bet's own koef, so the max is recomputed against the
                                        // coefficient the server reported.
                                        val koef = item?.winKoef ?: bet.koef
                                        val updatedBet = it.copy(it.koef, koef)
                                        val maxSum = getMaxBetSum(updatedBet)

                                        // As on the max-tap path, a computed max below MIN_VALUE
                                        // marks the bet as incorrect instead of offering that max.
                                        if (maxSum < MIN_VALUE) {
                                            incorrectBets.add(updatedBet)
                                        } else {
                                            bets.add(updatedBet)
                                            maxSums.add(maxSum)
                                        }
                                    }
                                }
                                if (bets.isNotEmpty()) {
                                    view.showSumMoreThanMax(bets, maxSums)
                                }

                                if (incorrectBets.isNotEmpty()) {
                                    view.showIncorrectMaxSum(incorrectBets)
                                }
                            }
                        }
                    }
                    in Consts.ServerErrors.ERRORS_SUM_LESS_THAN_MIN -> view.showBetSumLessThanMinError(errorBets)
                    in Consts.ServerErrors.NEED_IDENTIFY -> checkIdentifyStatus(status)
                    else -> view.showDefaultMakeBetError(status)
                }
            }
    }

    /**
     * Maps each local validation error to its view message; a list with several errors shows
     * several messages in order.
     */
    private fun processLocalErrorBets(errors: List<OrdinarMakeBetValidator.Error>) {
        errors.forEach {
            when (it) {
                is OrdinarMakeBetValidator.Error.NotAuth -> view.showNotAuthError()
                is OrdinarMakeBetValidator.Error.NotIdentified -> view.showNotIdentifyError(
                    it.status,
                    it.needRequestFio
                )
                is OrdinarMakeBetValidator.Error.BetsBlocked -> view.showBestBlockedError(it.bets)
                is OrdinarMakeBetValidator.Error.NoWinningError -> {
                    view.showNoWinningError(it.bets)
                }
                is OrdinarMakeBetValidator.Error.BetSumLessThanMin -> view.showBetSumLessThanMinError(
                    it.bets
                )
                is OrdinarMakeBetValidator.Error.SumMoreThanBalance -> view.showSumMoreThanBalanceError(
                    it.bets
                )
                is OrdinarMakeBetValidator.Error.SumMoreThanMax -> {
                    val bets = LinkedList<BetInCouponViewModel>()
                    val maxSums = LinkedList<Int>()
                    val incorrectBets = LinkedList<BetInCouponViewModel>()

                    it.bets.forEachIndexed { index, bet ->
                        val maxSum = it.maxSums.getOrNull(index) ?: 0
                        if (maxSum < MIN_VALUE) {
                            incorrectBets.add(bet)
                        } else {
                            bets.add(bet)
                            maxSums.add(maxSum)
                        }
                    }

                    if (bets.isNotEmpty()) {
                        view.showSumMoreThanMax(bets, maxSums)
                    }

                    if (incorrectBets.isNotEmpty()) {
                        view.showIncorrectMaxSum(incorrectBets)
                    }
                }
            }
        }
    }

    /**
     * Reloads the extended profile before showing the identification error, so the needRequestFio
     * flag is current.
     */
    private fun checkIdentifyStatus(status: Int) {
        val disposable = getExtendedProfile.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                checkIdentifyStatusSuccessConsumer(status, this@CouponOrdinarPresenter),
                checkIdentifyStatusErrorConsumer
            )
        disposables += disposable
    }

    /**
     * If the profile still needs a name, the fill-in dialog is shown and nothing is sent.
     * Otherwise the bet is copied with the free bet attached and placed alone.
     */
    fun checkNeedRequestFio(freeBet: FreeBet, bet: BetInCouponViewModel) {
        val disposable = getExtendedProfile.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it.needRequestFio) {
                        view.showNeedFillFioDialog()
                    } else {
                        val newBet = bet.copy(freeBet)
                        tryToMakeBet(listOf(newBet))
                    }
                },
                checkNeedRequestFioErrorConsumer
            )
        disposables += disposable
    }

    /**
     * After the repository removes the free bet, the list is reloaded so the view drops it.
     */
    private fun removeFreeBet(freeBetId: Int) {
        val disposable = freeBetRepository.removeFreeBet(freeBetId)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    getFreeBets()
                },
                removeFreeBetErrorConsumer
            )
        disposables += disposable
    }

    /**
     * Any bet whose sum differs from the restored saved sum drops that saved sum. For example,
     * saved 500 and a bet of 300 removes it. The session bets are then persisted without being
     * tracked.
     */
    fun saveBets(bets: List<BetInCouponViewModel>) {
        for (bet in bets) {
            if (bet.sum != betSaveSum) {
                removeSavedBetSum()
            }
        }

        ordinarBetsViewState.saveBetsPerSession(bets)
            .subscribeOn(WinSchedulers.io)
            .subscribe()
    }

    /**
     * Persists the stake text on the io scheduler without tracking the subscription.
     */
    private fun saveBetSum(betSum: String) {
        ordinarBetsViewState.saveBetSum(betSum)
            .subscribeOn(WinSchedulers.io)
            .subscribe()
    }

    private fun removeSavedBetSum() {
        // Resetting isMaxBet here means any path that drops the saved sum also forgets that a max
        // was applied.
        isMaxBet = false
        ordinarBetsViewState.removeSavedBetSum()
            .subscribeOn(WinSchedulers.io)
            .subscribe()
    }

    private fun isNeedShowOrdinarBanner() {
        // The bet count is read from the view once. More than one bet uses the multi-bet zipper,
        // exactly one uses the single-bet zipper, and zero bets loads nothing.
        val betsCount = view.getBetsCount()

        if (betsCount > 1) {
            val disposable = Single.zip(
                expressRepository.isExpressBonusEnabled(),
                expressRepository.isNeedShowOrdinarBanner(),
                expressRepository.getExpressBonusLevels(),
                expressRepository.getExpressBonusMinKoef(),
                ordinarBannerZipper
            )
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        val isNeedShow = it.first
                        val levels = it.second
                        val koef = it.third

                        showOrdinarBannerIfNeed(betsCount, isNeedShow, levels, koef)
                    }, ordinarBannerErrorConsumer
                )
            disposables += disposable
        } else if (betsCount == 1) {
            val disposable = Single.zip(
                expressRepository.isExpressBonusEnabled(),
                expressRepository.isNeedShowOrdinarBanner(),
                expressRepository.getExpressBonusLevels(),
                expressRepository.getExpressBonusMinKoef(),
                singleBetBannerZipper
            )
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        val isNeedShow = it.first
                        val levels = it.second
                        val koef = it.third

                        showOrdinarBannerIfNeed(betsCount, isNeedShow, levels, koef)
                    }, singleBetBannerErrorConsumer
                )
            disposables += disposable
        }
    }

    private fun showOrdinarBannerIfNeed(
        betsCount: Int,
        isNeedShow: Boolean,
        levels: List<ExpressBonusLevel>,
        koef: Double
    ) {
        if (isNeedShow) {
            // The minimum event count is the first value of eventsCount on the first level with a
            // positive percent, and the maximum percent is taken over all levels. Both are 0 for
            // an empty list. For example, levels at 0%, 3% from 3 events and 10% from 5 events
            // give 3 and 10.
            val minEventsCount = levels.firstOrNull { it.bonusPercent > 0 }?.eventsCount?.first
                ?: 0
            val maxPercents = levels.maxOfOrNull { it.bonusPercent } ?: 0

            view.showOrdinarBanner(betsCount, minEventsCount, koef, maxPercents)
        }
    }

    /**
     * With no profile it completes without a request. Otherwise the balance is reloaded only when
     * the result asks for it, and the loaded value is discarded.
     */
    private fun updateBalance(
        isNeedUpdateBalance: Boolean,
        makeBetResult: MakeBetResult,
        bets: List<BetInCouponViewModel>,
        profile: Profile?
    ): Completable {
        if (profile == null) return Completable.complete()

        return if (isNeedUpdateBalance) {
            profileRepository.loadBalance()
                .flatMapCompletable { Completable.complete() }
        } else {
            Completable.complete()
        }
    }

    internal fun getReloadDailyBonus() {
        // Requests the reload daily bonus with false; the result is ignored and errors are only
        // logged.
        val disposable = checkIsReloadBonusAvailable.getReloadDailyBonus(false)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                reloadDailyBonusErrorConsumer
            )
        disposables += disposable
    }

    fun openIdentificationScreen() {
        // Does nothing until an extended profile has been loaded.
        extendedProfile?.let {
            view.showIdentifyScreen(it.state, it.needRequestFio)
        }
    }

    /**
     * View contract driven by this presenter. The calls made from subscription callbacks arrive on
     * the Android main thread.
     */
    interface View: BaseCouponPresenter.View, LoadingDialogView {
        fun setProfiles(profile: Profile?, extendedProfile: ExtendedProfile?)
        /**
         * Session bets keyed by an Int, as returned by OrdinarBetsViewState.getBetsPerSession.
         */
        fun restoreBets(bets: Map<Int, OrdinarBetsViewState.Bet>)
        fun restoreSavedBetSum(sum: String)
        fun setMaxBetSumIfNeed(betLimitsMap: Map<Int, BetLimits>, profile: Profile?)
        fun hideBetOverlay()
        fun hideBetOverlayDialog()
        fun setInfinityLoader()
        fun showFreeBets(freeBets: List<FreeBet>)
        fun showNotAuthError()
        fun showNotIdentifyError(status: Int, needRequestFio: Boolean)
        fun showStakeFreeBetConfirmation(bet: BetInCouponViewModel, freeBet: FreeBet)
        fun showMaxBetSumLoading(bet: BetInCouponViewModel, isLoading: Boolean)
        fun showLoadMaxBetSumError(status: Int)
        fun showNeedFillFioDialog()
        fun showNoWinningError(bets: List<BetInCouponViewModel>)
        fun showMaxState(bet: BetInCouponViewModel, isOn: Boolean)
        fun showBlockedBetLineError(bets: List<BetInCouponViewModel>)
        fun showBetSumLessThanMinError(bets: List<BetInCouponViewModel>)
        fun showSumMoreThanBalanceError(bets: List<BetInCouponViewModel>)
        fun showIncorrectMaxSum(bets: List<BetInCouponViewModel>)
        /**
         * Bets and maxSums pair up by index; the presenter adds them in matching order.
         */
        fun showSumMoreThanMax(bets: List<BetInCouponViewModel>, maxSums: List<Int>)
        /**
         * Generic max message, used for the step ids that carry no per-bet limits.
         */
        fun showSumMoreThanMax()
        fun showBestBlockedError(bets: List<BetInCouponViewModel>)
        fun showCupisUserError()
        fun showDefaultMakeBetError(status: Int)
        fun showBetOverlayDialog()
        fun showKoefsChangingDialog(bets: List<BetInCouponViewModel>)
        fun updateInputSum(bet: BetInCouponViewModel, sum: Int)
        fun showFreeBetUnavailableError()
        fun showFreeBetUnavailableForProductError(availableProductIds: List<Int>)
        fun showBigFreeBetCoefError(freeBet: FreeBet)
        fun showCouponNotAcceptWaitForBetDecision(bets: List<BetInCouponViewModel>)

        fun showBetInControlDialog(bet: BetInCouponViewModel)
        fun showAccountAlreadyExistBottomSheet()

        /**
         * Read synchronously by the banner check to choose between the single-bet and multi-bet
         * logic.
         */
        fun getBetsCount(): Int

        fun showOrdinarBanner(betsCount: Int, minExpressEventsCount: Int, koef: Double, percent: Int)
    }
}
