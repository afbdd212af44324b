/*
 * Builds a generated "express of the day" bet and lets the user place it, copy it into the coupon,
 * swap single legs or change how many legs it has. Start data arrive in one zipped Single: bonus
 * levels, day-express settings, markets, sports, countries, profile and the odds-change flag.
 * loadEvents then filters current prematch and live events, picks one line per event from the
 * settings tables, scores the events by tune points and a random factor, and shows the top N.
 * eventLineIds records which event and line pairs are on screen, so the live and prematch update
 * streams are narrowed to those pairs. Bet limits are cached in betLimits and reset to null
 * whenever the legs change, so MAX and error handling fetch or rebuild them when they are next
 * needed.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express.today

import android.os.Handler
import android.os.Looper

import androidx.collection.ArrayMap

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.data.express.ExpressRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.network.responses.LoadMaxBetSumException
import biz.cylevik.winline.data.network.responses.coupon.BetLimit
import biz.cylevik.winline.data.network.responses.coupon.BetLimits
import biz.cylevik.winline.data.network.responses.coupon.MakeBetResult
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.coupon.models.BetType
import biz.cylevik.winline.domain.coupon.models.MoveBetToLiveParams
import biz.cylevik.winline.domain.coupon.usecases.LoadMaxBetSums
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.LiveEventUpdated
import biz.cylevik.winline.domain.events.PrematchEventUpdated
import biz.cylevik.winline.domain.events.RemovedLine
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.reload.CheckIsReloadBonusAvailable
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.coupon.RepeatCouponHelper
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.coupon.coupon.pages.FakeBottomDelegate
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.ExpressBonusLevel
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.TotalKoefAnimation
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.today.delegates.ExpressOfDayBetDelegate
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.today.delegates.ExpressOfDayEventsCountDelegate
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.today.models.ExpressOfDayData
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.today.models.Table
import biz.cylevik.winline.presentation.mainscreen.MakeBetSuccessController
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.Consts
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BetAnalyticsHelper

import com.google.gson.Gson

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer

import java.math.BigDecimal
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.LinkedList

import kotlin.math.abs
import kotlin.random.Random

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject
import org.koin.core.Koin

/**
 * Each repository and use case defaults to a Koin lookup, so tests can pass their own instances.
 * betsInCouponPresenter and view have no default and must always be supplied.
 */
