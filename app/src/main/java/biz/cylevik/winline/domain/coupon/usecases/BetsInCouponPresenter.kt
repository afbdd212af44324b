/*
 * Keeps an in-memory list of the bets in a coupon in step with stored bets, and tells an attached
 * view whenever that list changes. start keeps the view, rebuilds the list with reloadBets, then
 * subscribes to rxBus so that each SaveOrRemoveParams sent by saveOrRemoveBetWithDelay is routed
 * to a save or a removal. Loads, saves and removals run on the io scheduler and change
 * mutableLoadedBets on the main thread before calling onBetsInCouponUpdated. Successful saves and
 * removals are also sent back on the same bus as Result objects. Every subscription is added to
 * disposables from DisposablesPresenter.
 */
package biz.cylevik.winline.domain.coupon.usecases

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.RxDataWrapper
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.live.usecases.LoadLiveEvent
import biz.cylevik.winline.domain.events.prematch.usecases.LoadPrematchEvent
import biz.cylevik.winline.domain.menu.LoadMarkets
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class BetsInCouponPresenter(
    private val loadBets: LoadBets,
    private val loadLiveEvent: LoadLiveEvent,
    private val loadPrematchEvent: LoadPrematchEvent,
    private val loadMarkets: LoadMarkets,
    private val removeBet: RemoveBet,
    private val removeBets: RemoveBets,
    private val saveBet: SaveBet
) : DisposablesPresenter() {

    companion object {
        /**
         * isExceedMaxBetsCount compares against this with >=, so a coupon that already holds 20
         * bets counts as full.
         */
        private const val MAX_BETS_IN_COUPON = 20
        const val DEBOUNCE_TIME_MS = 250L
    }

    internal var view: View? = null
    private val mutableLoadedBets: MutableList<BetInCoupon> = mutableListOf()
    /**
     * Returns the backing list itself rather than a copy, so the view holds a list that changes
     * with later adds and removals.
     */
    val loadedBets: List<BetInCoupon> get() = mutableLoadedBets
    /**
     * Carries SaveOrRemoveParams requests into the presenter and Result notifications out of it.
     * The subscription made in start observes only the SaveOrRemoveParams events.
     */
    val rxBus = RxBus<Any>()

    fun isExceedMaxBetsCount(): Boolean = loadedBets.size >= MAX_BETS_IN_COUPON

    fun start(view: View) {
        this.view = view

        reloadBets()
        addingOrRemovingBetBehaviour()
    }

    private fun addingOrRemovingBetBehaviour() {
        disposables += rxBus
            .observeEvents(SaveOrRemoveParams::class.java)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { params ->
                    Timber.v("lastAction.needToAdd = ${params.needToAdd}")
                    if (params.needToAdd) {
                        internalSaveBet(params)
                    } else {
                        // A removal requested through the bus has no per-bet callback, and
                        // params.callback receives the Result instead.
                        internalRemoveBet(params.bet, {}, params.callback)
                    }
                },
                {
                    processError(it)
                }
            )
    }

    /**
     * Removing an equal entry first keeps each bet once and moves a re-added bet to the end. For
     * example, adding A to [A, B] gives [B, A].
     */
    private fun addBet(betInCoupon: BetInCoupon) {
        if (loadedBets.contains(betInCoupon)) {
            mutableLoadedBets.remove(betInCoupon)
        }
        mutableLoadedBets.add(betInCoupon)
    }

    fun reloadBets(callback: (List<BetInCoupon>) -> Unit = {}) {
        // The list is cleared before the load starts, so until onComplete the view and loadedBets
        // see a partial list. A bet whose event fails to load is dropped; an error loading the
        // bets themselves skips onComplete, which leaves the view and callback unnotified.
        mutableLoadedBets.clear()

        disposables += loadBets
            .execute(null)
            .subscribeOn(Schedulers.io())
            .flatMapObservable {
                Observable.fromIterable(it)
            }
            .flatMap {
                // Turning a per-bet error into an empty wrapper keeps the merged stream alive.
                // Without it, one failed event load would end the whole reload through onError.
                checkBetValid(it).onErrorReturn { e ->
                    Timber.e(e)
                    RxDataWrapper(null)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { wrapper ->
                    Timber.i("showBet:: ${wrapper.data}")
                    // Empty data means the bet failed checkBetValid or its event failed to load,
                    // so it is left out of loadedBets.
                    wrapper.data?.also {
                        addBet(it)
                    }
                },
                {
                    Timber.e(it)
                },
                {
                    Timber.v("onComplete:: loadedBets.size = ${loadedBets.size}")
                    view?.onBetsInCouponUpdated(loadedBets)
                    callback(loadedBets)
                }
            )
    }

    fun saveOrRemoveBetWithDelay(params: SaveOrRemoveParams) {
        Timber.d("saveOrRemoveBetWithDelay")
        // Only queues the request on the bus; the save or removal runs in the subscription set up
        // by start.
        rxBus.send(params)
    }

    private fun internalSaveBet(params: SaveOrRemoveParams) {
        disposables += saveBet
            .execute(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Runs only after the save succeeds. A failed save is only logged, which
                    // leaves the list, the view and params.callback untouched.
                    addBet(params.bet)
                    Timber.v("bet saved!")
                    view?.onBetsInCouponUpdated(loadedBets)
                    val result = Result.HasBeenAdded(params.bet)
                    params.callback(result)
                    rxBus.send(result)
                },
                this::processError
            )
    }

    private fun internalRemoveBet(
        betInCoupon: BetInCoupon,
        callback: (BetInCoupon) -> Unit = {},
        callbackResult: (Result) -> Unit
    ) {
        // Storage removes by eventId, while the in-memory list removes by equality with the given
        // bet.
        disposables += removeBet.execute(RemoveBet.Params(betInCoupon.eventId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    mutableLoadedBets.remove(betInCoupon)
                    Timber.v("bet removed!")
                    view?.onBetsInCouponUpdated(loadedBets)
                    callback(betInCoupon)
                    val result = Result.HasBeenRemoved(betInCoupon)
                    callbackResult(result)
                    rxBus.send(result)
                },
                this::processError
            )
    }

    fun removeBet(betInCoupon: BetInCoupon, callback: (BetInCoupon) -> Unit = {}) {
        internalRemoveBet(betInCoupon, callback, {})
    }

    fun removeBets(lineIds: List<Int>) {
        disposables += removeBets.execute(RemoveBets.Params(lineIds))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Line ids with no matching loaded bet are skipped. Each bet that is found sends
                // its own HasBeenRemoved, but the view is updated once, after the loop.
                lineIds.forEach { lineId ->
                    loadedBets.find { it.lineId == lineId }?.also {
                        mutableLoadedBets.remove(it)
                        rxBus.send(Result.HasBeenRemoved(it))
                    }
                }
                view?.onBetsInCouponUpdated(loadedBets)
            }, this::processError)
    }

    fun clearCoupon() {
        // A bet without a line maps to 0, which removeBets then matches against each loaded bet's
        // lineId.
        val lineIds = loadedBets.map { it.line?.id ?: 0 }
        removeBets(lineIds = lineIds)
    }

    private fun checkBetValid(betInCoupon: BetInCoupon): Observable<RxDataWrapper<BetInCoupon>> {
        Timber.v("processing bet: $betInCoupon")

        // The lookup takes the first non-null of three: the event line equal to the bet's line,
        // the bet itself when its line is player props, then the bet's special.
        return loadEvent(betInCoupon.eventId)
            .map { event ->
                val lineOrSpecial = event
                    .lines
                    .find { line -> line == betInCoupon.line }
                    ?: betInCoupon.takeIf { it.line?.isPlayerProps == true }
                    ?: betInCoupon.special

                // A special is always kept. Anything else is kept only if the event is not fake
                // and the lookup found something, so a fake event with a matching line still drops
                // the bet.
                if (lineOrSpecial is BetInCoupon.Special || (!event.isFake && lineOrSpecial != null)) {
                    RxDataWrapper(betInCoupon)
                } else {
                    RxDataWrapper(null)
                }
            }
            .toObservable()
    }

    private fun loadEvent(eventId: Int): Single<Event> {
        // zip needs both loads to succeed. If either fails the Single errors, and reloadBets then
        // drops that bet.
        return Single.zip(
            loadLiveEvent.execute(eventId),
            loadPrematchEvent.execute(LoadPrematchEvent.Params(eventId, false)),
            BiFunction { t1, t2 ->
                Timber.i("t1.id = ${t1.id}  t2.id = ${t2.id}")
                when {
                    // The prematch event wins only when the live one is fake and the prematch one
                    // is not. Otherwise the live event is used, even when both are fake.
                    t1.isFake && !t2.isFake -> t2
                    else -> t1
                }
            }
        )
    }

    private fun processError(e: Throwable) {
        Timber.e(e)
    }

    interface View : DisposablesPresenter.BaseView {

        fun onBetsInCouponUpdated(betsInCoupon: List<BetInCoupon>)

    }

    enum class NavigationFrom {
        MATCHES_LIST,
        EVENT_DETAILED
    }

    class SaveOrRemoveParams(
        val bet: BetInCoupon,
        val from: NavigationFrom,
        val needToAdd: Boolean,
        val callback: (result: Result) -> Unit
    )

    /**
     * The same Result instance goes to the caller's callback and is broadcast on rxBus.
     */
    sealed class Result(val bet: BetInCoupon) {
        class HasBeenRemoved(bet: BetInCoupon) : Result(bet = bet)

        class HasBeenAdded(bet: BetInCoupon) : Result(bet = bet)

    }

}
