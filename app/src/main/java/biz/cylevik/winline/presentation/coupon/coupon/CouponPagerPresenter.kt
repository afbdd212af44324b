/*
 * Builds the coupon pager's bet view models from the bets published by BetsInCouponPresenter and
 * keeps them current with pushed data. On start it subscribes to outright main data and to
 * loaded-bet lists. Each new list triggers a fresh load: eight sources are zipped, stored in
 * fields, and then every bet is mapped through CouponHelper. When that load completes, the view
 * gets the bet count and live and prematch update streams open, filtered to the coupon's event
 * ids. Lifetime subscriptions go in disposables, while per-load ones go in updateDataDisposable,
 * which is cleared on each reload and on stop.
 */
package biz.cylevik.winline.presentation.coupon.coupon

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.data.express.ExpressRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.multipliers.MultipliersRepository
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.multipliers.ListMultipliersResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.network.responses.special.SpecialMainData
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.special.SpecialRepository
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.EventUpdated
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.RemovedLine
import biz.cylevik.winline.domain.events.live.LiveEvent
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.prematch.PrematchEvent
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.ExpressBonusLevel
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import org.koin.core.Koin

/**
 * Constructor defaults pull every repository and use case from Koin unless a caller passes one
 * explicitly; only betsInCouponPresenter and view must be supplied.
 */