class ExpressOfDayPresenter(
    di: Koin,
    private val listeningNewPrematchDataReceived: ListeningNewPrematchDataReceived = di.get(),
    private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived = di.get(),
    private val getExtendedProfile: GetExtendedProfile = di.get(),
    private val loadMaxBetSums: LoadMaxBetSums = di.get(),
    private val menuRepository: MenuRepository = di.get(),
    private val couponRepository: CouponRepository = di.get(),
    private val expressRepository: ExpressRepository = di.get(),
    private val liveRepository: LiveRepository = di.get(),
    private val prematchRepository: PrematchRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val checkIsReloadBonusAvailable: CheckIsReloadBonusAvailable = di.get(),
    private val betsInCouponPresenter: BetsInCouponPresenter,
    private val view: ExpressOfDayPresenter.View,
) : DisposablesPresenter(view) {

    companion object {
        /**
         * Used by setLastSuccessBetSum when the stored last successful sum is 0 or negative, for
         * example after clearSaveBetSum has stored 0.
         */
        private const val DEFAULT_SUM = 300
    }

    /**
     * Used by clearBetsInCouponAndAddBets to defer saveBets to a later main-looper message, so it
     * runs after clearCoupon has returned.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Builds a Completable-style check of the legs, the sum and the limits. tryToMakeBet maps its
     * typed Error subclasses to the matching view dialogs.
     */
    private val betValidator = ExpressOfDayMakeBetValidator(di)

    /**
     * Null means the limits are unknown. loadMaxBetSum fills this from the server, and
     * processMakeBetError rebuilds it from a rejected bet. loadEvents, replaceBet and
     * moveBetInCouponToLive set it back to null because the cached limits belong to the previous
     * set of lines.
     */
    private var betLimits: BetLimits? = null

    /**
     * A null profile is treated as logged out. calculatePossibleWinSum then returns 0, and
     * loadMaxBetSum shows the not-authorised error. processAuthStatusChanged refreshes this value.
     */
    var profile: Profile? = null

    /**
     * Refilled on each loadStartData success. updateEventsCount shows only the levels whose
     * bonusPercent is above 0 as selectable sizes.
     */
    val expressBonusLevels = arrayListOf<ExpressBonusLevel>()
    /**
     * The selected level, chosen in updateEventsCount. Its eventsCount.first is the number of legs
     * requested from loadEvents, and its bonusPercent feeds the win sum, the analytics and the
     * success state.
     */
    var curLevel: ExpressBonusLevel? = null

    /**
     * These three maps are assigned only in the loadStartData success branch. loadEvents and
     * replaceBet read them, so calling either before start data has loaded throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sports: Map<Int, SportResponse>
    private lateinit var markets: Map<Int, MarketResponse>
    private lateinit var countries: Map<Int, CountryResponse>

    /**
     * Force-unwrapped in loadEvents and replaceBet, so both depend on loadStartData having
     * succeeded first.
     */
    private var expressOfDayData: ExpressOfDayData? = null
    /**
     * Set to the highest bonusPercent among the loaded levels, or 0 when the level list is empty.
     */
    var maxBonusPercent = 1

    /**
     * Надо, для того чтобы отслеживать изменения в live и не только данных для ставок
     */
    private val eventLineIds = ArrayMap<Int, Int>()
    /**
     * The product of the shown legs' odds. Its start value of 1.0 tells processTotalKoefAnimation
     * to skip the animation on the first display.
     */
    private var totalKoef = 1.0

    /**
     * Loaded from the express repository and shown by setMinKoef. It is passed to the validator
     * and to CouponHelper.getBetHistory.
     */
    var expressBonusMinKoef: Double = 1.0
        private set
    /**
     * Mirrors the stored odds-change preference. It is updated by loadStartData, by
     * setApplyKoefChangesEnabled after a successful save, and by the listeningKoefChangesEnabled
     * stream.
     */
    var isApplyChangesEnabled: Boolean = false
        private set

    /**
     * True while the input sum is pinned to the computed maximum. While it is on, the sum is not
     * saved as the last successful sum, and changing the leg set clears the input through
     * maxStateOffIfNeed or clearSum.
     */
    var isMaxOn: Boolean = false
        private set

    /**
     * Guards against a second MAX request while one is in flight. It is reset in doAfterTerminate,
     * so it clears on both success and error.
     */
    private var isMaxLoading: Boolean = false

    /**
     * Starts the one-shot loads and the long-lived listeners together. Only loadStartData leads to
     * loadEvents, and the update listeners match against eventLineIds, which stays empty until the
     * first event list is shown.
     */
    override fun start() {
        super.start()
        loadStartData()
        loadBalance()
        listeningNewPrematchDataReceived()
        listeningNewLiveDataReceived()

        listeningMakeBetLoadingEvent()
        listeningKoefChangesEnabled()

        // Pre-fills the sum input, either with the stored last successful sum or with DEFAULT_SUM.
        setLastSuccessBetSum()
    }

    /**
     * Hides the bet panel while loading so a bet cannot be placed before the lateinit maps and
     * expressOfDayData exist. All eight sources must succeed, because a single failure fails the
     * whole zip and goes straight to showError.
     */
    private fun loadStartData() {
        view.showLoading()
        view.setBetPanelVisibility(false)
        disposables.plusAssign(
            Single.zip(
                expressRepository.getExpressBonusLevels(),
                expressRepository.getExpressOfDayData(),
                expressRepository.getExpressBonusMinKoef(),
                menuRepository.loadMarkets(),
                menuRepository.loadSports(),
                menuRepository.loadCountries(),
                profileRepository.getShortProfile(),
                couponRepository.isApplyKoefChangesEnabled(),
                { levels, adultExpressData, adultExpressMinKoef, markets,
                  sports, countries, profile, isApplyKoefChangesEnabled ->
                    Data(
                        levels,
                        adultExpressData,
                        adultExpressMinKoef,
                        markets,
                        sports,
                        countries,
                        profile.data,
                        isApplyKoefChangesEnabled
                    )
                }
            )
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The level list is cleared before adding, so a repeated load replaces the old
                    // levels rather than appending to them.
                    expressBonusLevels.clear()
                    expressBonusLevels.addAll(it.levels)
                    // Example: levels with bonus percents 0, 5 and 15 give maxBonusPercent 15, and
                    // an empty list gives 0.
                    maxBonusPercent = it.levels.maxOfOrNull { it.bonusPercent } ?: 0

                    expressOfDayData = it.expressOfDayData

                    expressBonusMinKoef = it.expressBonusMinKoef

                    markets = it.markets
                    sports = it.sports
                    countries = it.countries

                    profile = it.profile

                    isApplyChangesEnabled = it.isApplyChangesEnabled

                    // Must run before updateEventsCount, which sets curLevel that loadEvents
                    // relies on.
                    view.setMinKoef(expressBonusMinKoef)
                    // Passing null selects the level whose first events count equals the server's
                    // expressOfDayEventsCount and lists every level, because no sorted count
                    // exists yet.
                    updateEventsCount(null)

                    // If no level matched, curLevel stays null and 0 legs are requested.
                    // sortedData.subList(0, 0) then yields an empty list, so the empty state is
                    // shown.
                    loadEvents(curLevel?.eventsCount?.first ?: 0, false)
                }, {
                    Timber.e(it)
                    // Uses an empty string when the throwable has no message.
                    view.showError(it.message ?: "")
                })
        )
    }

    /**
     * Rebuilds the whole express with eventsCount legs. The heavy filtering, line selection and
     * scoring run in map on the io scheduler, and only the view updates run on the main thread.
     * isShuffled only suppresses the total-odds up/down animation.
     */
    fun loadEvents(eventsCount: Int, isShuffled: Boolean) {
        disposables.plusAssign(
            loadEvents()
                .subscribeOn(WinSchedulers.io)
                .map { list ->
                    val eventsData = findEventsAndLines(list, expressOfDayData!!)

                    // Scoring adds a random factor, so two calls with the same data can pick
                    // different top events. That is what makes a reroll produce a new set.
                    val sortedData = sortEventsByPoints(eventsData, expressOfDayData!!)

                    // Written on the io thread and read in doAfterTerminate on the main thread,
                    // where updateEventsCount uses it to hide sizes that are larger than the
                    // available events.
                    sortedEventsCount = sortedData.size

                    // Отрезаем ивенты больше чем надо
                    if (sortedEventsCount < eventsCount) {
                        // Example: with 4 eligible events and a request for 5, an empty list is
                        // returned and the empty state is shown, rather than a shorter express.
                        return@map emptyList<EventData>()
                    } else {
                        // Takes the top eventsCount by points, then reorders them by sport,
                        // country and event id for display. The points decide which events are
                        // shown, and this sort decides their order.
                        sortedData.subList(0, eventsCount).sortedWith(
                            compareBy<EventData>(
                                { it.event.sportId },
                                { it.event.countryId },
                                { it.event.id }
                            )
                        )
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    // doAfterTerminate runs after both success and error, so the loading state
                    // always ends and the size chips are refreshed.
                    view.showContent()
                    updateEventsCount(sortedEventsCount)
                }
                .subscribe({ sortedData ->
                    eventLineIds.clear()
                    // The size chips in updateEventsCount will already hide levels larger than
                    // sortedEventsCount, so this branch mostly covers a request that exceeded the
                    // available events.
                    if (sortedData.isEmpty()) {
                        view.showItems(emptyList())

                        view.setBetPanelVisibility(false)
                        view.showEmptyState()

                        // Clears the limits so a later MAX request cannot use limits from lines
                        // that are no longer shown.
                        betLimits = null

                        return@subscribe
                    }
                    val items = mutableListOf<Any>()

                    (0 until sortedData.size).forEach { idx ->
                        val item = sortedData.getOrNull(idx) ?: return@forEach

                        // Builds the coupon model for the event's chosen line. It throws if the
                        // sport, country or market is missing from the loaded maps, which fails
                        // the subscription and leaves the previous items on screen.
                        val bet = mapEventLiveData(item, sports, countries, markets)

                        // Records the shown event and line ids so the live and prematch listeners
                        // can filter their updates down to these legs.
                        eventLineIds[item.event.id] = item.line.id

                        if (bet != null) {
                            items.add(ExpressOfDayBetDelegate.Item(bet, item.originalPoints))
                        }
                    }

                    // A 32dp spacer item so the last leg is not hidden under the bet panel.
                    items.add(
                        FakeBottomDelegate.Item(
                            DimensionUtils.getDp(32f)
                        )
                    )
                    view.showItems(items)

                    // Must run after showItems, because updateTotalKoef reads the legs back
                    // through view.getBets().
                    updateTotalKoef(isShuffled)
                    // Recomputed from the new totalKoef and the current input sum.
                    updatePossibleWinSum()

                    betLimits = null

                    view.updateTachometerPercent()

                    view.setBetPanelVisibility(true)
                    view.processConfirmState(false)

                    // A max sum computed for the previous legs no longer applies, so the input is
                    // cleared while isMaxOn stays set.
                    if (isMaxOn) view.clearSum()
                }, {
                    Timber.e(it)
                })
        )

        // Sent on every call, including calls that end in the empty state or an error.
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            "DayExpress random",
            mapOf("Exp level" to curLevel?.level.toString())
        )
    }

    /**
     * The number of events that passed filtering and scoring in the latest load. replaceBet
     * updates it as well.
     */
    private var sortedEventsCount = 0

    /**
     * Rebuilds the size chips from the levels with a positive bonus. A null sortedEventsCount
     * means the first setup: it selects the server default and shows every level. A number means
     * later refreshes: the selection is kept and levels needing more events than are available are
     * hidden. It also drops MAX mode.
     */
    private fun updateEventsCount(sortedEventsCount: Int?) {
        val items = mutableListOf<ExpressOfDayEventsCountDelegate.Item>()

        val curEventsCount = expressOfDayData?.expressOfDayEventsCount ?: 0

        expressBonusLevels.filter { it.bonusPercent > 0 }.forEach {
            // Only the null call can change curLevel. Afterwards a level is marked selected when
            // its first events count equals curLevel's.
            val isSelected = if (it.eventsCount.first == curEventsCount && sortedEventsCount == null) {
                curLevel = it
                true
            } else {
                it.eventsCount.first == curLevel?.eventsCount?.first
            }

            val item =  ExpressOfDayEventsCountDelegate.Item(it, isSelected)

            // Example: with 6 available events, levels needing 5 or 6 legs are listed and a level
            // needing 8 is hidden.
            if (sortedEventsCount == null || sortedEventsCount >= item.data.eventsCount.first) {
                items.add(item)
            }
        }

        // Any change to the size chips turns MAX off and clears the pinned sum.
        maxStateOffIfNeed()

        view.setupEventsCount(items)
        view.setupTachometer()
    }

    /**
     * Returns one EventData per eligible event, with the line taken from table1 when the event's
     * sport is listed there and from table2 otherwise. Events with no qualifying line are dropped.
     * The points start at 0.0, so each load builds fresh scores.
     */
    private fun findEventsAndLines(
        allEvents: List<Event>,
        expressOfDayData: ExpressOfDayData
    ): LinkedList<EventData> {
        val list = LinkedList<EventData>()

        // The time window is measured against the device clock.
        val now = LocalDateTime.now()

        // Live events, or events whose start is 5 minutes to timerBorder hours away from now
        allEvents
            .filter {
                // startDate is parsed as a local date-time, so it is compared with
                // LocalDateTime.now() without any time zone handling.
                val dateTime = DateTimeController.parseLocal(it.startDate)

                // Because the difference is absolute, a start 90 minutes ago counts the same as a
                // start 90 minutes ahead. Example: with timerBorder 4, any non-live event whose
                // start is between 5 and 240 minutes from now in either direction passes, and live
                // events always pass.
                val diff = abs(ChronoUnit.MINUTES.between(dateTime, now))

                (diff >= 5 && diff <= expressOfDayData.timerBorder * 60) || it.isLive
            }
            .forEach { event ->
                val eventLineData = if (expressOfDayData.table1.sportIds.contains(event.sportId)) {
                    // Membership in table1.sportIds is the only thing that decides which table is
                    // used. Every other sport falls through to table2.
                    findLine(event, expressOfDayData.table1, expressOfDayData)
                        ?.let { line ->
                            EventData(
                                event,
                                line,
                                0.0,
                                0.0
                            )
                        }
                } else {
                    // table2 applies to every sport not listed in table1.sportIds.
                    findLine(event, expressOfDayData.table2, expressOfDayData)
                        ?.let { line ->
                            EventData(
                                event,
                                line,
                                0.0,
                                0.0
                            )
                        }
                }
                // Events with no qualifying line in their table are left out of the list.
                eventLineData?.let { list.add(it) }
            }

        return list
    }

    /**
     * Walks the table's rows in order and returns the first line found, using each row's live type
     * for live events and its noLive type for prematch. The types 945, 1049 and 1099 use a
     * stricter rule that picks among several lines of the same type.
     */
    fun findLine(
        event: Event,
        table: Table,
        expressOfDayData: ExpressOfDayData
    ): Line? {
        // firstNotNullOfOrNull stops at the first row that yields a line, so the row order in the
        // table sets the priority.
        return (if (event.isLive) table.data.map { it.live }
        else table.data.map { it.noLive }).firstNotNullOfOrNull { type ->

            if (type == 945 || type == 1049 || type == 1099) {
                // exceptions

                event.lines
                    .filter {
                        // Keeps unblocked, enabled lines of this type whose param ends in ".5" and
                        // whose odds are all at or above expressOfDayMinKoef. A param of "2.5"
                        // passes, while "2" and "2.25" do not.
                        it.type == type
                                && !it.isBlocked
                                && !it.isDisabled
                                && it.param.endsWith(".5")
                                && it.koefs.all { it >= expressOfDayData.expressOfDayMinKoef }
                    }
                    .sortedBy {
                        // The sort key is the smaller of the first two odds, using 0.0 for a
                        // missing odd. Example: odds [1.85, 1.95] give 1.85.
                        BigDecimal.valueOf(it.koefs.getOrElse(0) { 0.0 })
                            .min(BigDecimal.valueOf(it.koefs.getOrElse(1) { 0.0 }))
                            .abs()
                    }
                    .fold(LinkedList<Line>()) { acc, elem ->
                        val lastKoefValue = BigDecimal.valueOf(elem.koefs.getOrElse(0) { 0.0 })
                            .min(BigDecimal.valueOf(elem.koefs.getOrElse(1) { 0.0 }))
                            .abs()

                        // On the first element acc is empty, so the element is compared with
                        // itself and is always kept.
                        val lastLine = acc.lastOrNull() ?: elem
                        val lastLastKoefValue = BigDecimal.valueOf(lastLine.koefs.getOrElse(0) { 0.0 })
                            .min(BigDecimal.valueOf(lastLine.koefs.getOrElse(1) { 0.0 }))
                            .abs()

                        // After the ascending sort, this keeps only the lines whose key equals the
                        // smallest key. Example: keys 1.7, 1.7 and 1.9 keep the two 1.7 lines.
                        if (lastKoefValue > lastLastKoefValue) return@fold acc

                        acc.add(elem)
                        return@fold acc
                    }
                    .let {
                        // The fold always adds the first element when acc is empty, and
                        // firstOrNull returns that element, so the result is the first line of the
                        // tie group.
                        if (it.size > 1) {
                            return@let it.fold(LinkedList<Line>()) { acc, elem ->
                                if (acc.isEmpty()) acc.add(elem)
                                else {
                                    val lastKoefValue = elem.koefs.minOrNull() ?: 0.0

                                    val lastLastKoefValue = acc.lastOrNull()
                                        ?.let { it.koefs.minOrNull() ?: 0.0 } ?: 0.0

                                    if (lastKoefValue <= lastLastKoefValue) acc.add(elem)
                                }
                                return@fold acc
                            }.firstOrNull()
                        } else it.firstOrNull()
                    }
            } else {
                // normal rules

                event.lines.firstOrNull {
                    // Regular types take the first line of the type in event order that is
                    // unblocked, enabled and has every odd at or above expressOfDayMinKoef. The
                    // param is not checked here.
                    return@firstOrNull it.type == type && !it.isBlocked && !it.isDisabled && it.koefs.all {
                        it >= expressOfDayData.expressOfDayMinKoef
                    }
                }
            }
        }
    }

    // Adds tune points by category, live state and start time, randomizes them and sorts by points descending
    private fun sortEventsByPoints(
        eventLineList: LinkedList<EventData>,
        expressOfDayData: ExpressOfDayData
    ): List<EventData> {
        // The time bucket uses the absolute minute difference, like the filter in
        // findEventsAndLines.
        val now = LocalDateTime.now()

        // Adds the matching tune values to originalPoints and then sets points to that total times
        // a random factor. The list is mutated in place and returned sorted.
        eventLineList.forEach { data ->
            val event = data.event

            // Each rule looks up its tune by numeric id and adds nothing when that id is missing
            // from tuneList. Category ids 1 to 6 use tune ids 1, 7, 8, 9, 10 and 11, live uses 2,
            // and the four start-time buckets use 3 to 6.
            if (event.categoryId == 1) {
                val tune = expressOfDayData.tuneList.firstOrNull { it.id.toInt() == 1 }
                if (tune != null) {
                    data.originalPoints += tune.value
                }
            }

            if (event.isLive) {
                // event is live
                val tune = expressOfDayData.tuneList.firstOrNull { it.id.toInt() == 2 }
                if (tune != null) {
                    data.originalPoints += tune.value
                }
            }

            val dateTime = DateTimeController.parseLocal(event.startDate)
            val diff = abs(ChronoUnit.MINUTES.between(dateTime, now))

            // The prematch buckets do not overlap. Example: a non-live event 90 minutes away gets
            // only tune 4, and one 200 minutes away gets only tune 6.
            if (!event.isLive && diff <= 60) {
                // event 1 hour
                val tune = expressOfDayData.tuneList.firstOrNull { it.id.toInt() == 3 }
                if (tune != null) {
                    data.originalPoints += tune.value
                }
            }

            if (!event.isLive && diff > 60 && diff <= 120) {
                // event 1-2 hours
                val tune = expressOfDayData.tuneList.firstOrNull { it.id.toInt() == 4 }
                if (tune != null) {
                    data.originalPoints += tune.value
                }
            }

            if (!event.isLive && diff > 120 && diff <= 180) {
                // event 2-3 hours
                val tune = expressOfDayData.tuneList.firstOrNull { it.id.toInt() == 5 }
                if (tune != null) {
                    data.originalPoints += tune.value
                }
            }

            if (!event.isLive && diff > 180) {
                // event > 3 hours
                val tune = expressOfDayData.tuneList.firstOrNull { it.id.toInt() == 6 }
                if (tune != null) {
                    data.originalPoints += tune.value
                }
            }

            if (event.categoryId == 2) {
                val tune = expressOfDayData.tuneList.firstOrNull { it.id.toInt() == 7 }
                if (tune != null) {
                    data.originalPoints += tune.value
                }
            }

            if (event.categoryId == 3) {
                val tune = expressOfDayData.tuneList.firstOrNull { it.id.toInt() == 8 }
                if (tune != null) {
                    data.originalPoints += tune.value
                }
            }

            if (event.categoryId == 4) {
                val tune = expressOfDayData.tuneList.firstOrNull { it.id.toInt() == 9 }
                if (tune != null) {
                    data.originalPoints += tune.value
                }
            }

            if (event.categoryId == 5) {
                val tune = expressOfDayData.tuneList.firstOrNull { it.id.toInt() == 10 }
                if (tune != null) {
                    data.originalPoints += tune.value
                }
            }

            if (event.categoryId == 6) {
                val tune = expressOfDayData.tuneList.firstOrNull { it.id.toInt() == 11 }
                if (tune != null) {
                    data.originalPoints += tune.value
                }
            }

            // Draws from minRandom up to maxRandom plus 0.01, with the upper bound excluded.
            // Example: settings 0.9 and 1.1 give a factor from 0.9 up to just under 1.11. Kotlin's
            // nextDouble requires the upper bound to exceed minRandom and throws otherwise.
            val coeff = expressOfDayData.run {
                val rand = Random.nextDouble(minRandom, (maxRandom + 0.01))

                if (minRandom == (maxRandom + 0.01))
                    return@run 1.0
                else {
                    return@run rand
                }
            }

            // originalPoints keeps the unscaled sum, which is passed into each bet Item. points
            // holds the randomised value that decides the order.
            data.points = data.originalPoints
            data.points *= coeff
        }

        // Highest randomised points first. loadEvents takes its top N from here, and replaceBet
        // takes the first event not already shown.
        eventLineList.sortByDescending { it.points }

        return eventLineList
    }

    /**
     * Reads the legs back from the view, so the item list must already be on screen. The animation
     * direction comes from the old and new totals unless isShuffled is set.
     */
    fun updateTotalKoef(isShuffled: Boolean) {
        val betsDataList = view.getBets().map { it.bet }
        val newTotalKoef = CouponHelper.calculateExpressTotalKoef(betsDataList)

        // A shuffle or swap replaces legs wholesale, so no up/down arrow is shown.
        val anim = if (!isShuffled) {
            processTotalKoefAnimation(totalKoef, newTotalKoef)
        } else TotalKoefAnimation.NO

        totalKoef = newTotalKoef
        view.showTotalKoef(totalKoef, anim)
    }

    /**
     * In MAX mode it recomputes the maximum for these legs from the cached limits. If the limits
     * were reset to null it returns without changing the input. Outside MAX mode it only refreshes
     * the possible win.
     */
    fun setMaxSumIfNeed(bets: List<ExpressOfDayBetDelegate.Item>) {
        if (isMaxOn) {
            // Without cached limits, the pinned sum is left unchanged.
            val betLimits = this.betLimits ?: return
            val maxSum = CouponHelper.getExpressMaxBetSum(
                bets.map { it.bet },
                profile,
                betLimits,
                totalKoef
            )
            view.updateInputSum(maxSum)
        } else updatePossibleWinSum()
    }

    /**
     * Reads the sum from the view input, so it reflects whatever the user typed or what MAX set.
     */
    fun updatePossibleWinSum() {
        val sum = view.getInputSum()
        val (possibleWinSum, isLimitedMaxPayout) = calculatePossibleWinSum(sum)
        view.showPossibleWinSum(possibleWinSum, isLimitedMaxPayout)
    }

    /**
     * Possible win equals stake times total odds, plus the level bonus on the profit, capped by a
     * payout ceiling derived from the profile. Example: odds 3.0, stake 300 and bonus 10% give
     * 900, plus 60 (10% of the 600 profit, truncated to Int), so 960. With maxBettingValue 1000
     * the cap is 1000 × 3 / 2 = 1500, so the value is not limited.
     */
    private fun calculatePossibleWinSum(betSum: Int): Pair<Double, Boolean> {
        // Converting the Double through toString keeps its printed decimal form, so 1.1 × 300
        // gives exactly 330 rather than a binary rounding artefact.
        val maxPayout = BigDecimal(totalKoef.toString())
            .multiply(BigDecimal.valueOf(betSum.toLong())).toDouble()

        var totalPayout = maxPayout
        val bonusPercent = curLevel?.bonusPercent ?: 0
        if (bonusPercent > 0) {
            totalPayout += ((maxPayout - betSum) * (bonusPercent / 100.0)).toInt()
        }

        // A logged-out user sees 0 and no limit flag, even though the payout was already computed.
        val profile = this.profile ?: return Pair(0.0, false)
        var isLimitedMaxPayout = false

        val coef = totalKoef - 1.0
        // When the total odds are exactly 1.0 the profit part is 0, so the cap falls back to the
        // uncapped payout instead of dividing by zero.
        val realExpressMaxPayout = if (coef != 0.0) (profile.maxBettingValue * totalKoef / coef) else totalPayout
        if (totalPayout > realExpressMaxPayout) {
            isLimitedMaxPayout = true
            totalPayout = realExpressMaxPayout
        }

        return totalPayout to isLimitedMaxPayout
    }

    /**
     * A current total of 1.0 counts as "nothing shown yet", so the first real total is displayed
     * without an arrow.
     */
    private fun processTotalKoefAnimation(curTotalKoef: Double, newTotalKoef: Double) = when {
        curTotalKoef == 1.0 || newTotalKoef == curTotalKoef -> TotalKoefAnimation.NO
        newTotalKoef > curTotalKoef -> TotalKoefAnimation.UP
        else -> TotalKoefAnimation.DOWN
    }

    /**
     * Validates on the io scheduler, then places the bet on success. The overlay added here is
     * hidden on every validation error, while on success makeBet and processMakeBetResult take
     * over hiding it.
     */
    fun tryToMakeBet(sumForBet: Int?, isSumFromPreset: Boolean) {
        view.hideKeyboard()

        val bets = view.getBets()
        // A preset sum passed in takes priority over the text input.
        val sum = sumForBet ?: view.getInputSum()

        view.addBetOverlay()
        disposables.plusAssign(
            betValidator.isBetsValid(
                bets, sum, betLimits,
                profile, expressBonusMinKoef, totalKoef
            )
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    makeBet(bets, sum, isSumFromPreset)
                }, {
                    view.hideAllOverlays()
                    // Throwables that are not validator errors, such as network failures, all map
                    // to a generic error with status 0.
                    when (val castedErr = it as? ExpressOfDayMakeBetValidator.Error) {
                        null -> view.showBetError(0)

                        is ExpressOfDayMakeBetValidator.Error.NotAuth -> view.showNotAuthUserError()

                        is ExpressOfDayMakeBetValidator.Error.LineBlocked -> view.showLineBlockedError(
                            castedErr.blockedBets
                        )

                        is ExpressOfDayMakeBetValidator.Error.NotIdentified -> checkIdentifyStatus()

                        is ExpressOfDayMakeBetValidator.Error.SumLessThanMin -> view.showBetSumLessThanMinError(
                            50.0
                        )

                        is ExpressOfDayMakeBetValidator.Error.SumMoreThanBalance -> view.showNeedCashIn()

                        is ExpressOfDayMakeBetValidator.Error.SumMoreThanMax -> {
                            // A maximum below 50 means the stake cannot reach the minimum. The
                            // legs whose single-bet maximum is below 50 are listed in a dialog,
                            // and when no single leg is at fault the combined odds are reported as
                            // the cause.
                            if (castedErr.sum < 50.0) {
                                val errBets = LinkedList<BetInCouponViewModel>()

                                bets.forEach {
                                    if (CouponHelper.getOrdinarMaxBetSum(
                                                    it.bet,
                                                    betLimits,
                                                    profile
                                            ) < 50.0
                                    ) {
                                        errBets.add(it.bet)
                                    }
                                }

                                if (errBets.isEmpty()) {
                                    view.showMaxKoefError()
                                } else {
                                    view.showMaxBetSumZeroDialog(errBets)
                                }
                            } else {
                                Timber.e("tryToMakeBet $totalKoef, ${castedErr.sum}")
                                view.showBetSumMoreThanMaxError(castedErr.sum)
                            }
                        }
                    }
                })
        )
    }

    /**
     * Sends the legs as an EXPRESS bet flagged as express of the day, with no system count and no
     * free bet. A transport failure shows status 0, while a server rejection comes back as a
     * result and is handled in processMakeBetResult.
     */
    fun makeBet(
        bets: List<ExpressOfDayBetDelegate.Item>,
        sum: Int,
        isSumFromPreset: Boolean
    ) {
        val betsModels = bets.map { it.bet }
        val mappedBets = CouponHelper.mapBets(betsModels, BetType.EXPRESS)

        disposables.plusAssign(
            couponRepository.makeBet(
                bets = mappedBets,
                betType = BetType.EXPRESS,
                totalSum = sum.toDouble(),
                countOfExpressOfSystem = 0,
                isExpressOfDay = true,
                freeBetId = null
            )
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    processMakeBetResult(it, betsModels, sum, isSumFromPreset)
                }, {
                    view.hideAllOverlays()
                    Timber.e(it)
                    view.showBetError(0)
                })
        )
    }

    /**
     * Errors go to processMakeBetError. On success it refreshes the balance when needed, records
     * the bet in the in-game list and then shows the success screen. The overlay is hidden on both
     * outcomes of the chain.
     */
    private fun processMakeBetResult(
        result: MakeBetResult,
        bets: List<BetInCouponViewModel>,
        sum: Int,
        isSumFromPreset: Boolean
    ) {
        if (result.isError()) {
            view.hideAllOverlays()
            processMakeBetError(result, bets)
        } else {
            disposables.plusAssign(
                Single.just(result.isNeedUpdateBalance)
                    .flatMapCompletable {
                        // Starts its own subscription and is not part of this chain, so its
                        // outcome does not affect placing the bet.
                        getReloadDailyBonus()

                        // When the result does not need a balance update, or there is no profile,
                        // this completes at once.
                        updateBalance(it, result, bets, profile, sum)
                    }
                    .toSingle {
                        // Builds the history entry with the bonus enabled and the level list, so
                        // the stored record can carry the express bonus.
                        CouponHelper.getBetHistory(
                            result = result,
                            bets = bets,
                            betType = BetType.EXPRESS,
                            sum = sum,
                            isBonusEnabled = true,
                            expressBonusLevels = expressBonusLevels,
                            expressBonusMinKoef = expressBonusMinKoef,
                            countExpressOfSystem = 0,
                            freeBetForExpress = null
                        )
                    }
                    .flatMapCompletable { couponRepository.addBetToInGame(listOf(it)) }
                    .subscribeOn(WinSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Sums reached through MAX are not remembered, so the next visit pre-fills
                        // the last manually chosen sum.
                        if (!isMaxOn) saveSuccessBetSum(sum)
                        sendSuccessAnalytic(bets, result, sum.toDouble(), isSumFromPreset)

                        view.hideAllOverlays()
                        showResult(result, bets, sum)
                    }, {
                        view.hideAllOverlays()
                        Timber.e(it)
                    })
            )
        }
    }

    /**
     * Only step ids 1202 and 1315 get the limit-aware handling, and 15 and 1201 show the error by
     * status code. Any other step id shows nothing, and the overlay was already hidden by the
     * caller.
     */
    private fun processMakeBetError(
        result: MakeBetResult,
        bets: List<BetInCouponViewModel>
    ) {
        val errCode = result.status

        when (result.fromStepId) {
            1202, 1315 -> {
                val isHasMaxPayoutError =
                    Consts.ServerErrors.SUM_MORE_THAN_MAX_ERROR.contains(result.status)
                // Line state 1 is excluded when looking for per-line errors, so only lines with
                // other states are checked.
                val results = result.items.filter { it.lineState != 1 }

                val isHasMaxErrorInLines = isHasMaxPayoutError || results.any {
                    Consts.ServerErrors.SUM_MORE_THAN_MAX_ERROR.contains(it.lineState)
                }
                if (isHasMaxErrorInLines) {
                    // Replaces the cached limits with the per-line limits the server returned, so
                    // a later MAX click uses them without another request.
                    betLimits = BetLimits()
                    result.items.forEach {
                        val betLimit = BetLimit()
                        betLimit.lineId = it.lineId
                        betLimit.maxBet = it.maxBet
                        betLimit.maxPayout = it.maxPayout
                        betLimits?.limits?.add(betLimit)
                    }
                    betLimits?.expressOfSystemMaxBet = result.maxWithdrawSum

                    val betLimits = this.betLimits ?: return

                    // Uses the odds the server reports for each line, falling back to the shown
                    // odd, so the maximum reflects the changed prices.
                    val betsData = bets.map {
                        val apiResult = result.items.find { res -> res.lineId == it.betInCoupon.lineId }
                        val newWinKoef = apiResult?.winKoef ?: it.koef

                        it.copy(prevKoef = it.koef, koef = newWinKoef)
                    }
                    val totalKoef = CouponHelper.calculateExpressTotalKoef(betsData)

                    val maxBetSum = CouponHelper.getExpressMaxBetSum(
                        betsData, profile, betLimits, totalKoef
                    )
                    // Same rule as in tryToMakeBet: below 50 the legs whose single-bet maximum is
                    // under 50 are listed, otherwise the odds error is shown.
                    if (maxBetSum < 50) {
                        val moreThanMaxBets = LinkedList<BetInCouponViewModel>()
                        betsData.forEach {
                            if (CouponHelper.getOrdinarMaxBetSum(
                                            it,
                                            this.betLimits,
                                            profile
                                    ) < 50
                            ) {
                                moreThanMaxBets.add(it)
                            }
                        }
                        if (moreThanMaxBets.isEmpty()) {
                            view.showMaxKoefError()
                        } else {
                            view.showMaxBetSumZeroDialog(moreThanMaxBets)
                        }
                        return
                    }

                    Timber.e("processMakeBetError $totalKoef, $maxBetSum")
                    view.showBetSumMoreThanMaxError(maxBetSum)
                } else {
                    // Prefers the first non-1 line state over the overall status, so a per-line
                    // reason is shown when there is one.
                    showErrorByCode(result.items.firstOrNull { it.lineState != 1 }?.lineState ?: errCode)
                }
            }
            15, 1201 -> {
                showErrorByCode(errCode)
            }
        }
    }

    /**
     * The explicit codes 25, 9 and 24 are checked before the shared code sets, so a code listed in
     * both resolves to the explicit branch. Anything unmatched passes the raw code to
     * showBetError.
     */
    private fun showErrorByCode(errCode: Int) {
        when {
            errCode == 25 -> view.showBlockedBetLineError()
            errCode == 9 -> view.showNeedCashIn()
            errCode == 24 -> view.showCouponNotAcceptWaitForBetDecision()
            Consts.ServerErrors.SUM_MORE_THAN_MAX_ERROR.contains(errCode) -> {
                view.showBetSumMoreThanMaxError()
            }
            Consts.ServerErrors.ERRORS_SUM_LESS_THAN_MIN.contains(errCode) -> {
                view.showBetSumLessThanMinError(
                    50.0
                )
            }
            Consts.ServerErrors.ERRORS_KOEFS_CHANGED.contains(errCode) -> {
                view.showKoefsChangingDialog()
            }
            Consts.ServerErrors.NEED_IDENTIFY.contains(errCode) -> {
                checkIdentifyStatus()
            }
            errCode == 52 -> view.showCupisUserError()
            else -> view.showBetError(errCode)
        }
    }

    /**
     * Loads the extended profile and lets the view decide what identification step to show from
     * its state and needRequestFio.
     */
    private fun checkIdentifyStatus() {
        disposables.plusAssign(
            getExtendedProfile.execute()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.showNeedIdentify(it.state, it.needRequestFio)
                }, {
                    Timber.e(it)
                })
        )
    }

    /**
     * Gathers the extended profile, balance, odds source and short profile in parallel for the
     * analytics payload. A failure in any of the four drops the event and only logs it.
     */
    private fun sendSuccessAnalytic(
        bets: List<BetInCouponViewModel>,
        makeBetResult: MakeBetResult,
        totalBetSum: Double,
        isSumFromPreset: Boolean
    ) {
        // This subscription is not added to disposables, so analytics outlive the presenter.
        Single.zip(
            getExtendedProfile.execute(),
            profileRepository.loadBalance(),
            couponRepository.getOddSourceForMyTracker(bets),
            profileRepository.getShortProfile()
        ) { extendedProfile, balance, oddSource, shortProfile ->
            BetAnalyticsHelper.Result(
                shortProfile.data,
                extendedProfile,
                balance.data?.totalValue ?: 0.0,
                oddSource,
                "coupon"
            )
        }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result: BetAnalyticsHelper.Result ->
                    BetAnalyticsHelper.sendExpressAnalytics(
                        bets = bets,
                        makeBetResult = makeBetResult,
                        bonusPercent = curLevel?.bonusPercent ?: 0,
                        result = result,
                        totalBetSum = totalBetSum,
                        isSumFromPreset = isSumFromPreset,
                        isExpressOfDay = true,
                        isLiveTest = false,
                        isMaxOn = isMaxOn,
                        freeBet = null
                    )
                }, {
                    Timber.e(it)
                })
    }

    /**
     * A bet under control only shows its own notice. Otherwise the success state is built from the
     * odds the server actually accepted.
     */
    private fun showResult(
        result: MakeBetResult,
        betsModels: List<BetInCouponViewModel>,
        sum: Int
    ) {
        if (result.isControl()) {
            view.showBetInControl()
        } else {
            // Overwrites the field with the accepted odds, so totalKoef can differ from what was
            // displayed before the bet.
            totalKoef = CouponHelper.calculateExpressTotalKoefOfKoefs(result.items.map { it.koef })

            val state = MakeBetSuccessController.State.ExpressBonusState(
                bets = betsModels,
                totalBetSum = sum.toDouble(),
                result = result,
                totalKoef = totalKoef,
                bonus = curLevel?.bonusPercent ?: 0
            )

            AnalyticsUtils.sendGlobalMyTrackerEvent(
                "DayExpress bet",
                mapOf("Exp level" to curLevel?.level.toString())
            )

            GestureBusinessStatisticsHelper.updateProperty("makeBet")

            view.showBetSuccess(state)
        }
    }

    /**
     * The local flag and onEnd change only after the repository write succeeds. On failure the
     * caller's onEnd is never invoked.
     */
    fun setApplyKoefChangesEnabled(isEnabled: Boolean, onEnd: () -> Unit) {
        disposables.plusAssign(
            couponRepository
                .setApplyKoefChangesEnabled(isEnabled)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    isApplyChangesEnabled = isEnabled
                    onEnd()
                }, {
                    Timber.e(it)
                })
        )
    }

    /**
     * Copies the current legs into the shared coupon and marks each event as added from the day
     * express. If any leg is sum-blocked, nothing is copied and no analytics event is sent.
     */
    fun addBetsToCoupon() {
        val betsModels = view.getBets()

        if (betsModels.any { it.bet.isSumBlocked() }) {
            view.showLineBlockedError()
            return
        }

        val betsInCoupon = betsModels.map { it.bet.betInCoupon }

        // The coupon holds at most 20 bets. Example: 15 already loaded plus 6 legs gives 21, so an
        // error is shown and nothing is saved.
        if (betsInCouponPresenter.loadedBets.size + betsInCoupon.size > 20) {
            view.addBetsToCouponError()
        } else {
            betsInCouponPresenter.saveBets(
                betsInCoupon = betsInCoupon,
                onComplete = {
                    RepeatCouponHelper.sumToRepeat = 50
                    RepeatCouponHelper.betType = BetType.EXPRESS

                    view.navigateToCoupon()
                }
            )

            // Runs right after saveBets is called, without waiting for its onComplete.
            betsInCoupon.forEach {
                val showKoefsData = BetsInCouponPresenter.SaveOrRemoveKoefs(
                    eventId = it.eventId,
                    from = BetsInCouponPresenter.NavigationFrom.DAY_EXPRESS_COUPON,
                    needToAdd = true
                )
                betsInCouponPresenter.saveOrRemoveKoefs(showKoefsData)
            }
        }

        // Sent after both the over-limit error and a successful save.
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            "DayExpress coupone",
            mapOf("Exp level" to curLevel?.level.toString())
        )
    }

    /**
     * Replaces the coupon's contents with the current legs. The save is posted to the main looper
     * so it runs on a later message, after clearCoupon has returned.
     */
    fun clearBetsInCouponAndAddBets() {
        betsInCouponPresenter.clearCoupon()
        val betsModels = view.getBets()
        val betsInCoupon = betsModels.map { it.bet.betInCoupon }
        mainHandler.post {
            betsInCouponPresenter.saveBets(
                betsInCoupon = betsInCoupon,
                onComplete = {
                    view.navigateToCoupon()
                }
            )
        }
    }

    /**
     * Swaps one leg for the highest-scoring eligible event not already among the legs. A fresh
     * scoring pass runs, so the pick is random within the settings. The size chips are refreshed
     * and endCallback runs even when no replacement was found.
     */
    fun replaceBet(
        item: ExpressOfDayBetDelegate.Item, position: Int,
        bets: List<ExpressOfDayBetDelegate.Item>,
        endCallback: (() -> Unit)?
    ) {
        disposables.plusAssign(loadEvents()
            .subscribeOn(WinSchedulers.io)
            .map { allEvents ->
                val eventsData = findEventsAndLines(allEvents, expressOfDayData!!)

                val sortedData = sortEventsByPoints(eventsData, expressOfDayData!!)

                sortedEventsCount = sortedData.size

                // The replaced item's own event is in bets, so it cannot be picked again.
                val betEventsIds = bets.map { it.bet.betInCoupon.eventId }
                val betEvent = sortedData.firstOrNull { !betEventsIds.contains(it.event.id) }
                val betInCoupon = betEvent?.let {
                    mapEventLiveData(betEvent, sports, countries, markets)
                }

                // Wrapped in Optional because an Rx map cannot emit null when no unused event
                // exists.
                return@map Optional(Pair(betInCoupon, betEvent?.originalPoints))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                val newBet = data.data?.first
                val originalPoints = data.data?.second ?: 0.0

                // Without a candidate, the legs, limits and total are left unchanged.
                if (newBet != null) {
                    // The old event id is removed before the new pair is added, so the listeners
                    // stop tracking the swapped-out leg.
                    eventLineIds.remove(item.bet.betInCoupon.eventId)

                    eventLineIds[newBet.betInCoupon.eventId] = newBet.betInCoupon.lineId

                    val replaceItem = ExpressOfDayBetDelegate.Item(newBet, originalPoints)
                    view.replaceItem(replaceItem, position)

                    view.processConfirmState(false)
                    // Passing true suppresses the odds arrow for a swap.
                    updateTotalKoef(true)

                    updatePossibleWinSum()
                    betLimits = null
                }

                updateEventsCount(sortedEventsCount)

                endCallback?.invoke()
            }, {
                Timber.e(it)
            })
        )
    }

    /**
     * Toggles MAX mode. Turning it off clears the sum, and turning it on computes the maximum,
     * from the cached limits when present or from the server otherwise.
     */
    fun processMaxClick(bets: List<ExpressOfDayBetDelegate.Item>) {
        if (isMaxLoading) return

        if (isMaxOn) {
            maxStateOffIfNeed()
        } else {
            loadMaxBetSum(bets.map { it.bet })
        }
    }

    /**
     * Checks in order: a request already running, no profile, then a blocked leg. With cached
     * limits the result is computed locally and no loading state is shown.
     */
    private fun loadMaxBetSum(bets: List<BetInCouponViewModel>) {
        if (isMaxLoading) return
        if (profile == null) {
            view.showNotAuthUserError()
            return
        }

        if (bets.any { it.isSumBlocked() }) {
            view.showLineBlockedError()
            return
        }

        if (betLimits != null) {
            calculateMaxBetSum(bets)
            return
        }

        isMaxLoading = true
        view.setMaxBetSumLoadingState(true)
        val params = LoadMaxBetSums.Params.ofExpress(bets)

        disposables.plusAssign(loadMaxBetSums.execute(params)
            .subscribeOn(WinSchedulers.io)
            .map {
                // The limits are cached on the io thread before the result returns, so they are
                // kept even when the resulting maximum is below 50.
                betLimits = it
                // Uses the stored totalKoef of the shown legs, not a value recomputed from the
                // bets argument.
                return@map CouponHelper.getExpressMaxBetSum(bets, profile, it, totalKoef)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                isMaxLoading = false
                view.setMaxBetSumLoadingState(false)
            }
            .subscribe(
                { maxBetSum ->
                    if (maxBetSum < 50) {
                        val moreThanMaxBets = LinkedList<BetInCouponViewModel>()
                        bets.forEach {
                            if (CouponHelper.getOrdinarMaxBetSum(it, betLimits, profile) < 50) {
                                moreThanMaxBets.add(it)
                            }
                        }
                        if (moreThanMaxBets.isEmpty()) {
                            view.showMaxKoefError()
                        } else {
                            view.showMaxBetSumZeroDialog(moreThanMaxBets)
                        }
                    } else {
                        setMaxState(true)
                        view.updateInputSum(maxBetSum)
                    }
                },
                {
                    // Any load failure forces MAX off, and only a LoadMaxBetSumException carries a
                    // status to show.
                    setMaxState(false)
                    if (it is LoadMaxBetSumException) {
                        view.showMaxBetSumLoadError(it.status)
                    }
                    Timber.e(it)
                }
            ))
    }

    /**
     * Computes the maximum synchronously from cached limits. It does nothing without limits or a
     * profile, and it computes the total odds from the given bets rather than using the stored
     * field.
     */
    fun calculateMaxBetSum(bets: List<BetInCouponViewModel>) {
        val betLimits = this.betLimits
        val currentProfile = this.profile

        if (betLimits == null || currentProfile == null) return

        if (bets.any { it.isSumBlocked() }) {
            view.showLineBlockedError()
            return
        }

        val totalKoef = CouponHelper.calculateExpressTotalKoef(bets)
        val maxBetSum = CouponHelper.getExpressMaxBetSum(bets, currentProfile, betLimits, totalKoef)

        Timber.e("calculateMaxBetSum $totalKoef, $maxBetSum")
        // Example: a computed maximum of 40 is below the 50 threshold. If some leg's single
        // maximum is also under 50 that leg is listed, otherwise the odds error appears.
        if (maxBetSum < 50) {
            val moreThanMaxBets = LinkedList<BetInCouponViewModel>()
            bets.forEach {
                if (CouponHelper.getOrdinarMaxBetSum(it, betLimits, currentProfile) < 50) {
                    moreThanMaxBets.add(it)
                }
            }
            if (moreThanMaxBets.isEmpty()) {
                view.showMaxKoefError()
            } else {
                view.showMaxBetSumZeroDialog(moreThanMaxBets)
            }

            return
        }

        setMaxState(true)

        view.updateInputSum(maxBetSum)
    }

    /**
     * Each switch also stores 0 as the last successful sum, so the next visit falls back to
     * DEFAULT_SUM.
     */
    fun setMaxState(isOn: Boolean) {
        isMaxOn = isOn
        view.setMaxStatus(isMaxOn)
        clearSaveBetSum()
    }

    /**
     * Only acts when MAX is on, and the input is cleared before the flag changes.
     */
    fun maxStateOffIfNeed() {
        if (isMaxOn) {
            view.clearSum()
            setMaxState(false)
        }
    }

    /**
     * Builds a coupon view model for the event's chosen line, suggesting the outcome with the
     * lowest odd. Example: odds [2.1, 1.6, 3.4] give index 1. The sport, country and line-type
     * market must exist in the maps, and the non-null assertions throw otherwise.
     */
    private fun mapEventLiveData(
        eventLineData: EventData,
        sports: Map<Int, SportResponse>,
        countries: Map<Int, CountryResponse>,
        markets: Map<Int, MarketResponse>,
    ): BetInCouponViewModel {
        val event = eventLineData.event
        val line = eventLineData.line

        // indexOf returns the first match, so with tied lowest odds the earlier outcome is chosen.
        val suggestedKoefIndex = line.koefs.indexOf(line.koefs.minOrNull() ?: 0.0)
        val correctKoefIdx = suggestedKoefIndex

        val betInCoupon = BetInCoupon.create(
            line, event, line.type.toShort(), correctKoefIdx.toByte(),
            sports[event.sportId]!!, countries[event.countryId]!!, false,
            profile, markets[line.type]
        )

        return CouponHelper.mapBetInCoupon(
            betInCoupon,
            event,
            markets[betInCoupon.lineType.toInt()]!!,
            sports,
            countries,
            profile
        ).betInCoupon!!
    }

    /**
     * Fills the preset sum buttons and toolbar once at start. Later changes arrive through
     * processBalanceChanged, and a null data field leaves both untouched.
     */
    private fun loadBalance() {
        disposables.plusAssign(
            profileRepository.loadBalance()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val balance = it.data ?: return@subscribe
                    view.initDefaultSumsAdapter(balance.totalValue)
                    view.updateToolbar(balance)
                }, {
                    Timber.e(it)
                })
        )
    }

    /**
     * Forwards each value from the repository to the view as the overlay animation time in
     * seconds.
     */
    private fun listeningMakeBetLoadingEvent() {
        disposables.plusAssign(
            couponRepository.listeningSendBetLoadingEvent()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.addBetLoadingOverlay(it)
                }, {
                    Timber.e(it)
                })
        )
    }

    /**
     * Narrows each prematch batch to the shown events by event id and to the shown lines by line
     * id before handing it to the view. An error ends the subscription for the presenter's
     * lifetime.
     */
    private fun listeningNewPrematchDataReceived() {
        disposables.add(
                listeningNewPrematchDataReceived.execute()
                        .subscribeOn(WinSchedulers.io)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { endData ->
                            val included = eventLineIds.keys.toList()
                            // This map runs on the main thread, the same thread that mutates
                            // eventLineIds.
                            val lineIdsList = eventLineIds.values.toList()
                            // removedEvents holds plain ids, while updatedEvents holds objects
                            // matched by their id.
                            val eventsToRemove = endData.removedEvents.filter { included.contains(it) }
                            val eventsToUpdate = endData.updatedEvents.filter { included.contains(it.id) }
                            val linesToRemove = endData.removedLines.filter { lineIdsList.contains(it.line.id) }
                            val linesToUpdate = endData.newLines.filter { lineIdsList.contains(it.id) }

                            return@map DataForPrematchUpdate(
                                eventsToRemove, eventsToUpdate, linesToRemove, linesToUpdate
                            )
                        }
                        .subscribe({ data ->
                            view.updatePrematchData(
                                    data.eventsToRemove, data.updatedEvents, data.linesToRemove, data.linesToUpdate
                            )
                        }, {
                            Timber.e(it)
                        })
        )
    }

    /**
     * Narrows each live batch to the shown legs, like the prematch listener, and also moves legs
     * whose event has just gone live onto the live line id.
     */
    private fun listeningNewLiveDataReceived() {
        disposables.add(
                listeningNewLiveDataReceived.execute()
                        .subscribeOn(WinSchedulers.io)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { endData ->
                            // Runs on the main thread, the same thread that mutates eventLineIds.
                            val ids = eventLineIds.keys.toList()
                            val lineIdsList = eventLineIds.values.toList()

                            val eventsToRemove = endData.removedEvents.filter { ids.contains(it) }
                            val eventsToUpdate = endData.newEvents.filter { ids.contains(it.id) }
                            // Null batches of event updates or new lines become empty lists.
                            val liveEventUpdates = endData.updatedEvents?.data(null)
                                ?.filter { ids.contains(it.id) } ?: emptyList()
                            val linesToRemove = endData.removedLines.filter { lineIdsList.contains(it.line.id) }
                            val linesToUpdate = endData.newLines?.lines(null)
                                ?.filter { lineIdsList.contains(it.id) } ?: emptyList()

                            // Built from all new events without filtering, and
                            // moveBetInCouponToLive skips any event that is not tracked in
                            // eventLineIds.
                            val betsToLive = endData.newEvents.map { event ->
                                MoveBetToLiveParams(
                                        event.id, event.isLive, event.sourceType,
                                        event.lines, event.outrightData.isLiveOutright
                                )
                            }

                            return@map DataForLiveUpdate(
                                    eventsToRemove, eventsToUpdate, liveEventUpdates,
                                    linesToRemove, linesToUpdate, betsToLive
                            )
                        }
                        .subscribe({ dataForLive ->
                            moveBetInCouponToLive(dataForLive.betsToLive)

                            // Runs after the live moves, so the view applies these updates to the
                            // legs that were just replaced.
                            view.updateLiveData(
                                    dataForLive.eventsToRemove, dataForLive.updatedEvents, dataForLive.liveEventUpdates,
                                    dataForLive.linesToRemove, dataForLive.linesToUpdate
                            )
                        }, {
                            Timber.e(it)
                        })
        )
    }

    /**
     * For each tracked event it finds the leg on screen, and where one of the event's lines equals
     * the leg's line, it copies in that line's id and the new event type. The map is updated and
     * the limits reset because the line id has changed.
     */
    private fun moveBetInCouponToLive(betsToLive: List<MoveBetToLiveParams>) {
        betsToLive.forEach { moveBet ->
            if (eventLineIds.containsKey(moveBet.eventId)) {
                val bets = view.getBets()

                val betPosition = bets.indexOfFirst { it.bet.betInCoupon.eventId == moveBet.eventId }
                // indexOfFirst returns -1 when no leg matches, and getOrNull(-1) then skips the
                // event.
                val betInCoupon = bets.getOrNull(betPosition) ?: return@forEach

                moveBet.lines.forEach { line ->

                    if (betInCoupon.bet.betInCoupon.line == line) {

                        val updated = betInCoupon.bet.copy(
                                betInCoupon = betInCoupon.bet.betInCoupon.copy(
                                        lineId = line.id,
                                        eventType = CouponHelper.getEventType(
                                                moveBet.isLive, moveBet.sourceType,
                                                null, moveBet.isLiveOutright
                                        )
                                )
                        )

                        eventLineIds[updated.betInCoupon.eventId] = updated.betInCoupon.lineId

                        view.replaceItem(
                                ExpressOfDayBetDelegate.Item(
                                        updated,
                                        betInCoupon.originalPoints
                                ),
                        betPosition)

                        betLimits = null
                    }
                }
            }
        }
    }

    /**
     * Reloads the short profile on a login change and asks the view to reload, so legs and sums
     * are rebuilt for the new user. A failed load keeps the old profile.
     */
    override fun processAuthStatusChanged(isAuth: Boolean) {
        disposables.plusAssign(
            profileRepository.getShortProfile()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ optProfile ->
                    profile = optProfile.data
                    view.setCurrentLoggedInStatus()
                    view.reload()
                }, {
                    Timber.e(it)
                })
        )
    }

    /**
     * Keeps the toolbar and the preset sums in step with balance pushes from the base presenter.
     */
    override fun processBalanceChanged(balance: Balance) {
        view.updateToolbar(balance)
        view.initDefaultSumsAdapter(balance.totalValue)
    }

    /**
     * A push that turns accepting odds changes on also resets the confirm state, since changed
     * odds no longer need explicit confirmation.
     */
    private fun listeningKoefChangesEnabled() {
        disposables.plusAssign(
            couponRepository.listeningKoefChangesEnabled()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    isApplyChangesEnabled = it
                    if (it) view.processConfirmState(false)
                }, {
                    Timber.e(it)
                })
        )
    }

    /**
     * Waits for the first start-data emission and then reads the full prematch and live caches.
     * Events are kept only when they are unblocked, have a non-zero category, are not head-to-head
     * and have no express restriction. Prematch events come before live ones in the result.
     */
    private fun loadEvents(): Single<List<Event>> {
        return prematchRepository.listeningForEventStartData()
            .firstOrError()
            .map { newData ->
                val result = LinkedList<Event>()

                val curPrematchEvents = prematchRepository.loadAllEventsAsList()
                val curLiveEvents = liveRepository.loadAllEventsAsList()

                val prematch = curPrematchEvents
                    .filter { event ->
                        !event.isBlocked && event.categoryId != 0 && !event.isHeadToHead()
                            && event.noExpress == Event.NoExpress.NO_FILTER
                    }
                val live = curLiveEvents
                    .filter { event ->
                        !event.isBlocked && event.categoryId != 0 && !event.isHeadToHead()
                            && event.noExpress == Event.NoExpress.NO_FILTER
                    }

                result.addAll(prematch)
                result.addAll(live)

                return@map result
            }
    }

    /**
     * A stored value of 0 or below, including the 0 written by clearSaveBetSum, falls back to
     * DEFAULT_SUM.
     */
    private fun setLastSuccessBetSum() {
        disposables.plusAssign(
            expressRepository.getLastSuccessSum()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it > 0) view.setInputSum(it)
                    else view.setInputSum(DEFAULT_SUM)
                }, {
                    Timber.e(it)
                })
        )
    }

    /**
     * Fire-and-forget: an error is only logged, and nothing waits for it.
     */
    private fun saveSuccessBetSum(value: Int) {
        disposables.plusAssign(
            expressRepository.saveSuccessBetSum(value)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {
                    Timber.e(it)
                })
        )
    }

    /**
     * Stores 0, which setLastSuccessBetSum treats as "no saved sum".
     */
    fun clearSaveBetSum() = saveSuccessBetSum(0)

    /**
     * Completes at once with no profile or when no update is flagged. Otherwise it waits for
     * loadBalance and discards the loaded balance, since the new balance reaches the screen
     * through processBalanceChanged.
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
        } else {
            if (isNeedUpdateBalance) {
                profileRepository.loadBalance()
                    .flatMapCompletable { Completable.complete() }
            } else {
                Completable.complete()
            }
        }
    }

    /**
     * Triggers the daily reload bonus check in a separate subscription, and its result is not used
     * here.
     */
    private fun getReloadDailyBonus() {
        disposables.plusAssign(
            checkIsReloadBonusAvailable.getReloadDailyBonus(false)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {
                    Timber.e(it)
                })
        )
    }

    /**
     * The prematch batch after filtering to the shown legs, passed to updatePrematchData.
     */
    private class DataForPrematchUpdate(
            val eventsToRemove: List<Int>,
            val updatedEvents: List<PrematchEventUpdated>,
            val linesToRemove: List<RemovedLine>,
            val linesToUpdate: List<Line>
    )

    /**
     * The live batch after filtering, plus the unfiltered list of live moves used by
     * moveBetInCouponToLive.
     */
    private class DataForLiveUpdate(
            val eventsToRemove: List<Int>,
            val updatedEvents: List<Event>,
            val liveEventUpdates: List<LiveEventUpdated>,
            val linesToRemove: List<RemovedLine>,
            val linesToUpdate: List<Line>,
            val betsToLive: List<MoveBetToLiveParams>,
    )

    /**
     * Holds the eight results of the loadStartData zip in one place. A null profile means logged
     * out.
     */
    internal class Data(
        val levels: List<ExpressBonusLevel>,
        val expressOfDayData: ExpressOfDayData,
        val expressBonusMinKoef: Double,
        val markets: Map<Int, MarketResponse>,
        val sports: Map<Int, SportResponse>,
        val countries: Map<Int, CountryResponse>,
        val profile: Profile?,
        val isApplyChangesEnabled: Boolean
    )

    /**
     * One candidate leg: an event with its chosen line. originalPoints is the tune total and
     * points is that total times the random factor, and both are mutated in place by
     * sortEventsByPoints.
     */
    internal class EventData(val event: Event, val line: Line, var points: Double, var originalPoints: Double)

    /**
     * The screen contract. getBets is the source of truth for the current legs, so the presenter
     * reads the legs back from the view rather than keeping its own copy.
     */
    interface View : DisposablesPresenter.BaseView {
        fun updatePrematchData(eventsToRemove: List<Int>, updatedEvents: List<PrematchEventUpdated>, linesToRemove: List<RemovedLine>, linesToUpdate: List<Line>)
        fun updateLiveData(eventsToRemove: List<Int>, updatedEvents: List<Event>, liveEventUpdates: List<LiveEventUpdated>, linesToRemove: List<RemovedLine>, linesToUpdate: List<Line>)

        fun showLoading()
        fun showContent()
        fun showEmptyState()

        fun setInputSum(sum: Int)
        fun reload()

        fun showError(message: String)
        fun showItems(items: List<Any>)
        fun showBetError(status: Int)


        fun setMinKoef(minKoef: Double)

        fun setBetPanelVisibility(isVisible: Boolean)
        fun getInputSum(): Int
        /**
         * Returns the legs in display order, and the position used by replaceItem refers to this
         * order.
         */
        fun getBets(): List<ExpressOfDayBetDelegate.Item>
        fun replaceItem(item: ExpressOfDayBetDelegate.Item, position: Int)
        fun updateInputSum(sum: Int)
        fun clearSum()
        fun navigateToCoupon()
        fun hideKeyboard()
        fun showBetSuccess(betSuccessState: MakeBetSuccessController.State)
        fun showBetInControl()
        fun showBlockedBetLineError()
        fun showCouponNotAcceptWaitForBetDecision()
        fun showCupisUserError()
        fun showNeedIdentify(status: Int, needRequestFio: Boolean)
        /**
         * Takes the computed maximum to display, while the overload below is used when only a
         * server code is known.
         */
        fun showBetSumMoreThanMaxError(maxSum: Int)
        fun showBetSumMoreThanMaxError()
        fun showBetSumLessThanMinError(minSum: Double)
        fun showNotAuthUserError()
        fun showLineBlockedError(blockedBets: List<ExpressOfDayBetDelegate.Item>)
        fun showLineBlockedError()
        fun showNeedCashIn()
        /**
         * Passing false clears any pending odds-change confirmation, and the presenter does so
         * after every leg change and when accepting changes is enabled.
         */
        fun processConfirmState(isNeedConfirm: Boolean)
        fun showKoefsChangingDialog()
        fun addBetsToCouponError()
        fun showMaxBetSumZeroDialog(bets: List<BetInCouponViewModel>)
        fun showMaxBetSumLoadError(status: Int)
        fun setMaxBetSumLoadingState(isLoading: Boolean)
        fun addBetOverlay()
        /**
         * Receives the overlay duration in seconds from the send-bet loading stream.
         */
        fun addBetLoadingOverlay(secForAnim: Int)
        fun hideAllOverlays()
        fun setMaxStatus(isOn: Boolean)

        fun setupEventsCount(items: List<ExpressOfDayEventsCountDelegate.Item>)

        fun setupTachometer()
        fun updateToolbar(balance: Balance)
        fun initDefaultSumsAdapter(balance: Double)
        fun setCurrentLoggedInStatus()
        fun updateTachometerPercent()
        fun showMaxKoefError()
        fun showTotalKoef(totalKoef: Double, animation: TotalKoefAnimation)
        /**
         * isMaxPayout is true when the payout ceiling cut the displayed win.
         */
        fun showPossibleWinSum(sum: Double, isMaxPayout: Boolean)
    }
}
