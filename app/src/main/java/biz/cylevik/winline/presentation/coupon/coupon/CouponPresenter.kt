/*
 * Builds the bet coupon screen state and keeps it current as live, prematch and special data
 * arrive. Each bet list emitted by betsInCouponPresenter resets the coupon. Reference data and
 * settings are then loaded in one zip, and each bet is mapped to a BetInCouponViewModel appended
 * to loadedBets. Only after that load completes are the live and prematch update streams started.
 * They drop anything whose event id is not in eventIds, resolve each remaining item to an index in
 * loadedBets, replace that entry and pass the changed models with callback flags to the view.
 * Updates are mapped after observeOn(mainThread), so loadedBets is read and written on the main
 * thread in these subscriptions.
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
import biz.cylevik.winline.domain.events.LiveEventUpdated
import biz.cylevik.winline.domain.events.PrematchEventUpdated
import biz.cylevik.winline.domain.events.RemovedLine
import biz.cylevik.winline.domain.events.live.LiveEvent
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.prematch.PrematchEvent
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.ExpressBonusLevel
import biz.cylevik.winline.presentation.filter.list.filter.DarlingTeamHelper
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.core.Koin

/**
 * Repositories and use cases are resolved from Koin when not passed in; betsInCouponPresenter and
 * view have no default and must be supplied.
 */
