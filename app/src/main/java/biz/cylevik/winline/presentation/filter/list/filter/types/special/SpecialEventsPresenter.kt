/*
 * Loads a championship screen of special bets and builds its list. Events, special bets and
 * reference data (markets, market book, sports, countries) are loaded and turned into one flat
 * list of mixed items: live outright header and events, special bet events with their lines, and a
 * head-to-head comparison block. The loaded championship and lookup maps sit in nullable fields
 * that the saveBet overloads, toSportEvent and the live stream read or force-unwrap, so they
 * depend on loadStartData having finished. A live data stream keeps the championship and the
 * tracked outright ids current and sends changes to the view. Bets go through
 * BetsInCouponPresenter, whose rxBus reports additions and removals back as selection changes.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.special

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.data.events.live.LineDataHolder
import biz.cylevik.winline.data.events.live.LiveChampionshipDataHolder
import biz.cylevik.winline.data.events.live.LiveEventsDataHolder
import biz.cylevik.winline.data.marketbook.MarketBookRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.special.SpecialRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.domain.toModel
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.custom.SportEventVisibilityData
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.LiveEventUpdated
import biz.cylevik.winline.domain.events.RemovedLine
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.usecases.LoadEventsForChampionship
import biz.cylevik.winline.domain.marketbook.MarketBook
import biz.cylevik.winline.domain.special.SpecialBetEvent
import biz.cylevik.winline.domain.special.SpecialBetLine
import biz.cylevik.winline.domain.special.SpecialBets
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.detailed.ColorHelper
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.detailed.tabs.special.SpecialBetLineViewModel
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.types.special.delegates.ChampionshipLiveOutrightDelegate
import biz.cylevik.winline.presentation.filter.list.filter.types.special.delegates.HeadToHeadHeaderDelegate
import biz.cylevik.winline.presentation.filter.list.filter.types.special.delegates.HeadToHeadKoefDelegate
import biz.cylevik.winline.presentation.filter.list.filter.types.special.delegates.HeadToHeadTitleDelegate
import biz.cylevik.winline.presentation.filter.list.filter.types.special.delegates.SpecialBetEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.types.special.delegates.SpecialBetLineDividerDelegate
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.LinkedList

import org.koin.core.Koin

/**
 * Presenter экрана специальных ставок чемпионата
 */
