/*
 * Presents the outright (special bet) tab of an event's detail screen. loadOutright zips the
 * event, sports, countries, special bets and the sport's championships into one load, then builds
 * a flat list of championship headers, outright events, bet lines and dividers, where only the
 * first championship group starts expanded. Expand and collapse calls either rebuild one group's
 * rows or pass the position straight to the view. Line taps go through saveOrRemoveBet to the
 * shared BetsInCouponPresenter, while the bus subscription opened in start() reports coupon
 * additions and removals back to the view. saveOrRemoveBet and removeSelectedKoef do nothing until
 * a load has succeeded.
 */
package biz.cylevik.winline.presentation.detailed.tabs.special

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.special.SpecialRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.custom.SportEventVisibilityData
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.usecases.LoadAllChampionships
import biz.cylevik.winline.domain.events.usecases.LoadEventById
import biz.cylevik.winline.domain.special.SpecialBetEvent
import biz.cylevik.winline.domain.special.SpecialBetLine
import biz.cylevik.winline.domain.special.SpecialBets
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.detailed.tabs.special.delegates.EventDetailedChampDividerDelegate
import biz.cylevik.winline.presentation.detailed.tabs.special.delegates.EventDetailedSpecialBetChampionshipDelegate
import biz.cylevik.winline.presentation.detailed.tabs.special.delegates.EventDetailedSpecialBetEventDelegate
import biz.cylevik.winline.presentation.detailed.tabs.special.delegates.EventDetailedSpecialBetEventDividerDelegate
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import java.util.LinkedList
import kotlin.comparisons.compareBy
import org.koin.core.Koin

/**
 * Every repository and use case defaults to a Koin lookup, but the coupon presenter and the view
 * must be passed in. eventId selects the event and its special bets, and sportId selects the
 * championships to load and is written onto each loaded special event.
 */
