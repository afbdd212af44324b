/*
 * Drives the bet history screen: loads sports, countries, markets, profile and app settings, then
 * pages bet history, fetches the events of its lines and flattens each bet into adapter rows (bet,
 * lines or fast-game rows, summary). Every load passes a fresh list through
 * loadEvents4HistoryStep1, which clears it, and loadEvents4HistoryStep2, which fills it, before
 * toList renders it. Step 2 needs additionalData, which only loadBets sets, so loadBets must
 * succeed before loadMore or loadEventsForDate can. Rows are expanded or collapsed per bet, keyed
 * by the bet's hashCode, with a screen-wide default that can be toggled.
 */
package biz.cylevik.winline.presentation.coupon.history

import androidx.collection.ArrayMap
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.base.extension.toLocalDate
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.national_team.MyNationalTeamRepository
import biz.cylevik.winline.data.network.responses.coupon.BetHistory
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.coupon.models.BetType
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.usecases.LoadEventsByIds
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.history.delegates.BetFastGameDelegate
import biz.cylevik.winline.presentation.coupon.history.delegates.BetFastGameStrikeDelegate
import biz.cylevik.winline.presentation.coupon.history.delegates.BetFastGameValueHeaderDelegate
import biz.cylevik.winline.presentation.coupon.history.delegates.BetLineHistoryDelegate
import biz.cylevik.winline.presentation.coupon.history.delegates.HistoryBetStrikeSumDelegate
import biz.cylevik.winline.presentation.coupon.history.delegates.HistoryBetSumDelegate
import biz.cylevik.winline.presentation.coupon.models.BetHistoryViewModel
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function4
import org.koin.core.Koin
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/**
 * Each repository and the use case default to an instance from the given Koin container; only the
 * view must be passed in.
 */