class CouponPresenter(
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

    //ids событий, которые на данный момент есть в купоне
    private val eventIds = mutableSetOf<Int>()
    //disposable по обновления данных (получение новых данных)
    private val updateDataDisposable = CompositeDisposable()
    /**
     * Holds only the most recent load, so a new bet list can cancel a load still adding models for
     * the old list.
     */
    private var loadBetsDisposable: Disposable? = null

    /**
     * Assigned inside the load chain before any bet is mapped; reading these maps before the first
     * successful load throws UninitializedPropertyAccessException.
     */
    private lateinit var markets: Map<Int, MarketResponse>
    private lateinit var sports: Map<Int, SportResponse>
    private lateinit var countries: Map<Int, CountryResponse>
    var profile: Profile? = null
    private var multipliers: ListMultipliersResponse? = null
    /**
     * Indices into this list are what the update streams resolve and overwrite. Entries are
     * appended in the order their loads finish, which flatMap does not tie to the order of the
     * input bets.
     */
    val loadedBets = mutableListOf<BetInCouponViewModel>()
    var isBonusExpressEnabled = false
        private set
    /**
     * Largest bonusPercent among the loaded express bonus levels; for example levels of 3, 5 and
     * 10 give 10, and no levels give 0.
     */
    var maxExpressBonusPercent = 0
        private set
    var isKoefChangesEnabled = false
        private set

    /**
     * Special data listening is set up before the bet list subscription, and it stays active
     * across reloads because it lives in disposables, not updateDataDisposable.
     */
    override fun start() {
        super.start()
        listeningSpecialMainData()
        listeningLoadedBets()
    }

    /**
     * Загрузка событий исходя из размещенных ставок и вспомогательных данных
     */
    internal fun loadBetsViewModels(bets: List<BetInCoupon>) {
        // Everything tied to the previous list is torn down first: the running load, the id
        // filter, the models and the update streams. This keeps old updates from indexing into the
        // list while it is rebuilt.
        loadBetsDisposable?.dispose()
        eventIds.clear()
        loadedBets.clear()
        updateDataDisposable.clear()
        bets.forEach {
            eventIds.add(it.eventId)
        }

        // All eight sources must succeed; if any fails the error only reaches processError, so
        // showCoupon is not called and the update streams stay stopped until the next bet list.
        disposables += Single.zip(
            menuRepository.loadSports(),
            menuRepository.loadMarkets(),
            menuRepository.loadCountries(),
            profileRepository.getShortProfile(),
            multipliersRepository.loadMultipliers(),
            expressRepository.isExpressBonusEnabled(),
            expressRepository.getExpressBonusLevels(),
            couponRepository.isApplyKoefChangesEnabled()
        ) { sports: Map<Int, SportResponse>,
            markets: Map<Int, MarketResponse>,
            countries: Map<Int, CountryResponse>,
            profile: Optional<Profile>,
            multipliers: ListMultipliersResponse,
            isExpressBonusEnabled: Boolean,
            levels: List<ExpressBonusLevel>,
            isApplyKoefChangesEnabled: Boolean ->
            LoadBetsResult(
                sports,
                markets,
                countries,
                profile,
                multipliers,
                isExpressBonusEnabled,
                levels,
                isApplyKoefChangesEnabled
            )
        }
            .flatMapObservable { result ->
                sports = result.sports
                markets = result.markets
                countries = result.countries
                // The profile may be absent (empty Optional), leaving profile null; line mapping
                // then passes null to the helpers.
                profile = result.profile.data
                multipliers = result.multipliers
                isBonusExpressEnabled = result.isExpressBonusEnabled
                maxExpressBonusPercent = result.levels.maxOfOrNull { it.bonusPercent } ?: 0
                isKoefChangesEnabled = result.isApplyKoefChangesEnabled

                // Bets are emitted sorted by eventType, then each is mapped by loadCouponData; the
                // results can interleave because flatMap merges them as they arrive.
                Observable.fromIterable(bets.sortedBy { it.eventType })
            }
            .subscribeOn(WinSchedulers.io)
            .flatMap { loadCouponData(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    response.betInCoupon?.let { model ->
                        val championshipId = model.event?.championshipId
                        // A multiplier is written only when the mapped event has both a
                        // championship id and an id; findBonus returning null becomes 0.
                        val eventId = model.event?.id
                        if (championshipId != null && eventId != null) {
                            model.multipliers =
                                multipliers?.findBonus(championshipId, eventId) ?: 0
                        }

                        // Results with a null betInCoupon are skipped, so loadedBets can end up
                        // shorter than the input list.
                        loadedBets.add(model)
                    }
                },
                ::processError,
                {
                    // Called only on completion, with the number of models actually loaded.
                    view.showCoupon(loadedBets.size)
                    // Listening starts here, after loadedBets is complete, so incoming updates can
                    // find their bets by index.
                    startListeningNewDataReceived()
                }
            ).also { loadBetsDisposable = it }
    }

    /**
     * Перезагрузка ставок в купоне
     * **/
    fun reloadBetsInCoupon() {
        // The argument true is passed straight through; any resulting bet list reaches this
        // presenter only through listeningLoadedBets.
        betsInCouponPresenter.reloadBets(true)
    }

    /**
     * Подписка на изменения списка ставок
     */
    private fun listeningLoadedBets() {
        // Every emitted list triggers a full rebuild through loadBetsViewModels; errors are only
        // logged and end this subscription.
        disposables += betsInCouponPresenter.listeningLoadedBets()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadBetsViewModels(it.loadedBets)
            }, {
                Timber.e(it)
            })
    }

    /**
     * Загрузка данных о событии по [betInCoupon]
     */
    private fun loadCouponData(betInCoupon: BetInCoupon): Observable<Data> {
        // 5 - спешл
        return if (betInCoupon.eventType.toInt() == 5) {
            // Bets of this type are mapped only from special main data and the sports and
            // countries maps; special must be non-null here or the !! throws and fails the whole
            // load.
            specialRepository.getSpecialMainData()
                .map { data ->
                    CouponHelper.mapBetInCoupon(
                        betInCoupon,
                        betInCoupon.special!!,
                        data.data,
                        sports,
                        countries
                    )
                }
                .toObservable()
        } else {
            // The event and special data are fetched together even when only one is used; the
            // bet's lineType must be a key in markets, or the !! lookup fails the load.
            Single.zip(
                loadEvent(betInCoupon.eventId),
                specialRepository.getSpecialMainData()
            ) { event: Event, data: Optional<SpecialMainData> ->
                event to data
            }
                .map { (event, data) ->
                    val marketResponse = markets[betInCoupon.lineType.toInt()]!!
                    // A bet that carries a special is mapped from special data even though its
                    // event was loaded; only bets without one use the event, market and profile.
                    val special = betInCoupon.special
                    if (special == null) {
                        CouponHelper.mapBetInCoupon(
                            betInCoupon,
                            event,
                            marketResponse,
                            sports,
                            countries,
                            profile
                        )
                    } else {
                        CouponHelper.mapBetInCoupon(betInCoupon, special, data.data, sports, countries)
                    }
                }
                .toObservable()
        }
    }

    private fun loadEvent(eventId: Int): Single<Event> {
        // Both stores are queried and both must succeed. For eventId 42, a live answer whose id is
        // not 42 means the prematch result is returned, whatever its id.
        return Single.zip(
            liveRepository.loadEvent(eventId),
            prematchRepository.loadEvent(eventId)
        ) { eventLive: Event, eventPrematch: Event ->
            // The live store answers with a fake event when it does not hold this id.
            if (eventLive.id == eventId) eventLive else eventPrematch
        }
    }

    /**
     * Запуск прослушивания новых данных с прематчем и лайвом
     */
    private fun startListeningNewDataReceived() {
        // Both streams go into updateDataDisposable, so the next reload or stop cancels them
        // together.
        listeningNewLiveDataReceived()
        listeningNewPrematchDataReceived()
    }

    /**
     * Failures are only logged; no view method is called.
     */
    private fun processError(e: Throwable) {
        Timber.e(e)
    }

    //прослушивание обновлений по общему потоку лайва
    private fun listeningNewLiveDataReceived() {
        // Each update category is filtered down to events in the coupon. Removed event ids are
        // wrapped in EventRemoved so mapUpdatedDataItem can tell them apart from other values by
        // type.
        updateDataDisposable += listeningNewLiveDataReceived.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // The categories are later flattened in a fixed order (new events, removed lines,
                // new lines, removed events, updated events). Items are applied one by one, so a
                // later item sees loadedBets as changed by earlier ones.
                UpdatedData(
                    newEvents = it.newEvents.filter { event ->
                        event.id in eventIds
                    },
                    removedLines = it.removedLines.filter { line ->
                        line.line.eventId in eventIds
                    },
                    newLines = it.linesReceived(null).filter { line ->
                        line.eventId in eventIds
                    },
                    removedEvents = it.removedEvents
                        .filter { eventId -> eventId in eventIds }
                        .map {
                            UpdatedData.EventRemoved(it)
                        },
                    updatedEvents = it.eventsUpdates(null).filter { newEvent ->
                        newEvent.id in eventIds
                    }
                )
            }
            .map { data ->
                data.toList()
                    .mapNotNull { updatedDataItem -> doOnSuccess(mapUpdatedDataItem(updatedDataItem)) }
            }
            .subscribe({
                // An empty result means nothing in the coupon changed, and the view is left alone.
                if (it.isNotEmpty()) {
                    view.processNewData(it)
                }
            }, ::processError)
    }

    private fun listeningNewPrematchDataReceived() {
        // Same pipeline as the live stream, except that prematch updates carry no new events.
        updateDataDisposable += listeningNewPrematchDataReceived.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                UpdatedData(
                    removedLines = it.removedLines.filter { line -> line.line.eventId in eventIds },
                    removedEvents = it.removedEvents
                        .filter { eventId -> eventId in eventIds }
                        .map {
                            UpdatedData.EventRemoved(it)
                        },
                    newLines = it.newLines.filter { line -> line.eventId in eventIds },
                    updatedEvents = it.updatedEvents.filter { newEvent -> newEvent.id in eventIds }
                )
            }
            .map { data ->
                data.toList()
                    .mapNotNull { updatedDataItem -> doOnSuccess(mapUpdatedDataItem(updatedDataItem)) }
            }
            .subscribe({
                if (it.isNotEmpty()) {
                    view.processNewData(it)
                }
            }, ::processError)
    }

    //если не пустой, возвращаем pair индекса ставки и объекта
    private fun mapUpdatedDataItem(data: Any): Pair<Int, Any?> {
        // Returns the index of the affected bet with either the raw update or a rebuilt model; an
        // index of -1 marks an update that matches no loaded bet. Removed lines match by line id,
        // new lines by equality with the bet's line, and the event cases by event id.
        return when (data) {
            is RemovedLine -> findBetIndexByLineId(data.line.id) to data
            is Line -> findBetIndexByLine(data) to data
            is UpdatedData.EventRemoved -> findBetIndexByEventId(data.id) to data
            is EventUpdated -> {
                when (data) {
                    is LiveEventUpdated -> {
                        // Only time, score, live flag and blocked state are taken from the update;
                        // a bet without an event yields a null model, which doOnSuccess then
                        // ignores.
                        val betIndex = findBetIndexByEventId(data.id)
                        val existBet = loadedBets.getOrNull(betIndex)
                        val existEvent = existBet?.event

                        val updatedEvent = if (existBet == null || existEvent == null) {
                            null
                        } else {
                            existEvent.copy(
                                time = data.time,
                                score = data.score,
                                isLive = true
                            ).apply { isBlocked = data.isBlocked }
                        }

                        val updatedBet = existBet?.copy(event = updatedEvent)

                        betIndex to updatedBet
                    }
                    is PrematchEventUpdated -> {
                        // noExpress keeps the stored value when the update does not carry one; a
                        // missing bet or event collapses to -1 here.
                        val betIndex = findBetIndexByEventId(data.id)
                        val existBet = loadedBets.getOrNull(betIndex)
                        val existEvent = existBet?.event

                        val updatedEvent = if (existBet == null || existEvent == null) {
                            null
                        } else {
                            existEvent.copy(
                                startDate = data.date,
                                noExpress = data.noExpress ?: existEvent.noExpress
                            ).apply { isBlocked = data.isBlocked }
                        }

                        if (existBet == null || updatedEvent == null) {
                            -1 to null
                        } else {
                            betIndex to existBet.copy(event = updatedEvent)
                        }
                    }
                    else -> -1 to null
                }
            }
            is Event -> {
                // A full event replaces the bet's event as is; no loaded bet for that id gives -1.
                val betIndex = findBetIndexByEventId(data.id)
                val existBet = loadedBets.getOrNull(betIndex)
                val updatedBet = existBet?.copy(event = data)

                updatedBet?.let {
                    betIndex to it
                } ?: (-1 to null)
            }
            else -> -1 to null
        }
    }

    /**
     * Writes the mapped change into loadedBets and returns what the view needs, or null when
     * nothing applies. Unmatched indices, null models and unknown payload types all produce null.
     */
    private fun doOnSuccess(data: Pair<Int, Any?>): CouponUpdatedData? {
        if (data.first == -1) {
            return null
        }

        return when (val second = data.second) {
            is RemovedLine -> {
                loadedBets.getOrNull(data.first)?.let { existLine ->
                    val newModel = existLine.copy(true).apply {
                        sum = existLine.sum
                    }
                    loadedBets[data.first] = newModel
                    CouponUpdatedData(newModel, listOf(CouponBetCallback.LINE_REMOVED))
                }
            }
            is Line -> {
                // Direct indexing relies on the index having just been found on the main thread,
                // where removeBet and removeBets also change loadedBets.
                val existBet = loadedBets[data.first]
                // Raw coefficient at the bet's outcome position: for koefs [1.5, 3.2, 2.1] and
                // numberOutcome 1 it is 3.2; for numberOutcome 5 it falls back to 1.0.
                val newKoef = second.koefs
                    .getOrNull(existBet.betInCoupon.numberOutcome.toInt())
                    ?: 1.0
                // The displayed coefficient comes from DarlingTeamHelper and depends on the
                // profile, the event and the market type; the raw value is kept separately as
                // originalKoef.
                val newDarlingKoef = DarlingTeamHelper.getDarlingKoefByNumberOutcomeWithProfile(
                    profile,
                    existBet.event,
                    second.koefs,
                    existBet.betInCoupon.numberOutcome.toInt(),
                    second.isDarlingMarketType()
                )

                // prevKoef keeps the previously displayed coefficient, and the line counts as
                // blocked if it is either blocked or disabled.
                val newModel = existBet.copy(
                    prevKoef = existBet.koef,
                    koef = newDarlingKoef,
                    originalKoef = newKoef,
                    line = second,
                    isLineBlocked = second.isBlocked or second.isDisabled
                ).apply {
                    sum = existBet.sum
                }

                // Flags are independent. A changed displayed coefficient adds COEFS_CHANGED and a
                // flipped blocked state adds LINE_STATE_CHANGED. With neither, the new model is
                // still stored and sent with an empty list.
                val callbacks = mutableListOf<CouponBetCallback>()
                if (existBet.koef != newDarlingKoef) {
                    callbacks.add(CouponBetCallback.COEFS_CHANGED)
                }
                if (existBet.isLineBlocked != newModel.isLineBlocked) {
                    callbacks.add(CouponBetCallback.LINE_STATE_CHANGED)
                }

                loadedBets[data.first] = newModel
                CouponUpdatedData(newModel, callbacks)
            }
            is UpdatedData.EventRemoved -> {
                // Like a removed line, the bet is copied with the previous sum, but no callback is
                // attached.
                loadedBets.getOrNull(data.first)?.let { existBet ->
                    val newModel = existBet.copy(true).apply {
                        sum = existBet.sum
                    }
                    loadedBets[data.first] = newModel
                    CouponUpdatedData(newModel, emptyList())
                }
            }
            is BetInCouponViewModel -> {
                // Six event fields are compared; only a changed blocked state adds
                // EVENT_IS_BLOCKED. For example, a new score alone is stored and sent with no
                // callbacks, while no change at all returns null and leaves loadedBets untouched.
                val existBet = loadedBets[data.first]
                val callbacks = if (existBet.event?.isBlocked != second.event?.isBlocked) {
                    listOf(CouponBetCallback.EVENT_IS_BLOCKED)
                } else {
                    emptyList()
                }
                val hasChanges =
                    existBet.event?.noExpress != second.event?.noExpress ||
                            existBet.event?.isLive != second.event?.isLive ||
                            existBet.event?.startDate != second.event?.startDate ||
                            existBet.event?.isBlocked != second.event?.isBlocked ||
                            existBet.event?.time != second.event?.time ||
                            existBet.event?.score != second.event?.score

                if (!hasChanges) {
                    return null
                }

                loadedBets[data.first] = second
                CouponUpdatedData(second, callbacks)
            }
            is SpecialMainData -> {
                // The bet's line is looked up by lineId in the special data and its coefficient
                // read at numberOutcome. A missing line or an out of range outcome returns null
                // and the bet stays as it was.
                loadedBets.getOrNull(data.first)?.let { existBet ->
                    val oldKoef = existBet.koef
                    val newKoef =
                        second.lines?.firstOrNull { it.id == existBet.betInCoupon.lineId }?.koefs?.getOrNull(
                            existBet.betInCoupon.numberOutcome.toInt()
                        )

                    if (newKoef != null) {
                        existBet.copy(prevKoef = oldKoef, koef = newKoef).also {
                            loadedBets[data.first] = it
                        }.let {
                            CouponUpdatedData(it, emptyList())
                        }
                    } else {
                        null
                    }
                }
            }
            else -> null
        }
    }

    /**
     * Поиск индекса ставки в списке ставок по [lineId]
     */
    private fun findBetIndexByLineId(lineId: Int): Int {
        // Removed lines carry only an id, so matching is by lineId.
        return findBetIndexBy { it.betInCoupon.lineId == lineId }
    }

    /**
     * Поиск индекса ставки в списке ставок по [line]
     */
    private fun findBetIndexByLine(line: Line): Int {
        // Matches on equality with the whole line stored in the bet, not on its id.
        return findBetIndexBy { it.betInCoupon.line == line }
    }

    /**
     * Поиск индекса ставки в списке ставок по [eventId]
     */
    private fun findBetIndexByEventId(eventId: Int): Int {
        // If several bets share an event, only the first one found is updated.
        return findBetIndexBy { it.betInCoupon.eventId == eventId }
    }

    /**
     * Поиск индекса ставки в списке ставок по предикату [predicate]
     */
    private fun findBetIndexBy(predicate: (BetInCouponViewModel) -> Boolean) =
        loadedBets.indexOfFirst(predicate)

    /**
     * Подписка на получение даты по спешлу
     */
    private fun listeningSpecialMainData() {
        // Each line in the special data is matched to a bet by line id and paired with the whole
        // data object; lines not in the coupon give -1 and are dropped. The result is sent to the
        // view even when empty, unlike the live and prematch streams.
        disposables += specialRepository.listeningSpecialMainData()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .map { data ->
                data.lines
                    .mapNotNull { line -> doOnSuccess(findBetIndexByLineId(line.id) to data) }
            }
            .subscribe({
                view.processNewData(it)
            }, {
            })
    }

    override fun processAuthStatusChanged(isAuth: Boolean) {
        // The profile is refetched on any auth change. The view is refreshed only when a profile
        // comes back; otherwise profile is just set to null.
        disposables += profileRepository.getShortProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                profile = it.data
                if (profile != null) {
                    view.updatePossibleWinningSum()
                    view.needReloadScreenAfterRelogin()
                }
            }, {
                Timber.e(it)
            })
    }

    /**
     * Применение изменений коэффициентов
     * **/
    fun setApplyKoefChangesEnabled(isEnabled: Boolean) {
        // The local flag and the view change only after the repository call succeeds; on failure
        // both keep their old state.
        disposables += couponRepository.setApplyKoefChangesEnabled(isEnabled)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                isKoefChangesEnabled = isEnabled
                view.onApplyKoefChanges(isEnabled)
            }, {
                Timber.e(it)
            })
    }

    /**
     * eventIds is not changed here, so later updates for these events still pass the filter but
     * find no bet and end as null in doOnSuccess.
     */
    fun removeBets(eventIds: List<Int>) {
        loadedBets.removeIf { it.event?.id in eventIds }
    }

    /**
     * Only the first bet with this event id is removed; a null id matches a bet whose event is
     * null.
     */
    fun removeBet(eventId: Int?) {
        val betIndex = loadedBets.indexOfFirst { it.event?.id == eventId }
        if (betIndex != -1) {
            loadedBets.removeAt(betIndex)
        }
    }

    /**
     * Clearing rather than disposing leaves updateDataDisposable usable, so the streams can be
     * added again after the next load.
     */
    override fun stop() {
        super.stop()
        updateDataDisposable.clear()
    }

    /**
     * Bundles the eight zipped results so they can be assigned to the presenter's fields together
     * before bets are mapped.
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
     * What the view receives per changed bet: the new model plus the reasons it changed, which may
     * be empty.
     */
    class CouponUpdatedData(
        val updatedBet: BetInCouponViewModel,
        val couponBetCallbacks: List<CouponBetCallback>
    )

    enum class CouponBetCallback {
        LINE_REMOVED,
        COEFS_CHANGED,
        LINE_STATE_CHANGED,
        EVENT_IS_BLOCKED
    }

    /**
     * Update items already filtered to coupon events; toList flattens them in the order they are
     * applied to loadedBets.
     */
    class UpdatedData(
        val newEvents: List<Event> = emptyList(),
        val removedLines: List<RemovedLine> = emptyList(),
        val newLines: List<Line> = emptyList(),
        val removedEvents: List<EventRemoved> = emptyList(),
        val updatedEvents: List<EventUpdated> = emptyList()
    ) {
        fun toList(): List<Any> =
            newEvents + removedLines + newLines + removedEvents + updatedEvents

        /**
         * Wraps a removed event id so it is dispatched by type instead of as a bare Int.
         */
        class EventRemoved(val id: Int)
    }

    /**
     * Result of mapping one bet; a null model is skipped when loadedBets is filled.
     */
    class Data(
        val betInCoupon: BetInCouponViewModel?
    )

    /**
     * Within this presenter's subscriptions these methods are called after observeOn(mainThread).
     */
    interface View : DisposablesPresenter.BaseView {
        fun showCoupon(countBets: Int)
        fun processNewData(newData: List<CouponUpdatedData>)
        fun onApplyKoefChanges(isEnabled: Boolean)
        fun needReloadScreenAfterRelogin()
        fun updatePossibleWinningSum()
    }
}
