/*
 * Keeps an in-memory list of the bets in the coupon in step with the coupon repository, and tells
 * an attached view whenever that list changes. Add and remove requests are posted onto the
 * presenter's own RxBus and handled by subscriptions that start sets up; these persist the change
 * through SaveBet or CouponRepository, then update loadedBets on the main thread. Loading from
 * storage (reloadBets) or from cache (restoreBets) first checks each bet's event against the
 * prematch and live repositories, keeping only bets whose event is found. Outcomes go out on the
 * same bus as Result, LoadedBets and LoadedBetsToCoupon messages, so start must run before any
 * posted request is handled.
 */
package biz.cylevik.winline.presentation.coupon

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.coupon.usecases.LoadBets
import biz.cylevik.winline.domain.coupon.usecases.SaveBet
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import org.koin.core.Koin

/**
 * Every dependency defaults to a Koin lookup, so callers pass only the container unless they want
 * to supply their own instances.
 */
class BetsInCouponPresenter(
    di: Koin,
    private val loadBets: LoadBets = di.get(),
    private val saveBet: SaveBet = di.get(),
    private val couponRepository: CouponRepository = di.get(),
    private val liveRepository: LiveRepository = di.get(),
    private val prematchRepository: PrematchRepository = di.get()
) : DisposablesPresenter() {

    /**
     * Ordered list of the bets currently in the coupon. addBet keeps each bet at most once, by
     * equals, and it is changed only in main-thread callbacks and in clear.
     */
    val loadedBets = LinkedList<BetInCoupon>()

    var isBetsLoaded = false
        /**
         * Every assignment sends LoadedBetsToCoupon, including false from reset, and the message
         * goes out before the field takes the new value.
         */
        private set(value) {
            rxBus.send(LoadedBetsToCoupon())
            field = value
        }

    private var view: View? = null
    /**
     * Carries both the internal add/remove commands and the outgoing notifications, and is public
     * so other screens can post and listen.
     */
    val rxBus = RxBus<Any>()

    /**
     * With the limit of 20, this becomes true once the coupon holds 20 bets.
     */
    fun isExceedMaxBetsCount() = loadedBets.size >= MAX_BETS_IN_COUPON

    /**
     * True from 19 bets, one short of the hard limit, so callers can react before the limit is
     * reached.
     */
    fun isMaxBetsCountNext() = loadedBets.size >= PRE_MAX_BETS_IN_COUPON

    /**
     * restoreBets sets this to false when no restored bet survives validation.
     */
    var isFirstSendResult = true

    fun start(view: View) {
        // Clearing first means a repeated start does not stack a second pair of bus subscriptions,
        // though it also drops any save or remove still in flight.
        disposables.clear()
        this.view = view
        addingOrRemovingBetBehaviour()
        addingOrRemovingKoefsBehaviour()
        // Shows the current list at once, with the coefficient animation, before any reload
        // finishes.
        view.onBetsInCouponUpdated(loadedBets, false, true)
    }

    override fun stop() {
        super.stop()
        // Once the view is released, later callbacks still update loadedBets, but their view?.
        // calls do nothing.
        this.view = null
    }

    fun clear() {
        // Empties only the in-memory list; stored bets are left alone.
        loadedBets.clear()
        reset()
    }

    fun reset() {
        isBetsLoaded = false
    }

    @Suppress("MoveLambdaOutsideParentheses")
    private fun addingOrRemovingBetBehaviour() {
        // An error ends this subscription, as usual in RxJava, so later SaveOrRemoveParams are
        // ignored until start runs again.
        disposables += rxBus.observeEvents(SaveOrRemoveParams::class.java)
            .subscribeOn(WinSchedulers.io)
            .subscribe(
                {
                    if (it.needToAdd) {
                        internalSaveBet(it)
                    } else {
                        // Removal from the bus has no callback; listeners learn of it through
                        // Result.HasBeenRemoved.
                        internalRemoveBet(it.bet, null)
                    }
                },
                { it.printStackTrace() }
            )
    }

    private fun addingOrRemovingKoefsBehaviour() {
        // Coefficient requests use a separate subscription from bet requests, so a failure here
        // stops only coefficient handling.
        disposables += rxBus.observeEvents(SaveOrRemoveKoefs::class.java)
            .subscribeOn(WinSchedulers.io)
            .subscribe(
                {
                    if (it.needToAdd) {
                        internalSaveKoefs(it)
                    } else {
                        internalRemoveCoefs(it.eventId)
                    }
                },
                { it.printStackTrace() }
            )
    }

    /**
     * Remove-then-add moves a repeated bet to the end instead of duplicating it, e.g. [A, B] plus
     * A gives [B, A].
     */
    private fun addBet(bets: MutableList<BetInCoupon>, bet: BetInCoupon) {
        if (bets.contains(bet)) bets.remove(bet)
        bets.add(bet)
    }

    fun reloadBets(isNeedSendData: Boolean = false) {
        // Every stored bet is validated one by one, and the results are gathered with toList, so a
        // single failed lookup fails the whole reload and leaves loadedBets untouched.
        disposables += loadBets.execute()
            .flatMapObservable { Observable.fromIterable(it) }
            .flatMap(::updateAndCheckBetInCoupon)
            .toList()
            .map {
                val resultList = LinkedList<BetInCoupon>()

                it.forEach { result ->
                    if (result.isValid) addBet(resultList, result.bet)
                    else removeBet(result.bet, null)
                }

                return@map resultList
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { bets ->
                    loadedBets.clear()
                    bets.forEach { addBet(loadedBets, it) }
                    isBetsLoaded = true
                    view?.onBetsInCouponUpdated(loadedBets, isAfterRemove = false, isNeedUpdateKoefAnimation = true)
                    // The message carries loadedBets itself, the list this presenter keeps
                    // changing.
                    if (isNeedSendData) rxBus.send(LoadedBets(loadedBets))
                },
                { it.printStackTrace() }
            )
    }

    fun listeningLoadedBets(): Observable<LoadedBets> = rxBus.observeEvents(LoadedBets::class.java)

    /**
     * Unlike reloadBets, bets that fail validation are only left out here; nothing is deleted from
     * the repository.
     */
    fun restoreBets() {
        disposables += couponRepository.restoreBetsFromCache()
            .flatMapObservable { Observable.fromIterable(it) }
            .flatMap(::updateAndCheckBetInCoupon)
            .toList()
            .map {
                val resultList = LinkedList<BetInCoupon>()

                it.forEach { result ->
                    if (result.isValid) addBet(resultList, result.bet)
                }

                return@map resultList
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { bets ->
                    loadedBets.clear()
                    bets.forEach { addBet(loadedBets, it) }
                    if (loadedBets.isEmpty()) {
                        isFirstSendResult = false
                    }
                    // Announces each restored bet as added, so listeners can mark it just as they
                    // would after a fresh add.
                    loadedBets.forEach { rxBus.send(Result.HasBeenAdded(it)) }
                    view?.onBetsInCouponUpdated(loadedBets, isAfterRemove = false, isNeedUpdateKoefAnimation = true)
                    isBetsLoaded = true
                },
                { it.printStackTrace() }
            )
    }

    /**
     * Only posts to the bus; the actual work happens in the subscription set up by start.
     */
    fun saveOrRemoveBetWithDelay(params: SaveOrRemoveParams) {
        rxBus.send(params)
    }

    fun saveOrRemoveKoefs(params: SaveOrRemoveKoefs) {
        rxBus.send(params)
    }

    private fun internalSaveBet(params: SaveOrRemoveParams) {
        // Bets with a special are counted under a different statistics property than plain bets.
        if (params.bet.special != null) GestureBusinessStatisticsHelper.updateProperty("putOutright")
        else GestureBusinessStatisticsHelper.updateProperty("putBet")
        disposables += saveBet.execute(params)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    addBet(loadedBets, params.bet)
                    // A single add skips the coefficient animation, unlike loads and batch saves.
                    view?.onBetsInCouponUpdated(loadedBets, isAfterRemove = false, isNeedUpdateKoefAnimation = false)
                    rxBus.send(Result.HasBeenAdded(params.bet))
                },
                { it.printStackTrace() }
            )
    }

    private fun internalSaveKoefs(params: SaveOrRemoveKoefs) {
        // Only the stored coefficient changes; loadedBets and the view stay as they are.
        disposables += couponRepository.saveKoef(params)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { it.printStackTrace() })
    }

    fun saveBets(betsInCoupon: List<BetInCoupon>, onComplete: () -> Unit) {
        disposables += couponRepository.saveBets(betsInCoupon)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Runs only after the repository save succeeds; onComplete is not called on
                    // failure.
                    betsInCoupon.forEach {
                        addBet(loadedBets, it)
                        rxBus.send(Result.HasBeenAdded(it))
                    }
                    view?.onBetsInCouponUpdated(loadedBets, isAfterRemove = false, isNeedUpdateKoefAnimation = true)
                    onComplete()
                },
                { it.printStackTrace() }
            )
    }

    private fun internalRemoveBet(betInCoupon: BetInCoupon, callback: ((BetInCoupon) -> Unit)?) {
        GestureBusinessStatisticsHelper.updateProperty("removeBet")
        // The bet is deleted before its coefficient, and the list changes only after both steps
        // succeed.
        disposables += couponRepository.removeBet(betInCoupon.eventId)
            .andThen(couponRepository.removeKoef(betInCoupon.eventId))
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    loadedBets.remove(betInCoupon)
                    view?.onBetsInCouponUpdated(loadedBets, isAfterRemove = true, isNeedUpdateKoefAnimation = false)
                    // The callback runs before HasBeenRemoved is broadcast.
                    callback?.invoke(betInCoupon)
                    rxBus.send(Result.HasBeenRemoved(betInCoupon))
                },
                { it.printStackTrace() }
            )
    }

    private fun internalRemoveCoefs(eventId: Int) {
        disposables += couponRepository.removeKoef(eventId)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { it.printStackTrace() })
    }

    fun removeBet(betInCoupon: BetInCoupon, callback: ((BetInCoupon) -> Unit)?) {
        internalRemoveBet(betInCoupon, callback)
    }

    fun removeBets(eventIds: List<Int>, endCallback: () -> Unit) {
        // The in-memory list is updated only after both the bets and their coefficients are
        // deleted.
        disposables += couponRepository.removeBets(eventIds)
            .andThen(couponRepository.removeKoefs(eventIds))
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    endClearCoupon(eventIds, endCallback)
                },
                { it.printStackTrace() }
            )
    }

    fun removeKoefs(eventIds: List<Int>) {
        disposables += couponRepository.removeKoefs(eventIds)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { it.printStackTrace() })
    }

    private fun endClearCoupon(eventIds: List<Int>, endCallback: (() -> Unit)?) {
        eventIds.forEach { eId ->
            loadedBets.firstOrNull { it.eventId == eId }?.let {
                loadedBets.remove(it)
                rxBus.send(Result.HasBeenRemoved(it))
            }
        }
        view?.onBetsInCouponUpdated(loadedBets, isAfterRemove = false, isNeedUpdateKoefAnimation = true)
        endCallback?.invoke()
    }

    fun clearCoupon() {
        val eventIds = loadedBets.map {
            // The event id comes from the bet's line, else from its special's line, else 0, so a
            // bet with neither is sent for removal under id 0.
            it.line?.eventId ?: it.special?.line?.eventId ?: 0
        }
        removeBets(eventIds, {})
        removeKoefs(eventIds)
    }

    // ставка остаётся валидной, только если её событие удалось найти
    private fun updateAndCheckBetInCoupon(betInCoupon: BetInCoupon): Observable<BetValidResult> {
        // The event id is compared with the bet's id, so a lookup that returns another event's id
        // counts as invalid.
        return loadEvent(betInCoupon.eventId)
            .map { event ->
                if (event.id == betInCoupon.eventId) BetValidResult.valid(betInCoupon)
                else BetValidResult.invalid(betInCoupon)
            }
            .toObservable()
    }

    /**
     * ставим таймаут на получение первого старта
     */
    private fun loadEvent(eventId: Int): Single<Event> {
        // Waits for the first of two signals: the zip, which fires once both start-data streams
        // have emitted, or the 5000 ms timer, so validation goes ahead after 5 s even without
        // start data.
        return Observable
            .merge(
                Observable.zip(
                    prematchRepository.listeningStartData(),
                    liveRepository.listeningLiveStartDataParsed(),
                    { _, _ -> Unit }
                ),
                Observable.timer(5000L, TimeUnit.MILLISECONDS)
            )
            .firstOrError()
            .flatMap {
                // Both repositories are queried for the same id; the live event wins when the live
                // store holds it (a missing one is the fake, id -1), otherwise the prematch result
                // is used. A bet whose returned event id differs from its own is treated as invalid.
                Single.zip(
                    prematchRepository.loadEvent(eventId),
                    liveRepository.loadEvent(eventId),
                    { prematchEvent, liveEvent -> if (liveEvent.id == eventId) liveEvent else prematchEvent }
                )
            }
    }

    fun saveFilterForMyTracker(eventId: Int, listIdApplyingFilter: List<Int>, isNeedAdd: Boolean) {
        if (isNeedAdd) {
            FilterSaveHelper.saveFilterForMyTracker(eventId, listIdApplyingFilter)
        } else {
            FilterSaveHelper.removeFilterForMyTracker(eventId)
        }
    }

    /**
     * Both cases carry the affected bet, so listeners can pick the case with when and read bet in
     * either branch.
     */
    sealed class Result(val bet: BetInCoupon) {
        class HasBeenAdded(bet: BetInCoupon) : Result(bet)
        class HasBeenRemoved(bet: BetInCoupon) : Result(bet)
    }

    class LoadedBets(val loadedBets: List<BetInCoupon>)

    class LoadedBetsToCoupon

    /**
     * needToAdd chooses between SaveBet and internalRemoveBet, and the whole object is handed to
     * SaveBet.
     */
    class SaveOrRemoveParams(val bet: BetInCoupon, val from: NavigationFrom, val needToAdd: Boolean)

    class SaveOrRemoveKoefs(val eventId: Int, val from: NavigationFrom, val needToAdd: Boolean, var filterCyber: String = "")

    /**
     * The private constructor makes valid and invalid the only ways to build a result.
     */
    class BetValidResult private constructor(
        val isValid: Boolean,
        val bet: BetInCoupon
    ) {
        companion object {
            fun valid(bet: BetInCoupon) = BetValidResult(true, bet)
            fun invalid(bet: BetInCoupon) = BetValidResult(false, bet)
        }
    }

    interface View : DisposablesPresenter.BaseView {
        fun onBetsInCouponUpdated(betsInCoupon: List<BetInCoupon>, isAfterRemove: Boolean, isNeedUpdateKoefAnimation: Boolean)
    }

    /**
     * Each constant carries its own screen label, and several labels differ from the constant
     * name, so renaming a constant leaves its label as it is.
     */
    enum class NavigationFrom(val screen: String) {
        MATCHES_LIST("MATCHES_LIST"),
        EVENT_DETAILED("EVENT_DETAILED"),
        OUTRIGHT_DETAILED("OUTRIGHT_DETAILED"),
        CUSTOM("CUSTOM"),
        CUSTOM_MATCH_DAY("CUSTOM_DAYMATCH"),
        LIVE("LIVE"),
        MAIN("MAIN"),
        MAINTOP("MAINTOP"),
        MAINTOP_PATTERN("MAINTOP_PATTERN"),
        MAIN_DAY_MATCH("DAYMATCH"),
        FT_DAY_MATCH("ft_daymatch"),
        FT_ODD("ft_odd"),
        FAVORITES("FAVORITES"),
        CHAMP("CHAMP"),
        MIX("MIX"),
        DAY_EXPRESS("DayExpress"),
        DAY_EXPRESS_COUPON("DayExpressCoupon"),
        UNKNOWN("UNKNOWN"),
        CUSTOM_DETAILED_DAYMATCH("CUSTOM_DETAILED_DAYMATCH"),
        DETAILED_DAYMATCH("DETAILED_DAYMATCH"),
        VIDEO_PANEL("AIR_ODD"),
        CYBER_MAIN("cyber_main"),
        CYBER_DAYMATCH("cyber_daymatch"),
        WC2022_DAYMATCH("WC22_daymatch"),
        WC2022_TABLE("WC22_table"),
        COUPONE_RETRY("coupon_retry"),
        DAY_MATCH_VOTE("daymatch_vote"),
        IN_TOUR("in_tour");
    }

    companion object {
        const val DEBOUNCE_TIME_MS = 250L
        /**
         * These limits back isExceedMaxBetsCount and isMaxBetsCountNext and are not enforced when
         * bets are added.
         */
        private const val MAX_BETS_IN_COUPON = 20
        private const val PRE_MAX_BETS_IN_COUPON = 19
    }
}