@Deprecated(message = "migrate to compose")
class BetsHistoryPresenter(
        di: Koin,
        internal val loadEventsByIds: LoadEventsByIds = di.get(),
        private val menuRepository: MenuRepository = di.get(),
        private val couponRepository: CouponRepository = di.get(),
        private val appRepository: AppRepository = di.get(),
        private val profileRepository: ProfileRepository = di.get(),
        private val nationalTeamRepository: MyNationalTeamRepository = di.get(),
        private val view: View
) : DisposablesPresenter(view) {

    /**
     * Set by loadBets and loadProfile and cleared on logout; while null, summary rows get 0, an
     * empty string and false for the profile fields.
     */
    private var profile: Profile? = null

    /**
     * Taken from app settings in loadBets (0 when the setting is absent) and passed to every
     * toViewModel call.
     */
    internal var maxOldLimitBetId: Int = 0
    /**
     * Holds the reference maps used by step 2; it stays null until the first loadBets reaches its
     * second flatMap.
     */
    internal var additionalData: AdditionalData? = null

    /**
     * While non-null, loadMore stops requesting pages; showPagingBets renders it and resets it to
     * null.
     */
    var pagingBets: List<BetHistoryViewModel>? = null
        private set

    /**
     * Non-null while a date filter is active; loadBets then reloads that date instead of showing
     * its page.
     */
    private var currDate: Date? = null

    /**
     * Event cache shared by all loads; no method of this class clears it, so it grows across pages
     * and dates.
     */
    internal val loadedEvents = ArrayMap<Int, Event>()
    /**
     * Expanded flag per bet, keyed by hashCode, so bets with the same hashCode share one entry.
     */
    private val headersExpandedState = ConcurrentHashMap<Int, Boolean>()
    /**
     * Default expanded state for bets seen for the first time.
     */
    private var stateScreenIsExpand = true

    /**
     * Bets currently rendered, in order; changeExpandedStateScreen rebuilds the rows from it.
     */
    private val currentBetsHistory = mutableListOf<BetHistoryViewModel>()

    interface View : BaseView {
        fun showBets(bets: List<Any>, isNeedClear: Boolean = false, isNeedRaiseListToTop: Boolean = false)
        fun needReloadAfterReconnect()
        fun reloadAction()
        fun expandItem(adapterPosition: Int, items: List<Any>)
        fun collapseItem(adapterPosition: Int, history: BetHistoryViewModel)
    }

    override fun start() {
        super.start()
        listeningCouponResult()
    }

    /**
     * The four reference sources run in parallel via zip, and each later step waits for the one
     * before. The rendered rows replace the current bets, but the view is told not to clear.
     */
    fun loadBets(offset: Int = 0) {
        val allBetsLoaded = mutableListOf<BetHistoryViewModel>()
        disposables += Single.zip(menuRepository.loadSports(),
                menuRepository.loadCountries(),
                menuRepository.loadMarkets(),
                profileRepository.getShortProfile(),
                Function4<
                        Map<Int, SportResponse>,
                        Map<Int, CountryResponse>,
                        Map<Int, MarketResponse>,
                        Optional<Profile>,
                        AdditionalData
                        >
                { sports, countries, markets, optionalProfile ->
                    optionalProfile.data?.also { profile = it }
                    // The profile is replaced only when the response holds one, so an empty
                    // Optional keeps the previous profile.
                    AdditionalData(sports, countries, markets)
                })
                .flatMap {
                    // Must be stored before step 2 runs, or its checkNotNull throws.
                    additionalData = it
                    appRepository.getAppSettings()
                }.flatMap { settings ->
                    maxOldLimitBetId = settings.general?.settings?.maxOldLimitBetId ?: 0
                    loadBetsHistory(offset)
                }.flatMap { loadEvents4HistoryStep1(allBetsLoaded, it) }
                .map { toList(loadEvents4HistoryStep2(allBetsLoaded, it), true) }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // With a date filter set, this page's rows are dropped and the chosen
                            // date's bets are loaded and shown instead.
                            currDate?.also { loadEventsForDate(it) } ?: run {
                                 view.showBets(it, false, false)
                            }
                        },
                        ::processError
                )
    }

    /**
     * Преобразование ставок в список
     */
    internal fun toList(bets: List<BetHistoryViewModel>, needClear: Boolean):List<Any>{
        // true replaces the current bets (first page, date, toggles); false appends them, as
        // loadMore does.
        if (needClear)
            currentBetsHistory.clear()
        currentBetsHistory += bets
        val list = mutableListOf<Any>()
        // Не сбрасывается между ставками: свёрнутая быстрая игра берёт значение предыдущей ставки
        var markedAsFastGames = false
        for(bet in bets) {
            // putIfAbsent keeps a bet's own toggle across rebuilds; only bets seen for the first
            // time get the screen default.
            headersExpandedState.putIfAbsent(bet.hashCode(), stateScreenIsExpand)
            list+=bet
            //вставляем список контента(события)
            if (bet.betType == BetType.FAST_GAMES){
                // Strike lines are those with market id 1235 whose koefAdditional starts with "/".
                val strikes = bet.lines.filter { it.market?.id == 1235 && it.koefAdditional.startsWith("/") }

                // A fast-game bet must have at least one line; first() throws on an empty list,
                // failing the whole load into processError.
                list.add(BetFastGameDelegate.Item(bet.lines.first()))
                if (headersExpandedState[bet.hashCode()] == true){
                    if(strikes.isNotEmpty()) {
                        list.add(BetFastGameStrikeDelegate.Item(bet))
                        markedAsFastGames = true
                    }else{
                        // In this branch strikes is empty, so other holds every line of the bet.
                        val other = bet.lines.toMutableList().apply { removeAll(strikes) }
                        if(other.isNotEmpty()) {
                            val el = other.firstOrNull()
                            // -1 stands in when the first line has no country.
                            list.add(BetFastGameValueHeaderDelegate.Item(el?.country?.id ?: -1 ))
                            list.addAll(BetHistoryFastGameHelper.getHistoryFastGameLines(other))
                        }
                        markedAsFastGames = false
                    }
                }
            }else {
                bet.lines.forEach { line ->
                    list += BetLineHistoryDelegate.Item(line, bet)
                }
                markedAsFastGames = false
            }
            //вставляем список контента(события)
            //вставка summary
            val time = DateTimeController.parseLocal(profile?.dateSelection ?: 0)
            // Example: an expanded fast game with one strike line sets the flag, so its summary is
            // the strike sum row; a plain bet resets the flag and gets the full summary row.
            val priItem = if(markedAsFastGames) {
                HistoryBetStrikeSumDelegate.Item(bet)
            }else {
                HistoryBetSumDelegate.Item(bet, profile?.favouriteTeamSportId ?:0,profile?.favoriteTeam ?:"" ,profile?.nationalTeamSportId ?:0, profile?.nationalTeam ?: "" , getEuroTourName(), time, profile?.isPartner ?: false )
            }
            list += priItem
            //вставка summary
        }
        // Returns a read-only copy of the rows.
        return list.toList()
    }
    /**
     * Called once per non-strike summary row, asking both repositories again each time.
     */
    private fun getEuroTourName(): String{
        val raceId = nationalTeamRepository.getUserBetRaceId()
        return appRepository.getEuroTournamentName(raceId)
    }
    /**
     * The toggle overwrites every stored entry, including bets the user toggled one by one, and
     * then rebuilds all rows.
     */
    fun changeExpandedStateScreen(){
        stateScreenIsExpand = !stateScreenIsExpand
        headersExpandedState.keys.forEach { k ->  headersExpandedState[k] = stateScreenIsExpand}
        // it.toList() copies the live list before toList clears it; passing currentBetsHistory
        // itself would clear the very list being iterated and render nothing.
        disposables += Single.fromCallable { currentBetsHistory }
        .map { toList(it.toList(), true) }
        .subscribeOn(WinSchedulers.io)
        .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { view.showBets(it, true, false) }
                ,
                ::processError
            )
    }
    /**
     * An empty page is requested once more, and that second result is returned as is, even if it
     * is empty.
     */
    private fun loadBetsHistory(offset: Int = 0): Single<List<BetHistory>> {
        return couponRepository.loadHistoryBets(offset).flatMap { bets ->
            if (bets.isNotEmpty()) {
                Single.just(bets)
            } else {
                couponRepository.loadHistoryBets(offset)
            }
        }
    }

    /**
     * Loads the events of every line of [bets]; the bets travel on with them to step 2.
     */
    internal fun loadEvents4HistoryStep1(
        allBetsLoaded: MutableList<BetHistoryViewModel>,
        bets: List<BetHistory>
    ): Single<Pair<List<BetHistory>, List<Event>>> {
        // Clearing first means step 2 never appends to bets left from an earlier run.
        allBetsLoaded.clear()
        // toSet drops duplicate ids when several lines share an event.
        val eventIds = bets.flatMap { bet -> bet.lines.map { it.eventId } }.toSet()
        // With no lines at all, no request is made and step 2 gets an empty event list.
        if (eventIds.isEmpty()) return Single.just(bets to emptyList())
        return loadEventsByIds.execute(eventIds).map { events -> bets to events }
    }

    /**
     * Maps the bets to view models with the loaded events and the sport, country and market maps
     * of [additionalData]; the result is also collected into [allBetsLoaded].
     */
    internal fun loadEvents4HistoryStep2(
        allBetsLoaded: MutableList<BetHistoryViewModel>,
        data: Pair<List<BetHistory>, List<Event>>
    ): List<BetHistoryViewModel> {
        val additional = checkNotNull(additionalData) { "sports, countries and markets are not loaded" }
        val (bets, events) = data
        // Events with an id already cached replace the older copy.
        events.forEach { loadedEvents[it.id] = it }
        bets.forEach {
            // Each bet is mapped against the whole cache, not just the events of this batch.
            allBetsLoaded += it.toViewModel(
                additional.sports,
                additional.countries,
                additional.markets,
                loadedEvents,
                emptyMap(),
                maxOldLimitBetId,
                false,
                null
            )
        }
        // Returns the same list it filled, so the caller gets allBetsLoaded itself.
        return allBetsLoaded
    }

    /**
     * Does not reload reference data or settings; it reuses what the last loadBets stored.
     */
    fun loadMore(offset: Int) {
        if (pagingBets == null) {
            val allBetsLoaded = mutableListOf<BetHistoryViewModel>()
            disposables += couponRepository
                    .loadHistoryBets(offset)
                    .flatMap { loadEvents4HistoryStep1(allBetsLoaded, it) }
                    .map { loadEvents4HistoryStep2(allBetsLoaded, it) }
                    .map {
                        toList(it, needClear = false)
                    }
                    .subscribeOn(WinSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { view.showBets(it, false, false) },
                            ::processError
                    )
        } else {
            // While saved paging bets exist, an empty batch is shown instead of a request.
            view.showBets(listOf(), false, false)
        }
    }

    fun savePagingBets(bets: List<BetHistoryViewModel>) {
        pagingBets = bets
    }

    /**
     * Clears the date filter first so a later loadBets shows pages again.
     */
    fun showPagingBets() {
        currDate = null
        pagingBets?.also {
            view.showBets(toList(it, true), true, false)
        }
        // Dropping the saved bets lets loadMore request pages again.
        pagingBets = null
    }

    fun loadEventsForDate(date: Date) {
        // Set before the request so a loadBets finishing meanwhile defers to this date.
        currDate = date
        val allBetsLoaded: MutableList<BetHistoryViewModel> = mutableListOf()
        // The rows replace the list and the view is asked to scroll to the top.
        disposables += couponRepository.loadBetsByDate(date.toLocalDate())
                .subscribeOn(WinSchedulers.io)
                .flatMap { loadEvents4HistoryStep1(allBetsLoaded, it) }
                .map { toList(loadEvents4HistoryStep2(allBetsLoaded, it), true) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { view.showBets(it, true, true) },
                        ::processError
                )
    }

    private fun listeningCouponResult() {
        // Each coupon result makes the view reload; an error is only logged and ends the
        // subscription.
        disposables += couponRepository
                .listeningCouponResult()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { view.reloadAction() },
                        { Timber.e(it) }
                )
    }

    /**
     * Errors are logged only; the view is not told and keeps its current rows.
     */
    private fun processError(e: Throwable) {
        Timber.e(e)
    }

    fun changeExpandState(adapterPosition: Int, history: BetHistoryViewModel) {
        // Holds the state before the toggle; a bet with no entry counts as collapsed, so its first
        // tap expands it.
        val newState = headersExpandedState[history.hashCode()] ?:false
        headersExpandedState[history.hashCode()] = !newState
        if(!newState){
            expandItem(adapterPosition, history)
        }else {
            //закрываем
            view.collapseItem(adapterPosition, history)
        }
    }

    /**
     * Builds only fast-game rows; unlike toList, the value header here uses every line of the bet
     * when there are no strikes.
     */
    private fun expandItem(adapterPosition: Int, history: BetHistoryViewModel) {
        val list = mutableListOf<Any>()
        //проверяем на быструю игру
        val strikes = history.lines.filter { it.market?.id == 1235 && it.koefAdditional.startsWith("/") }
        if(strikes.isNotEmpty()) {
            list.add(BetFastGameStrikeDelegate.Item(history))
        }else{
            val lines = history.lines
            if (lines.isNotEmpty()){
                val event = lines.firstOrNull()?.country?.id ?: -1
                list.add(BetFastGameValueHeaderDelegate.Item(event))
                list.addAll(BetHistoryFastGameHelper.getHistoryFastGameLines(lines))
            }
        }
        view.expandItem(adapterPosition, list)
    }

    /**
     * On logout the profile is dropped, so later summary rows use the default values.
     */
    override fun processAuthStatusChanged(isAuth: Boolean) {
        if (isAuth) {
            loadProfile()
        } else {
            profile= null
        }
    }

    private fun loadProfile() {
        disposables += profileRepository.getShortProfile()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ optionalProfile ->
                    profile = optionalProfile.data
                }, { Timber.e(it) })
    }

    /**
     * Reference maps keyed by id, loaded together in loadBets and read by step 2.
     */
    class AdditionalData(val sports: Map<Int, SportResponse>, val countries: Map<Int, CountryResponse>, val markets: Map<Int, MarketResponse>)
}