class SpecialEventsPresenter(
    di: Koin,
    private val sportId: Int,
    private val champId: Int,
    private val loadEventsForChampionship: LoadEventsForChampionship = di.get(),
    private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived = di.get(),
    private val menuRepository: MenuRepository = di.get(),
    private val couponRepository: CouponRepository = di.get(),
    private val marketBookRepository: MarketBookRepository = di.get(),
    private val specialRepository: SpecialRepository = di.get(),
    private val betsInCouponPresenter: BetsInCouponPresenter,
    private val profileRepository: ProfileRepository = di.get(),
    private val uiSettingsRepository: UiSettingsRepository = di.get(),
    private val view: View
) :
    DisposablesPresenter() {

    /**
     * Null until the map step of loadStartData runs. The live handler replaces it with a copy that
     * holds merged new outright events.
     */
    private var champ: Championship? = null
    /**
     * This field and the two below are lookup maps keyed by id, all set together in loadStartData.
     * The saveBet overloads return early while any is null, and toSportEvent force-unwraps them.
     */
    private var countries: Map<Int, CountryResponse>? = null
    private var markets: Map<Int, MarketResponse>? = null
    private var sports: Map<Int, SportResponse>? = null
    /**
     * Starts empty so that code iterating its events before the load sees no items. After loading,
     * its events have sportId and countryId written in place.
     */
    private var specialBets = SpecialBets(emptyList())

    /**
     * Ids of championship events flagged as live outright, including those without lines. Live
     * removals and updates are kept only for these ids; new outright events add ids and removed
     * events drop them. Being a set, adding an id again on reload has no effect.
     */
    private val liveOutrightEventsIds = mutableSetOf<Int>()

    /**
     * Kept apart from disposables so that clearListeningDisposable and stop can drop only the
     * coupon add/remove subscription.
     */
    private val listeningBetsInCouponUpdate = CompositeDisposable()

    /**
     * Order matters: loadStartData fills champ, sports, markets and countries, which the live-data
     * handler force-unwraps; updates arriving before the load finishes are skipped by that
     * handler.
     */
    override fun start() {
        super.start()
        loadStartData()
        startListeningBetsInCouponRemoved()
        startListeningMakeOrdinarBetPanelSuccessEvent()
        listeningNewLiveDataReceived()
    }

    override fun stop() {
        super.stop()
        // This composite is not part of disposables, so it has to be cleared here as well.
        listeningBetsInCouponUpdate.clear()
    }

    private fun startListeningMakeOrdinarBetPanelSuccessEvent() {
        // After a successful bet from the ordinary bet panel, the view drops its previous
        // selection. Errors are swallowed, which ends this subscription.
        disposables += couponRepository.listeningMakeOrdinarBetPanelSuccessEvent()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.removePrevSelection()
            }, {
                //ignore
            })
    }

    /**
     * The pipeline loads the championship, then its special bets if it has any, then zips the four
     * reference loads into the same Data. It stores everything into the fields on the io scheduler
     * and builds the items on the main thread. showContent runs after success or error, so loading
     * never stays visible.
     */
    private fun loadStartData() {
        view.showLoading()

        val params = LoadEventsForChampionship.Params(champId, sportId)

        disposables += loadEventsForChampionship.execute(params)
            .subscribeOn(WinSchedulers.io)
            .flatMap {
                val championship = it.championship
                // Special bets are requested only for a non-null championship flagged
                // hasSpecialBets. Otherwise an empty SpecialBets keeps the chain going. The empty
                // maps and lists in both branches are overwritten by the zip step or by the map
                // step.
                if (championship != null && championship.hasSpecialBets) {
                    specialRepository.loadSpecialBets(champId)
                        .map { specialBets ->
                            Data(
                                championship,
                                specialBets,
                                emptyMap(),
                                emptyList(),
                                emptyMap(),
                                emptyMap(),
                                emptyList()
                            )
                        }
                } else {
                    Single.just(
                        Data(
                            championship,
                            SpecialBets(emptyList()),
                            emptyMap(),
                            emptyList(),
                            emptyMap(),
                            emptyMap(),
                            emptyList()
                        )
                    )
                }
            }
            .flatMap { data ->
                Single.zip(
                    menuRepository.loadMarkets(),
                    marketBookRepository.getLocal(false),
                    menuRepository.loadSports(),
                    menuRepository.loadCountries()
                ) { markets, marketBook, sport, countries ->
                    data.markets = markets
                    // The combiner mutates the var fields of the Data it received and passes that
                    // same instance downstream.
                    data.marketBook = marketBook
                    data.sports = sport
                    data.countries = countries
                    data
                }
            }.map {
                // These fields are assigned on the io scheduler. The live stream filter waits
                // until all four of champ, sports, markets and countries are non-null.
                this.champ = it.champ
                this.sports = it.sports
                this.markets = it.markets
                this.countries = it.countries
                this.specialBets = it.specialBets
                // Every special event gets the screen's sportId and the championship's countryId,
                // or 0 when champ is null. Bets created from these events rely on these values.
                this.specialBets.events.forEach {
                    it.sportId = sportId
                    it.countryId = this.champ?.countryId ?: 0
                }

                // Live outright items are events flagged live outright that have at least one
                // outright line. They are converted with toSportEvent, which is safe here because
                // every field it unwraps was just set, and then sorted. All flagged events are
                // tracked by id, even without lines.
                it.champ?.let { champ ->
                    it.liveOutrightEvents = champ.events
                        .filter { it.outrightData.isLiveOutright && it.outrightData.lines.isNotEmpty() }
                        .map { it.toSportEvent() }
                        .sorted()
                    champ.events.forEach {
                        if (it.outrightData.isLiveOutright) {
                            liveOutrightEventsIds.add(it.id)
                        }
                    }
                }

                it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { view.showContent() }
            .subscribe({ result ->
                val data = uiSettingsRepository.getSpecialData(sportId, champId)
                val imgUrl = data.imgUrl
                val visibilityTextCorner = data.text.orEmpty().isNotEmpty()

                // The header is set up only when the sport exists in the loaded map. With an image
                // URL the view gets image, status bar color and sport color; without one it gets
                // only the sport color.
                this.sports?.get(sportId)?.let { sports ->
                    val color = ColorHelper.getColorByColorType(EventViewModel.getColorType(sportId))
                    view.setupTextColor(data.textColor)
                    if (imgUrl != null) {
                        view.setupHeader(imgUrl, data.stbColor, color)
                    } else {
                        view.setupHeaderColor(color)
                    }
                    view.setupSportTitle(sports.title, data.iconUrl, data.iconColor)
                }

                this.champ?.let { champ ->
                    val titleLabelChamp =
                        if (visibilityTextCorner) {
                            data.text.orEmpty()
                        } else {
                            // Default title is "Country, Champ". If the country is missing or has
                            // an empty name, the prefix is dropped and only the title remains.
                            val idCountry = champ.countryId
                            val countryName = result.countries[idCountry]?.name.orEmpty()
                            val preCountry = if (countryName.isNotEmpty()) {
                                "${countryName}, "
                            } else ""
                            preCountry + champ.title
                        }

                    view.setupChampTitle(titleLabelChamp)

                    // Item order is: live outright header and its events; then, for each special
                    // event, its header, its lines and a divider; then the head-to-head header,
                    // each pair's title and two odds, and a closing divider.
                    val itemsToLoad = LinkedList<Any>()

                    if (result.liveOutrightEvents.isNotEmpty()) {
                        // Header title is "Title | Country". When the country is missing the text
                        // ends with "| " and no name.
                        itemsToLoad.add(
                            ChampionshipLiveOutrightDelegate.Item(
                                champ,
                                "${champ.title} | ${result.countries[champ.countryId]?.name ?: ""}",
                                false, true
                            )
                        )
                        itemsToLoad.addAll(result.liveOutrightEvents)
                    }

                    // Snapshot of the coupon at build time. Later coupon changes reach the view
                    // through the rxBus listener, not through this list.
                    val betsInCoupon = betsInCouponPresenter.loadedBets

                    specialBets.events.forEach { event ->
                        itemsToLoad.add(SpecialBetEventDelegate.Item(event, true))
                        val lines = event.lines.map { line ->
                            val isInCoupon = betsInCoupon.any { it.special?.line?.idLine == line.idLine }
                            val newLine = if (isInCoupon) {
                                line.copy(isInCoupon = true)
                            } else line
                            return@map SpecialBetLineViewModel(newLine, event, champ)
                        }
                        itemsToLoad.addAll(lines)
                        itemsToLoad.add(SpecialBetLineDividerDelegate.Item())
                    }

                    // Only events with at least one line of exactly two odds take part. The first
                    // such line becomes two odds items for outcomes 0 and 1.
                    val headToHeadEvents =
                        champ.events.filter { it.isHeadToHead() && it.lines.any { line -> line.koefs.size == 2 } }

                    if (headToHeadEvents.isNotEmpty()) {
                        // The comparison header starts expanded and uses the fixed label
                        // "Сравнение".
                        itemsToLoad += HeadToHeadHeaderDelegate.Item("Сравнение", isExpanded = true)
                    }

                    headToHeadEvents.forEach {
                        val titleEvent = "${it.firstPlayer} - ${it.secondPlayer}"
                        itemsToLoad += HeadToHeadTitleDelegate.Item(titleEvent)

                        it.lines.firstOrNull { line -> line.koefs.size == 2 }?.let { line ->
                            val isChecked = betsInCoupon.find { coupon -> coupon.lineId == line.id }

                            val itemKoef1 = HeadToHeadKoefDelegate.Item(
                                it,
                                line, 0, isChecked?.numberOutcome?.toInt() == 0
                            )

                            val itemKoef2 = HeadToHeadKoefDelegate.Item(
                                it,
                                line, 1, isChecked?.numberOutcome?.toInt() == 1
                            )

                            itemsToLoad += itemKoef1
                            itemsToLoad += itemKoef2
                        }
                    }

                    // The closing divider is added only when the comparison block has content,
                    // which mirrors the header condition above.
                    if (headToHeadEvents.isNotEmpty()) {
                        itemsToLoad += SpecialBetLineDividerDelegate.Item()
                    }

                    view.showItems(itemsToLoad)
                }
            }, {
                //ignore
            })
    }

    fun collapseSpecialBetEvent(position: Int) {
        // Collapsing needs no data; the position goes straight to the view.
        view.collapseSpecialBetEvent(position)
    }

    fun expandSpecialBetEvent(position: Int) {
        // Does nothing before the championship is loaded. The current coupon is passed so the view
        // can mark the lines it inserts.
        val champ = champ ?: return
        val betsInCoupon = betsInCouponPresenter.loadedBets
        view.expandSpecialBetEvent(position, champ, betsInCoupon)
    }

    fun collapseHeadToHeadHeader(position: Int) {
        view.collapseHeadToHeadHeader(position)
    }

    /**
     * Rebuilds the comparison rows without the header for the view to insert below position.
     * Unlike the initial build, every head-to-head event is included here. An event without a
     * two-odds line gets a title item and no odds items.
     */
    fun expandHeadToHeadHeader(position: Int) {
        val champ = champ ?: return
        val itemsToLoad: MutableList<Any> = mutableListOf()
        val betsInCoupon = betsInCouponPresenter.loadedBets

        val headToHeadEvents =
            champ.events.filter { it.isHeadToHead() }

        headToHeadEvents.forEach {
            val titleEvent = "${it.firstPlayer} - ${it.secondPlayer}"
            itemsToLoad += HeadToHeadTitleDelegate.Item(titleEvent)

            it.lines.firstOrNull { line -> line.koefs.size == 2 }?.let { line ->
                val isChecked = betsInCoupon.find { coupon -> coupon.lineId == line.id }

                val itemKoef1 = HeadToHeadKoefDelegate.Item(
                    it,
                    line, 0, isChecked?.numberOutcome?.toInt() == 0
                )

                val itemKoef2 = HeadToHeadKoefDelegate.Item(
                    it,
                    line, 1, isChecked?.numberOutcome?.toInt() == 1
                )

                itemsToLoad += itemKoef1
                itemsToLoad += itemKoef2
            }
        }

        if (headToHeadEvents.isNotEmpty()) {
            itemsToLoad += SpecialBetLineDividerDelegate.Item()
        }


        view.expandHeadToHeadHeader(position, itemsToLoad)
    }


    /**
     * Returns silently until champ, sports and countries are loaded. Related bets are coupon bets
     * whose special event is among this screen's special events, whose event is a head-to-head
     * event of the championship, or whose champId equals this screen's champId.
     */
    fun saveBet(line: SpecialBetLineViewModel, isNeedAdd: Boolean) {
        val champ = champ ?: return
        val sports = sports ?: return
        val countries = countries ?: return

        val betsInCoupon = betsInCouponPresenter.loadedBets

        val idsSpecialEvents = specialBets.events.map { it.eventId }
        val idsHeadToHeadEvents = champ
            .events
            .filter { it.isHeadToHead() }
            .map { it.id }

        val betsSpecialInCoupon = betsInCoupon.filter {
            idsSpecialEvents.contains(it.special?.event?.eventId)
                    || idsHeadToHeadEvents.contains(it.eventId)
                    || it.champId == champId
        }

        // A full coupon blocks an add only when no related bet is present, because otherwise the
        // related bets are removed first. Example: coupon full with one bet from this championship
        // means no block; that bet is replaced.
        if (betsInCouponPresenter.isExceedMaxBetsCount() && isNeedAdd && betsSpecialInCoupon.isEmpty()) {
            view.maxBetsInCouponExceed()
            return
        }

        // The view is toggled before the coupon changes. The rxBus listener later reports the
        // actual add or removal.
        view.toggleSelectedLineOdd(line, isNeedAdd)

        val event = line.event

        // The sport comes from the screen's sportId and the country from the line's championship.
        // Either lookup throws if absent from the loaded maps.
        val betInCoupon = createBetInCoupon(
            line = line.line,
            event = event,
            champTitle = line.champ.title,
            sport = sports[sportId]!!,
            country = countries[line.champ.countryId]!!
        )
        // The coupon save uses EVENT_DETAILED, while the koefs call at the end of this method uses
        // OUTRIGHT_DETAILED.
        val param = BetsInCouponPresenter.SaveOrRemoveParams(
            betInCoupon,
            BetsInCouponPresenter.NavigationFrom.EVENT_DETAILED,
            isNeedAdd
        )
        val visibilityDataForSportEvent = uiSettingsRepository.getVisibilityDataForSportEvent(sportId, champId)

        // Without related bets the bet is saved and both analytics events are sent. With related
        // bets, those events are removed by event id and the save runs in the removal callback,
        // with no analytics sent. A removal (isNeedAdd false) just saves the param.
        if (isNeedAdd){
            if(betsSpecialInCoupon.isEmpty()){
                betsInCouponPresenter.saveOrRemoveBetWithDelay(param)

                sendKoefAddEvent(betInCoupon, visibilityDataForSportEvent)
                sendMyTrackerOutright(visibilityDataForSportEvent, betInCoupon.lineId)
            } else {
                val idRemovedEvents = betsSpecialInCoupon.map { it.eventId }
                betsInCouponPresenter.removeBets(idRemovedEvents) {
                    betsInCouponPresenter.saveOrRemoveBetWithDelay(param)
                }
            }
        } else {
            betsInCouponPresenter.saveOrRemoveBetWithDelay(param)
        }

        // The limit warning after an add is shown only when isMaxBetsCountNext is true and nothing
        // was replaced.
        if (betsInCouponPresenter.isMaxBetsCountNext() && isNeedAdd && betsSpecialInCoupon.isEmpty()) {
            view.maxBetsInCouponExceed()
        }

        // Tracker filter and koefs are recorded on every path, for adds and removals alike,
        // whatever branch ran above.
        betsInCouponPresenter.saveFilterForMyTracker(betInCoupon.eventId, emptyList(), isNeedAdd)
        betsInCouponPresenter.saveOrRemoveKoefs(
            BetsInCouponPresenter.SaveOrRemoveKoefs(
                betInCoupon.eventId,
                BetsInCouponPresenter.NavigationFrom.OUTRIGHT_DETAILED,
                isNeedAdd
            )
        )
    }

    /**
     * Whether to add is derived from the line's current selection: tapping the selected outcome
     * removes it, and anything else adds. Example: selectedOddPosition 1 and tap 1 means remove;
     * tap 0, or a null selection, means add.
     */
    fun saveBet(line: LineWithMarket, numberOutcome: Int) {
        val champ = champ ?: return
        val sports = sports ?: return
        val countries = countries ?: return

        val selectedOddNumber = line.selectedOddPosition
        val isNeedAdd = selectedOddNumber != numberOutcome
        // Unlike the special-line overload, a full coupon blocks every add here, even when related
        // bets would be replaced.
        if (betsInCouponPresenter.isExceedMaxBetsCount() && isNeedAdd) {
            view.maxBetsInCouponExceed()
            return
        }
        // The event must be in the loaded championship. Otherwise the call ends after the limit
        // check, without touching the view.
        val event = champ.events.firstOrNull { it.id == line.eventId } ?: return

        view.toggleSelectedLineOdd(line.line, numberOutcome, isNeedAdd)

        // The selection is stored on the LineWithMarket itself, so the next tap on the same
        // outcome computes a removal.
        line.selectedOddPosition = if (isNeedAdd) numberOutcome else null

        // The market is looked up by line.type and may be null. The bet's line type comes from
        // line.market.id instead.
        val market = markets?.get(line.type)
        val betInCoupon = createBetInCoupon(
            line = line.line,
            event = event,
            lineType = line.market.id,
            numberOutcome = numberOutcome,
            sport = sports[sportId]!!,
            country = countries[event.countryId]!!,
            market
        )
        val param = BetsInCouponPresenter.SaveOrRemoveParams(
            betInCoupon,
            BetsInCouponPresenter.NavigationFrom.EVENT_DETAILED,
            isNeedAdd
        )
        val visibilityDataForSportEvent = uiSettingsRepository.getVisibilityDataForSportEvent(sportId, champId)

        if (isNeedAdd) {
            // Related bets are computed only for adds, with the same three-way match as the
            // special-line overload.
            val betsInCoupon = betsInCouponPresenter.loadedBets

            val idsSpecialEvents = specialBets.events.map { it.eventId }
            val idsHeadToHeadEvents = champ
                .events
                .filter { it.isHeadToHead() }
                .map { it.id }

            val betsSpecialInCoupon = betsInCoupon.filter {
                idsSpecialEvents.contains(it.special?.event?.eventId)
                        || idsHeadToHeadEvents.contains(it.eventId)
                        || it.champId == champId
            }

            if (betsSpecialInCoupon.isEmpty()){
                betsInCouponPresenter.saveOrRemoveBetWithDelay(param)

                sendKoefAddEvent(betInCoupon, visibilityDataForSportEvent)
                sendMyTrackerOutright(visibilityDataForSportEvent, betInCoupon.lineId)
            } else {
                val idRemovedEvents = betsSpecialInCoupon.map { it.eventId }
                betsInCouponPresenter.removeBets(idRemovedEvents) {
                    betsInCouponPresenter.saveOrRemoveBetWithDelay(param)
                }
            }
        } else {
            betsInCouponPresenter.saveOrRemoveBetWithDelay(param)
        }

        // Shown after any add that reaches the next-limit condition, including adds that replaced
        // related bets.
        if (betsInCouponPresenter.isMaxBetsCountNext() && isNeedAdd) {
            view.maxBetsInCouponExceed()
        }

        betsInCouponPresenter.saveFilterForMyTracker(betInCoupon.eventId, emptyList(), isNeedAdd)
        betsInCouponPresenter.saveOrRemoveKoefs(
            BetsInCouponPresenter.SaveOrRemoveKoefs(
                betInCoupon.eventId,
                BetsInCouponPresenter.NavigationFrom.OUTRIGHT_DETAILED,
                isNeedAdd
            )
        )
    }

    private fun sendMyTrackerOutright(
        visibilityDataForSportEvent: SportEventVisibilityData,
        lineId: Int
    ) {
        // Tracker payload has the source screen, the visibility ids joined by commas (for example
        // [3, 7] becomes "3,7"), and the line id. It is sent as ODD_ON_OB.
        val myTrackerData = mutableMapOf<String, String>()
        val visibilityData = visibilityDataForSportEvent.listId.joinToString(",")

        myTrackerData["Odd source ob"] = BetsInCouponPresenter.NavigationFrom.EVENT_DETAILED.screen
        myTrackerData["Pattern"] = visibilityData
        myTrackerData["Line ID"] = "$lineId"

        AnalyticsUtils.sendGlobalMyTrackerEvent("ODD_ON_OB", myTrackerData)
    }

    private fun sendKoefAddEvent(
        betInCoupon: BetInCoupon,
        visibilityDataForSportEvent: SportEventVisibilityData,
    ) {
        // Only bets built from a special line whose event belongs to the loaded championship are
        // reported; the profile is fetched for the favourite team and VIP level, and a failure
        // drops the event silently.
        betInCoupon.special ?: return
        val event = champ?.events?.firstOrNull { it.id == betInCoupon.eventId } ?: return
        disposables += profileRepository.getShortProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ profile ->
                AnalyticsUtils.sendKoefAddEvent(
                    event,
                    profile,
                    betInCoupon,
                    BetsInCouponPresenter.NavigationFrom.OUTRIGHT_DETAILED
                )
            },
                {
                    // игнорирую
                })
    }

    /**
     * The caller decides whether this is an add. Related bets here also include the championship's
     * live outright events, but not a champId match. No analytics are sent on this path.
     */
    fun saveBet(line: Line, event: Event, numberOutcome: Int, isNeedAdd: Boolean) {
        val champ = champ ?: return
        val sports = sports ?: return
        val countries = countries ?: return

        // A full coupon blocks every add here, as in the LineWithMarket overload.
        if (betsInCouponPresenter.isExceedMaxBetsCount() && isNeedAdd) {
            view.maxBetsInCouponExceed()
            return
        }

        view.toggleSelectedLineOdd(line, numberOutcome, isNeedAdd)

        // The event comes from the caller, so its countryId picks the country, and a missing
        // country throws.
        val market = markets?.get(line.type)
        val betInCoupon = createBetInCoupon(
            line = line,
            event = event,
            lineType = line.type,
            numberOutcome = numberOutcome,
            sport = sports[sportId]!!,
            country = countries[event.countryId]!!,
            market
        )
        val param = BetsInCouponPresenter.SaveOrRemoveParams(
            betInCoupon,
            BetsInCouponPresenter.NavigationFrom.EVENT_DETAILED,
            isNeedAdd
        )

        if (isNeedAdd) {
            val betsInCoupon = betsInCouponPresenter.loadedBets
            val idsSpecialEvents = specialBets.events.map { it.eventId }
            val idsHeadToHeadEvents = champ
                .events
                .filter { it.isHeadToHead() }
                .map { it.id }
            // Live outright ids are taken from the current champ, which the live handler may have
            // extended with new events.
            val idsOutrightsEvent = champ.
                events.filter { it.outrightData.isLiveOutright }
                .map { it.id }

            val betsSpecialInCoupon = betsInCoupon.filter {
                idsSpecialEvents.contains(it.special?.event?.eventId)
                        || idsHeadToHeadEvents.contains(it.eventId)
                        || idsOutrightsEvent.contains(it.eventId)
            }
            if (betsSpecialInCoupon.isEmpty()){
                betsInCouponPresenter.saveOrRemoveBetWithDelay(param)
            } else {
                val idRemovedEvents = betsSpecialInCoupon.map { it.eventId }
                betsInCouponPresenter.removeBets(idRemovedEvents) {
                    betsInCouponPresenter.saveOrRemoveBetWithDelay(param)
                }
            }
        } else {
            betsInCouponPresenter.saveOrRemoveBetWithDelay(param)
        }

        if (betsInCouponPresenter.isMaxBetsCountNext() && isNeedAdd) {
            view.maxBetsInCouponExceed()
        }
    }

    /**
     * Builds a coupon bet from a special line and event, with championship title, sport and
     * country. BetInCoupon.create does the work.
     */
    private fun createBetInCoupon(
        line: SpecialBetLine,
        event: SpecialBetEvent,
        champTitle: String,
        sport: SportResponse,
        country: CountryResponse
    ): BetInCoupon {
        return BetInCoupon.create(
            line,
            event,
            champTitle,
            sport,
            country
        )
    }

    /**
     * Builds a coupon bet for a regular line. lineType is narrowed to Short and numberOutcome to
     * Byte; values outside those ranges wrap. The fixed false and null arguments are passed
     * unchanged on every call.
     */
    private fun createBetInCoupon(
        line: Line,
        event: Event,
        lineType: Int,
        numberOutcome: Int,
        sport: SportResponse,
        country: CountryResponse,
        marketResponse: MarketResponse?
    ): BetInCoupon {
        return BetInCoupon.create(
            line,
            event,
            lineType.toShort(),
            numberOutcome.toByte(),
            sport,
            country,
            false,
            null,
            marketResponse
        )
    }

    fun startListeningBetsInCouponRemoved() {
        // Clearing first means repeated calls, from start or from outside, leave a single
        // subscription. Other Result subtypes fall through the when without effect.
        listeningBetsInCouponUpdate.clear()
        listeningBetsInCouponUpdate += betsInCouponPresenter.rxBus.observeEvents(BetsInCouponPresenter.Result::class.java)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                when (it) {
                    is BetsInCouponPresenter.Result.HasBeenRemoved -> {
                        view.selectedLineOddChanged(it.bet, false)
                    }
                    is BetsInCouponPresenter.Result.HasBeenAdded -> {
                        view.selectedLineOddChanged(it.bet, true)
                    }
                }
            }, {
                //ignore
            })
    }

    /**
     * Stops coupon updates only. Other subscriptions keep running until
     * startListeningBetsInCouponRemoved subscribes again.
     */
    fun clearListeningDisposable() {
        listeningBetsInCouponUpdate.clear()
    }

    private fun listeningNewLiveDataReceived() {
        // Packets are dropped until loadStartData has set all four fields, so the force-unwraps
        // below and in toSportEvent have data.
        disposables += listeningNewLiveDataReceived.execute()
            .subscribeOn(WinSchedulers.io)
            .filter { champ != null && sports != null && markets != null && countries != null }
            .map { data ->
                val championship = data.championships.find { it.id == champId }

                // New events count only when they belong to this championship and have outright
                // lines. They are merged into a set of the current events, so an equal event is
                // not added twice, and champ is replaced with a copy.
                val newOutrightEvents = data.newEvents.filter { it.championshipId == champId }
                    .filter { it.outrightData.lines.isNotEmpty() }

                if (newOutrightEvents.isNotEmpty()) {
                    val currentChampEvents = this.champ?.events?.toMutableSet() ?: mutableSetOf()
                    currentChampEvents.addAll(newOutrightEvents)
                    this.champ = this.champ?.copy(events = currentChampEvents)
                }

                val newSportEvents = newOutrightEvents.map { event ->
                    return@map event.toSportEvent()
                }

                if (newSportEvents.isNotEmpty()) {
                    liveOutrightEventsIds += newSportEvents.map { it.id }
                }

                // Removals and updates are kept only for tracked live outright ids. Removed event
                // ids are filtered first and then dropped from the tracked set.
                val removedLines = data.removedLines.filter { liveOutrightEventsIds.contains(it.line.eventId) }
                val updatedEvents = data.updatedEvents
                    ?.data(sportId)
                    ?.filter { liveOutrightEventsIds.contains(it.id) }

                val removedEvents = data.removedEvents.filter { liveOutrightEventsIds.contains(it) }
                liveOutrightEventsIds.removeAll(removedEvents)

                // New lines are taken for this sport when flagged live outright, without checking
                // the championship. A line whose type is missing from markets throws here, and the
                // ignoring error handler then ends the stream.
                val newLines = data.newLines?.lines(sportId)
                    ?.filter { it.isLiveOutright }
                    ?.map { line ->
                        val market = markets!![line.type]!!
                        val marketModel = market.toModel(
                            sports!![sportId], line.param, "", ""
                        )
                        LineWithMarket.create(
                            line,
                            marketModel,
                            sportId
                        )
                    }

                LiveOutrightUpdate(
                    championship = championship,
                    newEvents = newSportEvents,
                    removedLines = removedLines,
                    removedEventsIds = removedEvents,
                    updatedEvents = updatedEvents,
                    newLines = newLines
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The championship here comes from the packet, not from this.champ, and refreshes
                // the live outright header. Its country is force-unwrapped.
                val champ = it.championship

                if (champ != null) {
                    val countryResponse = countries!![champ.countryId]!!

                    val champItem = ChampionshipLiveOutrightDelegate.Item(
                        champ,
                        getTitleForChamp(champ, countryResponse),
                        false,
                        true
                    )

                    view.updateChampionship(champItem)
                }

                // Each kind of change is passed to the view only when non-empty, so an update with
                // no relevant content triggers no view calls.
                if (it.removedLines.isNotEmpty()) {
                    view.removeLines(it.removedLines)
                }

                if (it.removedEventsIds.isNotEmpty()) {
                    view.removeEvents(it.removedEventsIds)
                }

                if (it.newEvents.isNotEmpty()) {
                    view.updateEvents(it.newEvents)
                }

                if (it.newLines != null && it.newLines?.isNotEmpty() == true) {
                    view.updateLines(it.newLines!!)

                }

                if (it.updatedEvents != null && it.updatedEvents?.isNotEmpty() == true) {
                    view.updateEventsState(it.updatedEvents!!)
                }
            }, {
                //ignore
            })
    }

    /**
     * Reads the presenter's fields with force-unwraps, so it throws if called before loading or
     * for ids missing from the maps. The sport is looked up by the event's own sportId.
     */
    private fun Event.toSportEvent(): SportEvent {
        val sport = this@SpecialEventsPresenter.sports!![this.sportId]!!
        val country = this@SpecialEventsPresenter.countries!![countryId]!!
        val markets = this@SpecialEventsPresenter.markets!!
        val champ = this@SpecialEventsPresenter.champ!!
        val champTitle = champ.title
        return SportEvent.create(
            this, sport, country, markets, null,
            false, false, false, false, champTitle, champ.sort, null, null, null,
            extendedData = extendedData,
            channelTitle = Event.parseChannelIds(channelIds)
        ).apply {
            // Each outright line is pre-selected from the current coupon, so an event that
            // reappears shows the outcome already bet on.
            outrightData.lines.forEach {
                it.selectedOddPosition = findSelectedOddPosition(it.line)
            }
        }
    }

    /**
     * Outcome of the first coupon bet on the same line id, as Int, or null when no bet matches.
     */
    private fun findSelectedOddPosition(line: Line): Int? {
        return betsInCouponPresenter
            .loadedBets
            .find {
                it.line?.id == line.id
            }
            ?.numberOutcome
            ?.toInt()
    }

    /**
     * Example: title "Cup" and country "Country" give "Cup | Country".
     */
    private fun getTitleForChamp(champ: Championship, country: CountryResponse): String {
        val titleChamp = champ.title
        val countryName = country.name
        return "$titleChamp | $countryName"
    }

    /**
     * Builds the event from the in-memory live holders on the io scheduler. It uses the event's
     * lines from LineDataHolder and its championship from LiveChampionshipDataHolder. An unknown
     * event id gives an empty list and no view call, and a toSportEvent failure is swallowed.
     */
    fun addEvent(line: LineWithMarket) {
        disposables += Single.fromCallable {
            val result = LinkedList<SportEvent>()
            val liveEvent = LiveEventsDataHolder.getEvent(line.eventId)
            if (liveEvent != null) {
                val lines = LineDataHolder.listByEventId(liveEvent.id).map { it.toModel() }
                val items = liveEvent.toModel(lines, LiveChampionshipDataHolder.get(liveEvent.championshipId))
                result.add(items.toSportEvent())
            }
            result
        }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isNotEmpty()) {
                    view.updateEvents(it)
                }
            }, {
                //ignore
            })
    }

    /**
     * A login or logout reloads all data and subscriptions, since coupon and profile state may
     * differ.
     */
    override fun processAuthStatusChanged(isAuth: Boolean) {
        //reload
        reloadScreen()
    }

    private fun reloadScreen() {
        // stop runs first so the coupon listener is cleared before start subscribes again, and the
        // loading chain reruns from scratch.
        stop()
        start()
    }

    /**
     * Carries results along the loadStartData chain. The var fields are filled by later steps on
     * the same instance.
     */
    class Data(
        val champ: Championship?,
        val specialBets: SpecialBets,
        var markets: Map<Int, MarketResponse>,
        var marketBook: List<MarketBook>,
        var sports: Map<Int, SportResponse>,
        var countries: Map<Int, CountryResponse>,
        var liveOutrightEvents: List<SportEvent>
    )

    /**
     * Screen contract. Every view call in the rx chains here is made after observeOn on the
     * Android main thread.
     */
    interface View : DisposablesPresenter.BaseView {
        fun setupHeaderColor(color: Int)
        fun setupTextColor(colorText: String?)
        fun setupHeader(backgroundUrl: String, statusBarColor: String?, sportColor: Int)
        fun setupSportTitle(sportTile: String?, iconUrl: String?, color: String?)
        fun setupChampTitle(champTitle: String)
        fun showItems(items: List<Any>)
        fun showLoading()
        fun showContent()
        fun maxBetsInCouponExceed()
        fun selectedLineOddChanged(betInCoupon: BetInCoupon, isInCoupon: Boolean)
        fun removePrevSelection()
        fun collapseSpecialBetEvent(position: Int)
        fun expandSpecialBetEvent(
            position: Int,
            champ: Championship,
            betsInCoupon: List<BetInCoupon>
        )

        fun collapseHeadToHeadHeader(position: Int)
        fun expandHeadToHeadHeader(position: Int, items: List<Any>)
        fun updateChampionship(champItem: ChampionshipLiveOutrightDelegate.Item)
        fun updateEvents(events: List<SportEvent>)
        fun removeLines(removedLines: List<RemovedLine>)
        fun removeEvents(eventsIds: List<Int>)
        fun updateEventsState(eventsUpdate: List<LiveEventUpdated>)
        fun updateLines(lines: List<LineWithMarket>)
        fun toggleSelectedLineOdd(line: Line, numberOutcome: Int, isInCoupon: Boolean)
        fun toggleSelectedLineOdd(line: SpecialBetLineViewModel, isInCoupon: Boolean)
    }

    /**
     * Changes from one live packet, built on the io scheduler and applied on the main thread.
     * Nullable lists mean the packet had no data for this sport.
     */
    private class LiveOutrightUpdate(
        val championship: Championship?,
        val newEvents: List<SportEvent>,
        val removedLines: List<RemovedLine>,
        val removedEventsIds: List<Int>,
        val updatedEvents: List<LiveEventUpdated>?,
        val newLines: List<LineWithMarket>?
    )

    /**
     * Holds the loaded reference maps and market book together with the championship and its
     * special bets.
     */
    class Result(
        val markets: Map<Int, MarketResponse>,
        val marketBook: List<MarketBook>,
        val sports: Map<Int, SportResponse>,
        val champ: Championship?,
        val specialBets: SpecialBets
    )

}