class EventDetailedSpecialBetPresenter(
    private val di: Koin,
    private val eventId: Int,
    private val sportId: Int,
    private val loadEventById: LoadEventById = di.get(),
    private val loadAllChampionships: LoadAllChampionships = di.get(),
    private val menuRepository: MenuRepository = di.get(),
    private val specialRepository: SpecialRepository = di.get(),
    private val betsInCouponPresenter: BetsInCouponPresenter,
    private val profileRepository: ProfileRepository = di.get(),
    private val uiSettingsRepository: UiSettingsRepository = di.get(),
    private val view: View
) : DisposablesPresenter() {
    /**
     * Positions given to the collapse and expand callbacks are not computed here; each one is
     * passed through unchanged from the caller.
     */
    interface View {
        fun showLoading()
        fun showContent()
        fun showItems(items: List<Any>)

        fun setTeams(team1: String, team2: String)
        fun toggleSelectedLineOdd(item: SpecialBetLineViewModel, isInCoupon: Boolean)

        fun collapseChampionship(position: Int)
        fun expandChampionship(position: Int, itemsToExpand: List<Any>)

        fun expandSpecialBetEvent(position: Int, betsInCoupon: List<BetInCoupon>)

        fun collapseSpecialBetEvent(position: Int)

        fun maxBetsInCouponExceed()

        fun selectedLineOddChanged(betInCoupon: BetInCoupon, isInCoupon: Boolean)

        fun unselectKoef(bet: BetInCoupon)
    }

    /**
     * Assigned only by a successful loadOutright; createBetInCoupon reads them, so they must not
     * be touched before that.
     */
    private lateinit var sports: Map<Int, SportResponse>
    private lateinit var countries: Map<Int, CountryResponse>
    private var event: Event? = null
    private var specialBets: SpecialBets? = null
    /**
     * Emptied on every start and filled only by a successful load; both the row building and
     * expandChampionship look championships up here by id.
     */
    private val champs = LinkedList<Championship>()
    /**
     * Stays false after a failed load, so the screen can retry; once true, loadOutright never
     * reloads.
     */
    private var wasDataLoaded = false

    override fun start() {
        super.start()
        champs.clear()
        // Each start adds a new bus subscription to the disposables.
        startListeningBetsInCouponRemoved()
    }

    fun loadOutright() {
        if (wasDataLoaded) return

        view.showLoading()

        val params =
            LoadAllChampionships.Params(sportId)
        // Zip emits only when all five sources succeed. If any one fails, nothing is assigned, the
        // error is only printed and the next call loads again.
        plusAssign(
            disposables = disposables,
            disposable = Single.zip(
                loadEventById.execute(eventId),
                menuRepository.loadSports(),
                menuRepository.loadCountries(),
                specialRepository.loadSpecialBetsForEvent(eventId),
                loadAllChampionships.execute(params).firstOrError(),
                { event, sports, countries, specialBets, champs ->
                    Data(event, sports, countries, specialBets, champs)
                }
            ).subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    // This runs after success and after error alike, so the loading view is
                    // replaced by the content view even when nothing was loaded.
                    view.showContent()
                }
                .subscribe({
                    // Only a successful load makes later calls to loadOutright return at once.
                    wasDataLoaded = true
                    this.event = it.event
                    sports = it.sports
                    countries = it.countries
                    specialBets = it.specialBets
                    champs.addAll(it.champs)
                    // Each special event gets this screen's sportId and the countryId of its
                    // championship, or 0 when no loaded championship has a matching id;
                    // createBetInCoupon later uses that countryId as a map key.
                    specialBets?.events?.forEach { event ->
                        event.sportId = sportId
                        event.countryId =
                            champs.firstOrNull { champ -> champ.id == event.champId }?.countryId
                                ?: 0
                    }

                    val firstPlayer = it.event.firstPlayer
                    val secondPlayer = it.event.secondPlayer
                    view.setTeams(firstPlayer, secondPlayer)
                    // The list of events is assumed to be non-null here; a null list throws inside
                    // the success handler and goes to the error callback, after wasDataLoaded was
                    // already set.
                    val bets = it.specialBets.events!!
                        .sortedWith(specialBetEventComparator)

                    val items = LinkedList<Any>()
                    val betsInCoupon = betsInCouponPresenter.loadedBets
                    // groupBy keeps the sorted order, so the current event's championship group
                    // comes first. For example, with championshipId 7 and events in championships
                    // 3, 7, 7, the sorted order is 7, 7, 3, giving an expanded group 7 with two
                    // outrights and a collapsed group 3.
                    val groupedByChamp = bets.groupBy { it.champId }
                    var isFirstItemExpanded = true
                    // Only the first group can start expanded. If that group's championship is
                    // missing from champs, it adds no rows and no later group is expanded.
                    groupedByChamp.forEach { (champId, events) ->
                        val champ = champs.firstOrNull { it.id == champId }
                        if (champ != null) {
                            val champItem =
                                EventDetailedSpecialBetChampionshipDelegate.Item(
                                    champ,
                                    events.size,
                                    isFirstItemExpanded
                                )
                            items.add(champItem)

                            // True when a championship has more than one outright, for example 2
                            // events, and false for a single one.
                            val hasManyDifferentOutrights = events.size > 1
                            events.withIndex().forEach { (idx, event) ->
                                val outright = SpecialBetEventViewModel(event, champ)
                                // Marks only the last outright in its group, for example index 1
                                // of 2.
                                val isEventChanged = idx == events.size - 1
                                val outrightItem =
                                    EventDetailedSpecialBetEventDelegate.Item(
                                        outright,
                                        hasManyDifferentOutrights,
                                        true,
                                        isEventChanged
                                    )

                                // A collapsed group adds just its header and the championship
                                // divider; its outrights and lines are built but then dropped.
                                if (champItem.isExpanded) {
                                    items.add(outrightItem)
                                }

                                event.lines.forEach { line ->
                                    // lines already in the coupon are shown as selected
                                    val inCoupon =
                                        betsInCoupon.firstOrNull { it.special?.line?.idLine == line.idLine }
                                    val correctLine =
                                        if (inCoupon != null) line.copy(isInCoupon = true) else line
                                    val lineItem =
                                        SpecialBetLineViewModel(correctLine, event, champ)
                                    if (champItem.isExpanded) {
                                        items.add(lineItem)
                                    }
                                }
                            }

                            if (champItem.isExpanded) {
                                items += EventDetailedSpecialBetEventDividerDelegate.Item()
                            }
                            // Every group found in champs ends with a championship divider,
                            // whether or not it is expanded.
                            items += EventDetailedChampDividerDelegate.Item()
                        }

                        isFirstItemExpanded = false
                    }

                    // The whole list replaces the view's items in one call.
                    view.showItems(items)
                }, { it.printStackTrace() })
        )
    }

    fun collapseChampionship(position: Int) {
        view.collapseChampionship(position)
    }

    /**
     * Rebuilds the rows hidden below one championship header with the same rules as the initial
     * load. The header and championship divider already exist, so only outrights, lines and the
     * event divider are produced. Coupon state is read again, so lines added elsewhere since the
     * load show as selected.
     */
    fun expandChampionship(champId: Int, position: Int) {
        val bets = specialBets ?: return
        if (bets.events?.isEmpty() == true) return

        // The sort comparator reads event with a non-null assertion, so expanding without it would
        // throw.
        event ?: return

        val items = LinkedList<Any>()
        val groupedByChamp = bets.events!!.sortedWith(specialBetEventComparator)
            .groupBy { it.champId }
        val betsInCoupon = betsInCouponPresenter.loadedBets
        groupedByChamp.forEach { (groupChampId, events) ->
            if (groupChampId != champId) return@forEach

            val champ = champs.firstOrNull { it.id == groupChampId }
            if (champ != null) {
                val hasManyDifferentOutrights = events.size > 1
                events.withIndex().forEach { (idx, event) ->
                    val outright = SpecialBetEventViewModel(event, champ)
                    val isEventChanged = idx == events.size - 1
                    val outrightItem =
                        EventDetailedSpecialBetEventDelegate.Item(
                            outright,
                            hasManyDifferentOutrights,
                            true,
                            isEventChanged
                        )
                    items.add(outrightItem)

                    event.lines.forEach { line ->
                        val inCoupon =
                            betsInCoupon.firstOrNull { it.special?.line?.idLine == line.idLine }
                        val correctLine = if (inCoupon != null) line.copy(isInCoupon = true) else line
                        val lineItem = SpecialBetLineViewModel(correctLine, event, champ)
                        items.add(lineItem)
                    }
                }

                items += EventDetailedSpecialBetEventDividerDelegate.Item()
            }
        }

        view.expandChampionship(position, items)
    }

    fun collapseSpecialBetEvent(position: Int) {
        view.collapseSpecialBetEvent(position)
    }

    /**
     * The current coupon is passed so the view can mark which of the revealed lines are already
     * selected.
     */
    fun expandSpecialBetEvent(position: Int) {
        val betsInCoupon = betsInCouponPresenter.loadedBets
        view.expandSpecialBetEvent(position, betsInCoupon)
    }

    fun saveOrRemoveBet(
        champTitle: String,
        item: SpecialBetLineViewModel,
        event: SpecialBetEvent,
        isNeedAdd: Boolean
    ) {
        if (specialBets == null) return

        val betInCoupon = createBetInCoupon(champTitle, item.line, event, item.champ.countryId)

        val betsInCoupon = betsInCouponPresenter.loadedBets
        // Despite the name, this holds the eventIds of every special event of this match.
        val selectedChampIds = specialBets!!.events!!.map { it.eventId }
        // bets from the same outright or championship get replaced by the new one
        val anotherBetsInCoupon = betsInCoupon.filter {
            selectedChampIds.contains(it.special?.event?.eventId) ||
                    it.champId == event.champId
        }
        // The limit is checked only for a pure addition, because a replacement removes at least
        // one bet first and does not grow the coupon.
        if (betsInCouponPresenter.isExceedMaxBetsCount() && isNeedAdd && anotherBetsInCoupon.isEmpty()) {
            view.maxBetsInCouponExceed()
            return
        }

        // The view is toggled before the coupon presenter has saved or removed anything.
        view.toggleSelectedLineOdd(item, isNeedAdd)

        val params = BetsInCouponPresenter.SaveOrRemoveParams(
            betInCoupon,
            BetsInCouponPresenter.NavigationFrom.EVENT_DETAILED,
            isNeedAdd
        )
        val visibilityData = uiSettingsRepository.getVisibilityDataForSportEvent(
            sportId,
            event.champId
        )

        betsInCouponPresenter.saveFilterForMyTracker(betInCoupon.eventId, emptyList(), isNeedAdd)

        if (isNeedAdd) {
            if (anotherBetsInCoupon.isEmpty()) {
                betsInCouponPresenter.saveOrRemoveBetWithDelay(params)
            } else {
                // The new bet is saved only in the removal callback, so it never sits in the
                // coupon next to the bets it replaces; the replaced lines are unselected in the
                // view at the same time.
                betsInCouponPresenter.removeBets(
                    anotherBetsInCoupon.map { defaultEvent -> defaultEvent.eventId }
                ) {
                    betsInCouponPresenter.saveOrRemoveBetWithDelay(params)
                    anotherBetsInCoupon.forEach { view.unselectKoef(it) }
                }
            }
            // Both analytics events fire only when adding, right away, without waiting for the
            // delayed save.
            sendKoefAddEvent(betInCoupon)
            sendMyTrackerOutright(visibilityData, betInCoupon.lineId)
        } else {
            betsInCouponPresenter.saveOrRemoveBetWithDelay(params)
        }

        // A warning follows a pure addition when the coupon presenter reports, through
        // isMaxBetsCountNext, that the bet count has reached the limit.
        if (betsInCouponPresenter.isMaxBetsCountNext() && isNeedAdd && anotherBetsInCoupon.isEmpty()) {
            view.maxBetsInCouponExceed()
        }
    }

    /**
     * Removes every coupon bet that belongs to any special event of this match, whatever its
     * championship; the completion callback is empty.
     */
    fun removeSelectedKoef() {
        if (specialBets == null) return

        val betsInCoupon = betsInCouponPresenter.loadedBets
        val selectedChampIds = specialBets!!.events!!.map { it.eventId }
        val anotherBetsInCoupon = betsInCoupon.filter {
            selectedChampIds.contains(it.special?.event?.eventId)
        }
        val betIds = anotherBetsInCoupon.map { it.eventId }

        betsInCouponPresenter.removeBets(betIds) {}
    }

    private fun sendMyTrackerOutright(visibilityData: SportEventVisibilityData, lineId: Int) {
        // For example, list ids 4 and 9 are sent as the pattern string "4,9".
        val listId = visibilityData.listId.joinToString(",")
        val data = mapOf(
            "Odd source ob" to BetsInCouponPresenter.NavigationFrom.EVENT_DETAILED.screen,
            "Pattern" to listId,
            "Line ID" to lineId.toString()
        )
        AnalyticsUtils.sendGlobalMyTrackerEvent("ODD_ON_OB", data)
    }

    /**
     * Loads the bet's event and the short profile together; if either fails, nothing is sent and
     * the error is only printed.
     */
    private fun sendKoefAddEvent(betInCoupon: BetInCoupon) {
        plusAssign(
            disposables = disposables,
            disposable = Single
                .zip(
                    loadEventById.execute(betInCoupon.eventId),
                    profileRepository.getShortProfile(),
                    { event, profile -> event to profile }
                )
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (event, profile) ->
                    AnalyticsUtils.sendKoefAddEvent(event, profile, betInCoupon)
                }, { it.printStackTrace() })
        )
    }

    private fun createBetInCoupon(
        champTitle: String,
        line: SpecialBetLine,
        event: SpecialBetEvent,
        countryId: Int
    ): BetInCoupon {
        // Both lookups throw if the key is missing, including a countryId of 0 set during loading
        // when no championship matched.
        val sport = sports[sportId]!!
        val country = countries[countryId]!!
        return BetInCoupon.create(line, event, champTitle, sport, country)
    }

    private fun startListeningBetsInCouponRemoved() {
        plusAssign(
            disposables = disposables,
            disposable = betsInCouponPresenter.rxBus
                .observeEvents(BetsInCouponPresenter.Result::class.java)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Any event of type Result emitted on the bus is handled; only the removed and
                    // added cases update the view, each by changing one line's selected state.
                    val result = it!!
                    when (result) {
                        is BetsInCouponPresenter.Result.HasBeenRemoved -> {
                            view.selectedLineOddChanged(
                                betInCoupon = result.bet,
                                isInCoupon = false
                            )
                        }
                        is BetsInCouponPresenter.Result.HasBeenAdded -> {
                            view.selectedLineOddChanged(
                                betInCoupon = result.bet,
                                isInCoupon = true
                            )
                        }
                    }
                }, { it.printStackTrace() })
        )
    }

    // events of the current event's championship go first
    private val specialBetEventComparator: Comparator<SpecialBetEvent>
        get() = compareBy<SpecialBetEvent>(
            { it.champId != this.event!!.championshipId },
            { it.champId }
        )

    /**
     * Carries the five zipped results into the success handler as a single value.
     */
    private class Data(
        val event: Event,
        val sports: Map<Int, SportResponse>,
        val countries: Map<Int, CountryResponse>,
        val specialBets: SpecialBets,
        val champs: List<Championship>
    )
}