class CouponPagerPresenter(
    di: Koin,
    private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived = di.get(),
    private val listeningNewPrematchDataReceived: ListeningNewPrematchDataReceived = di.get(),
    private val menuRepository: MenuRepository = di.get(),
    private val couponRepository: CouponRepository = di.get(),
    private val expressRepository: ExpressRepository = di.get(),
    private val specialRepository: SpecialRepository = di.get(),
    private val liveRepository: LiveRepository = di.get(),
    private val prematchRepository: PrematchRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val multipliersRepository: MultipliersRepository = di.get(),
    private val betsInCouponPresenter: BetsInCouponPresenter,
    private val view: View
) : DisposablesPresenter(view) {

    /**
     * Set from the latest bets load (or a successful setter call); the view reads these but cannot
     * assign them.
     */
    var isBonusExpressEnabled: Boolean = false
        private set
    var isKoefChangesEnabled: Boolean = false
        private set
    /**
     * Highest bonusPercent among the express bonus levels, for example levels 3, 5 and 10 give 10;
     * an empty level list gives 0.
     */
    var maxExpressBonusPercent: Int = 0
        private set
    /**
     * Null until a load or auth change returns a profile, and reset to null whenever the short
     * profile arrives without data.
     */
    var profile: Profile? = null
    /**
     * Event ids of the current coupon, rebuilt on each load; several bets on one event collapse
     * into one id.
     */
    private val eventIds = mutableSetOf<Int>()
    /**
     * These lateinit maps are assigned inside flatMapObservable before any bet is emitted, so
     * loadCouponData can read them; calling it before the first load would throw.
     */
    private lateinit var sports: Map<Int, SportResponse>
    private lateinit var markets: Map<Int, MarketResponse>
    private lateinit var countries: Map<Int, CountryResponse>
    /**
     * Stays null until the first load, in which case bets get a multiplier of 0.
     */
    private var multipliers: ListMultipliersResponse? = null
    /**
     * Kept apart from disposables so a reload can cancel only the in-flight load and the update
     * streams while leaving the lifetime subscriptions running.
     */
    private val updateDataDisposable = CompositeDisposable()

    /**
     * Filled on the main thread as each bet's data arrives. flatMap merges the per-bet streams, so
     * the order follows arrival rather than the event-id sort.
     */
    val loadedBets = mutableListOf<BetInCouponViewModel>()

    /**
     * Both listeners live until the presenter's disposables are released; each loaded-bet emission
     * starts a new load.
     */
    override fun start() {
        super.start()
        listeningSpecialMainData()
        listeningLoadedBets()
    }

    private fun loadBetsViewModels(bets: List<BetInCoupon>) {
        eventIds.clear()
        loadedBets.clear()
        // Drops the previous load and its live and prematch update subscriptions, so updates for
        // the old set of events stop until the new load completes.
        updateDataDisposable.clear()
        bets.forEach { eventIds.add(it.eventId) }

        // The zip waits for all eight sources. If any one fails, the error goes to processError
        // and onComplete never runs, so showCoupon is not called and no update streams start.
        updateDataDisposable += Single.zip(
            menuRepository.loadSports(),
            menuRepository.loadMarkets(),
            menuRepository.loadCountries(),
            profileRepository.getShortProfile(),
            multipliersRepository.loadMultipliers(),
            expressRepository.isExpressBonusEnabled(),
            expressRepository.getExpressBonusLevels(),
            couponRepository.isApplyKoefChangesEnabled(),
            ::LoadBetsResult
        )
            .flatMapObservable { result ->
                sports = result.sports
                markets = result.markets
                countries = result.countries
                profile = result.profile.data
                multipliers = result.multipliers
                isBonusExpressEnabled = result.isExpressBonusEnabled
                maxExpressBonusPercent = result.levels.maxOfOrNull { it.bonusPercent } ?: 0
                isKoefChangesEnabled = result.isApplyKoefChangesEnabled
                // An empty bet list completes at once, which still calls showCoupon(0) and starts
                // the update listeners.
                Observable.fromIterable(bets.sortedBy { it.eventId })
            }
            .subscribeOn(WinSchedulers.io)
            .flatMap { coupon ->
                loadCouponData(coupon)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                data.betInCoupon?.let { bet ->
                    val championshipId = bet.event?.championshipId
                    val eventId = bet.event?.id
                    if (championshipId != null && eventId != null) {
                        // Falls back to 0 when no multipliers were loaded or findBonus finds
                        // nothing; bets without an event keep their existing value.
                        bet.multipliers = multipliers?.findBonus(championshipId, eventId) ?: 0
                    }
                    // A Data with a null view model is dropped here, so the count shown can be
                    // lower than the number of bets.
                    loadedBets.add(bet)
                }
            }, { e -> processError(e)
            }, {
                view.showCoupon(loadedBets.size)
                startListeningNewDataReceived()
            })
    }

    fun reloadBetsInCoupon() {
        betsInCouponPresenter.reloadBets(true)
    }

    private fun listeningLoadedBets() {
        // Every emitted list replaces the previous load, because loadBetsViewModels clears the
        // shared state first.
        disposables += betsInCouponPresenter
            .listeningLoadedBets()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loadedBets.run { loadBetsViewModels(it.loadedBets) } }, { Timber.e(it) })
    }

    /**
     * Produces one Data per bet. Outrights need only the special main data; other bets also load
     * their event and market.
     */
    private fun loadCouponData(betInCoupon: BetInCoupon): Observable<Data> =
        // event type 5 is an outright bet, built only from the special main data
        if (betInCoupon.eventType.toInt() == 5) {
            // An outright bet with no special yields Data(null), which the subscriber skips.
            specialRepository.getSpecialMainData().map { specialMainData ->
                val special = betInCoupon.special
                if (special == null) {
                    Data(null)
                } else {
                    CouponHelper.mapBetInCoupon(
                        betInCoupon = betInCoupon,
                        special = special,
                        mainSpecialData = specialMainData.data,
                        sports = sports,
                        countries = countries
                    )
                }
            }.toObservable()
        } else {
            // The special main data is fetched even when the bet has no special, and a failure in
            // either source fails this bet's stream and the whole load.
            Single.zip(
                loadEvent(betInCoupon.eventId),
                specialRepository.getSpecialMainData(),
                BiFunction { event: Event, specialMainData: Optional<SpecialMainData> -> Pair(event, specialMainData) }
            ).map { (event, specialMainData) ->
                val market = markets[betInCoupon.lineType.toInt()]!!
                val special = betInCoupon.special
                // Bets carrying a special are mapped like outrights, ignoring the loaded event and
                // market.
                if (special == null) {
                    CouponHelper.mapBetInCoupon(
                        betInCoupon = betInCoupon,
                        event = event,
                        market = market,
                        sports = sports,
                        countries = countries,
                        profile = profile
                    )
                } else {
                    CouponHelper.mapBetInCoupon(
                        betInCoupon = betInCoupon,
                        special = special,
                        mainSpecialData = specialMainData.data,
                        sports = sports,
                        countries = countries
                    )
                }
            }.toObservable()
        }

    /**
     * Queries the live and prematch stores in parallel, and both must succeed for the zip to emit.
     */
    private fun loadEvent(eventId: Int): Single<Event> =
        Single.zip(
            liveRepository.loadEvent(eventId),
            prematchRepository.loadEvent(eventId),
            BiFunction { liveEvent: Event, prematchEvent: Event ->
                // The live store answers with a fake event when it does not hold this id.
                if (liveEvent.id == eventId) liveEvent else prematchEvent
            }
        )

    /**
     * Called only after a load completes, so updates are filtered against a fully rebuilt
     * eventIds.
     */
    private fun startListeningNewDataReceived() {
        listeningNewLiveDataReceived()
        listeningNewPrematchDataReceived()
    }

    private fun processError(e: Throwable) {
        Timber.e(e)
    }

    /**
     * Live batches can also carry new events, which the prematch stream does not supply.
     */
    private fun listeningNewLiveDataReceived() {
        // Each pushed batch is narrowed to events in the current coupon; eventIds is read on the
        // main thread, where loadBetsViewModels rewrites it.
        updateDataDisposable += listeningNewLiveDataReceived
            .execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .map { endData ->
                UpdatedData(
                    newEvents = endData.newEvents.filter { eventIds.contains(it.id) },
                    removedLines = endData.removedLines.filter { eventIds.contains(it.line.eventId) },
                    newLines = endData.linesReceived().filter { eventIds.contains(it.eventId) },
                    removedEvents = endData.removedEvents.filter { eventIds.contains(it) }
                        .map { UpdatedData.EventRemoved(id = it) },
                    updatedEvents = endData.eventsUpdates().filter { eventIds.contains(it.id) }
                )
            }
            .subscribe({ newData -> if (newData.toList().isNotEmpty()) { view.processNewData(newData) } }, { e -> processError(e) })
    }

    /**
     * Prematch batches carry no new events, so newEvents keeps its empty default; a batch is sent
     * to the view only if something survives the filters.
     */
    private fun listeningNewPrematchDataReceived() {
        updateDataDisposable += listeningNewPrematchDataReceived
            .execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .map { endData ->
                UpdatedData(
                    removedLines = endData.removedLines.filter { eventIds.contains(it.line.eventId) },
                    removedEvents = endData.removedEvents.filter { eventIds.contains(it) }
                        .map { UpdatedData.EventRemoved(id = it) },
                    newLines = endData.newLines.filter { eventIds.contains(it.eventId) },
                    updatedEvents = endData.updatedEvents.filter { eventIds.contains(it.id) }
                )
            }
            .subscribe({ newData -> if (newData.toList().isNotEmpty()) { view.processNewData(newData) } }, { e -> processError(e) })
    }

    /**
     * Outright data is forwarded unfiltered to the view for the whole presenter lifetime,
     * independent of reloads.
     */
    private fun listeningSpecialMainData() {
        disposables += specialRepository.listeningSpecialMainData()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data -> view.processNewOutrightData(data) }, { Timber.e(it) })
    }

    /**
     * The incoming auth flag is not read; the profile is simply refetched. The view is told to
     * recalculate and reload only when a profile came back, so a null result just clears the
     * field.
     */
    override fun processAuthStatusChanged(isAuth: Boolean) {
        disposables += profileRepository.getShortProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                profile = it.data
                if (profile != null) {
                    view.updatePossibleWinningSum()
                    view.needReloadScreenAfterRelogin()
                }
            }, { Timber.e(it) })
    }

    /**
     * The field and the view change only after the repository write succeeds; on error both keep
     * the previous value.
     */
    fun setApplyKoefChangesEnabled(isEnabled: Boolean) {
        disposables += couponRepository.setApplyKoefChangesEnabled(isEnabled)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                isKoefChangesEnabled = isEnabled
                view.onApplyKoefChanges(isEnabled)
            }, { Timber.e(it) })
    }

    /**
     * Also stops any in-flight load and the live and prematch listeners, which are not held in
     * disposables.
     */
    override fun stop() {
        super.stop()
        updateDataDisposable.clear()
    }

    /**
     * Wraps a possibly absent view model, since an outright without a special produces null.
     */
    class Data(
        val betInCoupon: BetInCouponViewModel?
    )

    interface View : DisposablesPresenter.BaseView {
        fun processNewData(newData: UpdatedData)
        fun processNewOutrightData(newData: SpecialMainData)
        fun showCoupon(countBets: Int)
        fun updatePossibleWinningSum()
        fun needReloadScreenAfterRelogin()
        fun onApplyKoefChanges(isEnabled: Boolean)
    }

    /**
     * Field order matches the zip sources, so the constructor reference serves as the zipper.
     */
    private class LoadBetsResult(
        val sports: Map<Int, SportResponse>,
        val markets: Map<Int, MarketResponse>,
        val countries: Map<Int, CountryResponse>,
        val profile: Optional<Profile>,
        val multipliers: ListMultipliersResponse,
        val isExpressBonusEnabled: Boolean,
        val levels: List<ExpressBonusLevel>,
        val isApplyKoefChangesEnabled: Boolean
    )

    /**
     * Every list defaults to empty, letting each stream fill only the kinds of change it knows.
     */
    class UpdatedData(
        val newEvents: List<Event> = emptyList(),
        val removedLines: List<RemovedLine> = emptyList(),
        val newLines: List<Line> = emptyList(),
        val removedEvents: List<EventRemoved> = emptyList(),
        val updatedEvents: List<EventUpdated> = emptyList()
    ) {
        /**
         * Joins all five lists into one mixed list; the presenter uses it to skip batches where
         * every entry was filtered out.
         */
        fun toList() = newEvents + removedLines + newLines + removedEvents + updatedEvents

        /**
         * Carries only the id of an event removed from the feed.
         */
        class EventRemoved(val id: Int)
    }
}
