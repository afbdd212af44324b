/*
 * Keeps sports, country championships and events in memory as three flat CopyOnWriteArrayList
 * indexes, so each level can be searched and replaced on its own. It also holds coupon bets and
 * multipliers. Data comes in through init/addChampionships, addEvents/addEvent and addLines, and
 * is changed or pruned through updateEvents, removeLines, removeEvents and the favourite helpers.
 * Most changes remove an item and append a copy, so order within a list follows update order.
 * toList rebuilds the nested sport → championship → event tree with per-event state applied, while
 * toEventsList returns a flat event list and then runs a fixed chain of match-day passes. Several
 * steps read or write the global MainDataStore, UiSettingsRepository, AppRepository,
 * SpecialDataStore and LiveDataStore.
 */
package biz.cylevik.winline.presentation.filter.list.filter.utils

import android.util.SparseArray
import androidx.collection.ArrayMap
import biz.cylevik.base.extension.isInterrupted
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.events.live.LiveDataStore
import biz.cylevik.winline.data.main.MainDataStore
import biz.cylevik.winline.data.network.responses.main.MainButtonResponse
import biz.cylevik.winline.data.network.responses.main.MatchDay
import biz.cylevik.winline.data.network.responses.multipliers.ListMultipliersResponse
import biz.cylevik.winline.data.special.SpecialDataStore
import biz.cylevik.winline.data.ui_settings.CustomMatchDay
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.video.VideoSource
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.events.EventUpdated
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.RemovedLine
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.domain.favourite.EventFavouriteStatusChecker
import biz.cylevik.winline.domain.favourite.EventItem
import biz.cylevik.winline.domain.favourite.FavoritedData
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.special.SpecialBets
import biz.cylevik.winline.presentation.filter.list.filter.DarlingTeamHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.ChampionshipsBySport
import biz.cylevik.winline.presentation.filter.list.filter.data.CountryChampionship
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.utils.DateTimeController
import java.time.LocalDateTime
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The CopyOnWriteArrayList fields allow iteration while other calls modify them, but
 * specialChamps, bonuses and eventIdSportIdMap are plain fields. Multi-step updates such as
 * remove-then-add are not atomic.
 */
class DataMapperStore {

    /**
     * The screen a flat list is built for. toEventsList uses it to choose the match-day lookup,
     * whether a custom match day applies, the banner image and title, and which post-processing
     * branches run.
     */
    enum class DataMapperSourceScreen {
        MAIN, CUSTOM, MY_TEAM, FILTERED_EVENTS, CYBER_MAIN, CUSTOM_NATIONAL, BET_RACE_EVENTS
    }

    /**
     * Top level of the tree. Its ChampionshipsBySport objects own nested championship lists, and
     * the removal methods edit those lists in place.
     */
    private val championshipBySport = CopyOnWriteArrayList<ChampionshipsBySport>()
    /**
     * Flat index of country championships, kept sorted by processAddCountryChampionship. toList
     * takes its championships from here, not from the nested lists.
     */
    private val championshipsByCountry = CopyOnWriteArrayList<CountryChampionship>()
    /**
     * Flat index of events. It is the source for toList, toEventsList and every id lookup through
     * findEventById.
     */
    private val sportEvents = CopyOnWriteArrayList<SportEvent>()
    /**
     * Events that addEvent saw flagged as live outright. addLines falls back to this list when an
     * id is missing from sportEvents, and removeLiveOutrightsEvent removes its members from
     * sportEvents without emptying it.
     */
    private val liveOutrigtsEvents = CopyOnWriteArrayList<SportEvent>()
    private val specialChamps = ArrayMap<Int, SpecialBets>()
    /**
     * Ordered coupon bets. Position lookups take the first match, and setSelected moves a
     * reselected bet to the end.
     */
    private val betsInCoupon = CopyOnWriteArrayList<BetInCoupon>()
    /**
     * Null until setMultipliers is called; while it is null, toList and toEventsList set every
     * multiplier to 0.
     */
    private var bonuses: ListMultipliersResponse? = null
    /**
     * Maps event id to sport id; written by init and addEvents, and clear() leaves it intact.
     */
    private val eventIdSportIdMap = mutableMapOf<Int, Int>()
    /**
     * Returns the live backing list, not a copy, so callers see later changes; iterating it walks
     * the snapshot taken when the iterator was created.
     */
    fun getSportEvents(): List<SportEvent> = sportEvents
    /**
     * Counts all three flat levels; for example, 1 sport, 2 championships and 5 events give 8.
     * init uses it to choose between a fresh load and a merge.
     */
    fun size() = championshipBySport.size + championshipsByCountry.size + sportEvents.size
    fun isEmpty() = size() == 0

    /**
     * Replaces the previous multipliers; they take effect on the next toList or toEventsList call.
     */
    fun setMultipliers(bonuses: ListMultipliersResponse) {
        this.bonuses = bonuses
    }

    /**
     * A first load fills the flat indexes by walking each sport, its championships and their
     * events in order. If the store already holds anything, the call goes to addChampionships
     * instead and its Boolean result is dropped.
     */
    fun init(items: List<ChampionshipsBySport>) {
        if (size() != 0) {
            addChampionships(items)
            return
        }
        this.championshipBySport.clear()
        this.championshipsByCountry.clear()
        this.sportEvents.clear()
        for (champBySport in items) {
            this.championshipBySport.add(champBySport)
            for (champByCountry in champBySport.championships) {
                this.championshipsByCountry.add(champByCountry)
                for (sportEvent in champByCountry.events) {
                    this.sportEvents.add(sportEvent)
                    // If the same event id appears twice, the last sport id written wins.
                    eventIdSportIdMap[sportEvent.id] = sportEvent.sport.id
                }
            }
        }
    }

    /**
     * Empties the three tree levels and specialChamps. betsInCoupon, bonuses, liveOutrigtsEvents
     * and eventIdSportIdMap keep their contents, and the next init does a fresh load.
     */
    fun clear() {
        this.championshipBySport.clear()
        this.championshipsByCountry.clear()
        this.sportEvents.clear()
        this.specialChamps.clear()
    }

    /**
     * Merges sports one by one. result is overwritten on each pass, so the method returns the
     * value from the last sport processed, and an empty list returns false.
     */
    fun addChampionships(champs: List<ChampionshipsBySport>): Boolean {
        var result = false
        for (champBySport in champs) {
            // Each call also refreshes that sport's championships and events, whatever the
            // previous result was.
            result = processAddChampBySport(champBySport)
        }
        return result
    }

    private fun processAddChampBySport(champBySport: ChampionshipsBySport): Boolean {
        // addIfAbsent relies on ChampionshipsBySport.equals, so an equal sport already stored
        // keeps its old instance and its nested lists.
        var result = this.championshipBySport.addIfAbsent(champBySport)
        for (champByCountry in champBySport.championships) {
            // processAddCountryChampionship runs for every country of this sport, and any
            // reported change keeps result true.
            result = processAddCountryChampionship(champByCountry) || result
        }
        // True if the sport was new or any of its championships reported a change.
        return result
    }

    private fun processAddCountryChampionship(countryChampionship: CountryChampionship): Boolean {
        // addIfAbsent returns false when an equal championship is already stored. The list is
        // re-sorted after every insert, which needs CountryChampionship to be Comparable.
        var result = this.championshipsByCountry.addIfAbsent(countryChampionship)
        this.championshipsByCountry.sort() //Принудительная сортировка мп соответствующему полю
        // For a championship already stored, each incoming event is removed from and re-added to
        // the stored instance's events. This way the new event object replaces an equal old one.
        // The stored championship is found by id, not by equals.
        if (!result) {
            this.championshipsByCountry.firstOrNull { it.id == countryChampionship.id }?.let { cc ->
                countryChampionship.events.forEach {
                    cc.events.remove(it)
                    cc.events.add(it)
                }
            }
        }
        // Each incoming event replaces any equal event in the flat index and moves to its end.
        // With at least one event the method returns true even if nothing new arrived; with zero
        // events it returns the addIfAbsent result.
        for (sportEvent in countryChampionship.events) {
            this.sportEvents.let {
                it.remove(sportEvent)
                it.add(sportEvent)
            }
            result = true //В любом случае будет обновление
        }
        return result
    }

    /**
     * Applies each update in turn. Returns true for any non-empty input, even if no stored event
     * matched an id.
     */
    fun updateEvents(items: List<EventUpdated>): Boolean {
        for (item in items) {
            updateEvent(item)
        }
        return items.isNotEmpty()
    }

    /**
     * Matches by id, asks the stored event for an updated copy and swaps it in, which moves the
     * event to the end of sportEvents. Unknown ids are ignored, and the nested championship event
     * collections are not touched.
     */
    private fun updateEvent(item: EventUpdated) {
        this.sportEvents.firstOrNull { it.id == item.id }?.let { oldSportEvent ->
            val newEvent = oldSportEvent.update(item)
            replaceItem(oldSportEvent, newEvent)
        }
    }

    /**
     * Removes the championship from the flat indexes, then from the first sport whose nested list
     * contains it, and drops that sport if it becomes empty. The return inside let ends the method
     * after that first match.
     */
    fun removeChampionshipWithEvent(champId: Int) {
        this.championshipsByCountry.removeAll { it.id == champId }
        this.sportEvents.removeAll { it.championshipId == champId }
        for (champBySport in this.championshipBySport) {
            champBySport.championships.firstOrNull { it.id == champId }?.let {
                champBySport.championships.remove(it)
                if (champBySport.championships.isEmpty()) this.championshipBySport.remove(champBySport)
                return
            }
        }
    }

    /**
     * Removes the event only from the flat list and leaves the nested championship as it is.
     * Returns true when no event of champId is left: with events 10 and 11, removing 10 returns
     * false, and then removing 11 returns true.
     */
    fun removeOnlyEvent(eventId: Int, champId: Int): Boolean {
        this.sportEvents.removeAll { it.id == eventId }
        val eventsCounts = this.sportEvents.count { it.championshipId == champId }
        return eventsCounts == 0
    }

    /**
     * Full removal that cascades upward. The event leaves the flat list and the named championship
     * of every sport. An emptied championship leaves both the flat index and its sport, and an
     * emptied sport leaves the top level.
     */
    private fun removeEvent(eventId: Int, champId: Int) {
        this.sportEvents.removeAll { it.id == eventId }
        for (champBySport in this.championshipBySport) {
            champBySport.championships.firstOrNull { it.id == champId }?.let { champByCountry ->
                champByCountry.events.firstOrNull { it.id == eventId }?.let {
                    champByCountry.events.remove(it)
                    this.sportEvents.remove(it)
                }
                if (champByCountry.events.isEmpty()) {
                    this.championshipsByCountry.remove(champByCountry)
                    champBySport.championships.remove(champByCountry)
                }
                // This check runs for every sport holding champId, even when the event was not
                // found in it.
                if (champBySport.championships.isEmpty()) this.championshipBySport.remove(champBySport)
            }
        }
    }

    /**
     * Swaps in a copy with the new flag, which moves it to the end of championshipsByCountry; the
     * nested copy under its sport keeps the old flag. It then records the status in favoritedData
     * for each event of the old championship. An unknown champId does nothing.
     */
    fun updateChampFavStatus(
        favoritedData: FavoritedData,
        champId: Int,
        isInFavorite: Boolean
    ) {
        this.championshipsByCountry.firstOrNull { it.id == champId }?.let { oldChamp ->
            val newChamp = oldChamp.copy(isInFavorite = isInFavorite)
            replaceItem(oldChamp, newChamp)
            oldChamp.events.forEach { event ->
                updateEventFavStatus(
                    favoritedData = favoritedData,
                    eventId = event.id, champId = event.championshipId,
                    isInFavorite = isInFavorite
                )
            }
        }
    }

    /**
     * Only edits favoritedData. Stored events get their isInFavorite value later, when toList or
     * toEventsList recomputes it through isFavorited.
     */
    fun updateEventFavStatus(
        favoritedData: FavoritedData,
        eventId: Int, champId: Int,
        isInFavorite: Boolean
    ) {
        if (!isInFavorite) {//Удаляем из избранного
            // Unfavouriting removes the first favourite entry with this event id, whatever its
            // champId, and then records the pair as ignored.
            favoritedData.favEventIds.firstOrNull { it.eventId == eventId }?.let { eventItem ->
                favoritedData.favEventIds.remove(eventItem)
            }
            favoritedData.ignoredEventIds.add(
                EventItem(
                    eventId = eventId,
                    champId = champId
                )
            )
        } else {
            // Favouriting adds the pair and removes an equal pair from the ignored list. Whether a
            // repeated add creates a duplicate depends on the collection behind favEventIds.
            favoritedData.favEventIds.add(
                EventItem(
                    eventId = eventId,
                    champId = champId
                )
            )
            favoritedData.ignoredEventIds.remove(
                EventItem(
                    eventId = eventId,
                    champId = champId
                )
            )
        }
    }

    private fun isFavorited(
        favoritedData: FavoritedData,
        eventId: Int,
        champId: Int
    ): Boolean {
        // The event/championship pair and the whole favoritedData are handed to
        // EventFavouriteStatusChecker for the decision.
        return EventFavouriteStatusChecker.isInFavourite(
            eventId = eventId,
            champId = champId,
            favouritedData = favoritedData,
        )

    }

    /**
     * Removes by equals and appends the new item, so a replaced item ends up last. The type checks
     * pick the list, and a pair of different types changes nothing. If oldItem is not in the list,
     * newItem is still appended.
     */
    private fun <T> replaceItem(oldItem: T, newItem: T) {
        if (oldItem is ChampionshipsBySport && newItem is ChampionshipsBySport) {
            this.championshipBySport.remove(oldItem)
            this.championshipBySport.add(newItem)
        }
        if (oldItem is CountryChampionship && newItem is CountryChampionship) {
            this.championshipsByCountry.remove(oldItem)
            this.championshipsByCountry.add(newItem)
        }
        if (oldItem is SportEvent && newItem is SportEvent) {
            this.sportEvents.remove(oldItem)
            this.sportEvents.add(newItem)
        }
    }

    /**
     * Removes stored events equal to any incoming one, then appends the batch in its order. For
     * example, stored [A, B] plus incoming [B', C], with B' equal to B, gives [A, B', C]. Only the
     * flat list changes; the championship tree is left as is.
     */
    fun addEvents(events: List<SportEvent>): Boolean {
        this.sportEvents.removeAll(events)
        this.sportEvents.addAll(events)
        events.forEach {
            eventIdSportIdMap[it.id] = it.sport.id
        }
        return events.isNotEmpty()
    }

    fun addEvent(event: SportEvent) {
        // A live event replaces any stored event with the same id, even one that is not equal.
        // Otherwise addIfAbsent keeps an existing equal event and drops the new one.
        if (event.isLive) {
            val foundedFootballEvent =
                this.sportEvents.firstOrNull { it.id == event.id }
            if (foundedFootballEvent != null) {
                this.sportEvents.remove(foundedFootballEvent)
            }
        }
        if (event.outrightData.isLiveOutright) {
            this.liveOutrigtsEvents.addIfAbsent(event)
        }
        this.sportEvents.addIfAbsent(event)
    }

    /**
     * Removes each tracked live-outright event from the flat list by equals; liveOutrigtsEvents
     * itself keeps them.
     */
    fun removeLiveOutrightsEvent() {
        liveOutrigtsEvents.forEach { this.sportEvents.remove(it) }
    }

    /**
     * Only a stored live event paired with isLive false survives. Every other combination calls
     * removeEvent, which also prunes emptied championships and sports. Unknown ids are skipped.
     */
    fun removeEvents(eventsIds: List<Int>, isLive: Boolean) {
        if (eventsIds.isEmpty()) return
        for (eventId in eventsIds) {
            findEventById(eventId)?.let { event ->
                when {
                    !event.isLive && isLive == false -> {
                        //не лайв и не лайв - удаляем событие
                        removeEvent(eventId, event.championshipId)
                    }

                    !event.isLive && isLive == true -> {
                        //не лайв и лайв - удаляем событие
                        removeEvent(eventId, event.championshipId)
                    }

                    event.isLive && isLive == false -> {
                        //лайв и не лайв - событие не удаляем
                    }

                    event.isLive && isLive == true -> {
                        //лайв и лайв - удаляем событие
                        removeEvent(eventId, event.championshipId)
                    }
                }
            }
        }
    }

    /**
     * Groups removals per event and drops lines by id: from the outright lines of a live outright
     * event, or from the ordinary lines otherwise. A copy is swapped in even when no line matched,
     * so the event still moves to the end of sportEvents.
     */
    fun removeLines(lines: List<RemovedLine>) {
        val eventLinesMap = lines.groupBy { it.line.eventId }
        eventLinesMap.forEach { (eventId, lines) ->
            findEventById(eventId)?.let { event ->
                val markets = if(event.outrightData.isLiveOutright){
                    // toMutableSet copies while keeping order, so the stored event keeps its lines
                    // until replaceItem swaps the copy in.
                    event.outrightData.lines.toMutableSet()
                } else {
                    event.lines.toMutableSet()
                }
                lines.forEach { line ->
                    markets.firstOrNull { it.id == line.line.id }?.let {
                        markets.remove(it)
                    }
                }
                if(event.outrightData.isLiveOutright){
                    val newEvent = event.copy(outrightData = event.outrightData.copy(lines = markets.toList()))
                    replaceItem(event, newEvent)
                } else {
                    val newEvent = event.copy(lines = markets)
                    replaceItem(event, newEvent)
                }
            }
        }
    }

    /**
     * The lines argument only supplies event ids. For each stored event, the event's type 7
     * outrights are taken from SpecialDataStore's main data. If any of them shares an id with the
     * event's outright lines, the whole event is removed through removeEvent. Nothing happens when
     * SpecialDataStore has no main data.
     */
    fun removeOutrightLines(lines: List<RemovedLine>) {
        val eventLinesMap = lines.groupBy { it.line.eventId }
        eventLinesMap.forEach { (eventId, lines) ->
            findEventById(eventId)?.let { event ->
                SpecialDataStore.getSpecialMainData()?.lines?.let { allOutrightsOfEvent ->
                    val outrights = allOutrightsOfEvent.filter { it.eventId == eventId && it.type == 7 }
                    event.outrightData.lines.firstOrNull { line -> outrights.any { it.id == line.id } }?.let {
                        removeEvent(event.id, event.championshipId)
                    }
                }

            }
        }
    }

    /**
     * Upserts lines per event id, and lookup falls back to liveOutrigtsEvents. replaceItem only
     * edits sportEvents, so an event found only in the fallback list is appended to sportEvents
     * with its new lines.
     */
    fun addLines(lines: List<LineWithMarket>) {
        val eventLinesMap = lines.groupBy { it.eventId }
        eventLinesMap.forEach { (eventId, lines) ->
            var event: SportEvent? = findEventById(eventId)?.let { it }
            if (event == null) {
                event = liveOutrigtsEvents.find { it.id == eventId }
            }
            event?.let {
                val eventLines = LinkedList<LineWithMarket>()
                if(event.outrightData.isLiveOutright) {
                    // Outright lines are matched by id: an old line with the same id is dropped
                    // and the incoming one is appended.
                    val outrightLine = event.outrightData.lines.toMutableSet()
                    lines.forEach { line ->
                        outrightLine.firstOrNull{ it.id == line.id }?.let {
                            outrightLine.remove(it)
                        }
                        outrightLine.add(line)
                    }
                    eventLines.addAll(outrightLine)
                } else {
                    // Ordinary lines are matched by equals. When add fails, the equal old market
                    // is removed and the new instance appended, so [m1, m2] with incoming m1'
                    // equal to m1 becomes [m2, m1'].
                    val markets = event.lines.toMutableSet()
                    lines.forEach { market ->
                        if (!markets.add(market)) {
                            markets.remove(market)
                            markets.add(market)
                        }
                    }
                    eventLines.addAll(markets)
                }
                if(event.outrightData.isLiveOutright){
                    // sortedBy is stable, so type 2 lines move to the front and the others keep
                    // their merged order behind them.
                    val newEvent = event.copy(outrightData = event.outrightData.copy(lines = eventLines.sortedBy {
                        if (it.type == 2) 0 else 1 }))
                    replaceItem(event, newEvent)
                } else {
                    val newEvent = event.copy(lines = eventLines.toSet())
                    replaceItem(event, newEvent)
                }

            }
        }
    }

    /**
     * Replaces the whole coupon snapshot with the given bets.
     */
    fun addBets(bets: List<BetInCoupon>) {
        this.betsInCoupon.clear()
        this.betsInCoupon.addAll(bets)
    }

    /**
     * Reselecting moves the bet to the end and deselecting removes it; both compare with
     * BetInCoupon.equals.
     */
    fun setSelected(bet: BetInCoupon, isSelected: Boolean) {
        if (isSelected) {
            //Перемещаем ставку в конец списка
            this.betsInCoupon.remove(bet)
            this.betsInCoupon.add(bet)
        } else {
            this.betsInCoupon.remove(bet)
        }
    }

    fun findEventById(id: Int): SportEvent? = this.sportEvents.firstOrNull { it.id == id }

    private fun findSelectedOddPosition(line: Line): Int? {
        // Gives the outcome number of the first coupon bet whose line equals this line, or null
        // when no bet matches.
        return this.betsInCoupon.firstOrNull { it.line == line }?.numberOutcome?.toInt()
    }

    private fun findSelectedLiveOutrightOddPosition(line: Line): Int? {
        // Matches coupon bets by line id only, not by full line equality.
        return this.betsInCoupon.firstOrNull { it.line?.id == line.id }?.numberOutcome?.toInt()
    }

    /**
     * Gives the distinct sport ids of events in the flat list.
     */
    fun unicalSportsIds(): Set<Int> = sportEvents.map { it.sport.id }.toSet()

    /**
     * Rebuilds the nested tree from the flat indexes. It filters sports and championships by
     * video, refreshes every event, writes the refreshed events back into their championships and
     * regroups championships under their sports. The wrappers returned are copies, but events that
     * needed no change are the stored instances.
     */
    fun toList(
        favoritedData: FavoritedData,
        profile: Profile?,
        isOnlyWithVideo: Boolean
    ): List<ChampionshipsBySport> {
        val filteredPreResultBySport = mutableListOf<ChampionshipsBySport>()
        val filteredPreResultByChampsCountry = mutableListOf<CountryChampionship>()
        val filteredPreResultEvents = mutableSetOf<SportEvent>()
        val resultBySport = mutableListOf<ChampionshipsBySport>()

        //Сначала отсеиваем виды спорта
        for (item in this.championshipBySport) {
            if (isOnlyWithVideo) {
                // With isOnlyWithVideo, a sport or championship survives if any nested event has
                // hasVideo set. These are the stored flags, not values recomputed here.
                if (item.championships.none { champ -> champ.events.any { it.hasVideo } }) continue
            }
            filteredPreResultBySport.add(item)
        }
        //Теперь отсеиваем чемпионаты
        for (item in this.championshipsByCountry) {
            if (isOnlyWithVideo) {
                if (item.events.none { it.hasVideo }) continue
            }
            filteredPreResultByChampsCountry.add(item)
        }
        //Теперь отсеиваем события
        for (event in this.sportEvents) {
            //Меняем избранное сначала
            val isInFavourite = isFavorited(
                favoritedData = favoritedData,
                eventId = event.id, champId = event.championshipId
            )
            // Uses the last entry of each of the profile's national-team lists; when a list is
            // empty, an empty name or sport id 0 is passed.
            val darlingTeam = if (profile != null) {
                DarlingTeamHelper.getDarlingTeam(
                    eventId = event.id,
                    eventSportId = event.sport.id,
                    firstPlayer = event.firstPlayer,
                    secondPlayer = event.secondPlayer,
                    darlingTeam = profile.favoriteTeam,
                    darlingSportId = profile.favouriteTeamSportId,
                    nationalTeam = profile.favoriteNationalTeamNames.lastOrNull()
                        ?: "",
                    nationalSportId = profile.favoriteNationalTeamSportIds.lastOrNull()
                        ?: 0,
                    isNationalTeam = event.isEuro2024
                )
            } else {
                SportEvent.DarlingTeam.NO_DARLING_TEAM
            }

            // Copies only when the favourite or darling state changed. Otherwise newEvent is the
            // stored object, so the multiplier and odd positions set next change stored data. copy
            // is shallow, so line objects are shared either way.
            val newEvent = if ( event.isInFavorite != isInFavourite || event.darlingTeam != darlingTeam) {
                event.copy(
                    isInFavorite = isInFavourite,
                    darlingTeam = darlingTeam
                )
            } else event
            newEvent.multiplier =
                this.bonuses?.findBonus(champId = newEvent.championshipId, eventId = newEvent.id) ?: 0
            if(newEvent.outrightData.isLiveOutright) {
                newEvent.outrightData.lines.forEach { line -> line.selectedOddPosition = findSelectedLiveOutrightOddPosition(line.line) }
            } else {
                newEvent.lines.forEach { market -> market.selectedOddPosition = findSelectedOddPosition(market.line) }
            }
            // The video check runs after the writes above, so events filtered out here still get
            // their multiplier and odd positions.
            if (isOnlyWithVideo) {
                if (!newEvent.hasVideo) continue
            }

            // Works as a set keyed by SportEvent.equals, where a later equal event replaces the
            // earlier one.
            filteredPreResultEvents.let { events ->
                if (!events.add(newEvent)) {
                    events.remove(newEvent)
                    events.add(newEvent)
                }
            }
        }

        //Теперь Вернём всё обратно и отсеиваем то что отсеилось.
        if(filteredPreResultByChampsCountry.size != 1) {
            // With zero or several championships, events are grouped by championship id and live
            // flag, and each matching championship gets its group as a sorted set. Championships
            // with no group keep their stored events, and groups with no championship are dropped.
            filteredPreResultEvents.groupBy { it.toKey() }
                .forEach { (key, events) ->
                    val index = filteredPreResultByChampsCountry.indexOfFirst { champ ->
                        champ.id == key.championshipId && champ.isLive == key.isLive
                    }
                    if (index != -1) {
                        filteredPreResultByChampsCountry[index] =
                            filteredPreResultByChampsCountry[index].copy(events = events.toSortedSet())
                    }
                }
            // When the last live championship and the first pre-match one share an id, the
            // pre-match events join the live set and the pre-match entry is removed. For example,
            // live 5 with {a} and pre-match 5 with {b} become one live entry with {a, b}.
            val liveChamp = filteredPreResultByChampsCountry.lastOrNull { it.isLive }
            val preMatchChamp = filteredPreResultByChampsCountry.firstOrNull { !it.isLive }
            if (liveChamp?.id == preMatchChamp?.id && liveChamp != null && preMatchChamp != null) {
                // addAll writes into liveChamp's own events collection. That is the sorted copy
                // made above if the championship got a group, and otherwise the collection shared
                // with the stored championship.
                val liveChampEvents = liveChamp.events
                liveChampEvents.addAll(preMatchChamp.events)
                val newChamp = liveChamp.copy(events = liveChampEvents)
                val liveGroupIndex =
                    filteredPreResultByChampsCountry.indexOfLast { it.isLive }
                val preMatchGroupIndex =
                    filteredPreResultByChampsCountry.indexOfFirst { !it.isLive }
                filteredPreResultByChampsCountry.removeAt(preMatchGroupIndex)
                filteredPreResultByChampsCountry[liveGroupIndex] = newChamp
            }
        }  else {
            //Сценарий с одним чемпионатом: в нём будет весь список событий
            filteredPreResultByChampsCountry[0] = filteredPreResultByChampsCountry[0].copy(events = filteredPreResultEvents.toSortedSet())
        }

        // Regroups by sportId under the sport wrapper kept by the first filter, and drops
        // championships left without events. A sport missing from filteredPreResultBySport loses
        // all of its championships.
        filteredPreResultByChampsCountry.groupBy { it.sportId }
            .forEach { (sportId, champs) ->
                val oldChampsBySportIndex =
                    filteredPreResultBySport.firstOrNull { it.sport.id == sportId }
                val notEmptyChampsCountry = champs.filter { it.events.isNotEmpty() }
                val newChampsBySport =
                    oldChampsBySportIndex?.copy(championships = notEmptyChampsCountry.toSortedSet())
                if(newChampsBySport != null) resultBySport.add(newChampsBySport)
            }

        // Sports whose championships all ended up empty are left out.
        return resultBySport.filter { it.championships.isNotEmpty() }
    }

    /**
     * Builds the flat list. For each stored event it recomputes favourite, darling team, video
     * flags and the match-day banner, then runs five passes that cap and resize banners. On MAIN
     * it also drops interrupted events that have no lines. Callers passing only the required
     * arguments get no custom match day and no national-team filter.
     */
    fun toEventsList(
        favoritedData: FavoritedData?,
        videoSources: SparseArray<VideoSource>?,
        sourceScreen: DataMapperSourceScreen,
        profile: Profile?,
        favoriteTeamParams: FavoriteTeamParams? = null,
        customId: Int? = null,
        isBayesVideoOn: Boolean,
        isGridVideoOn: Boolean,
        customMatchDay: CustomMatchDay? = null,
        needApplyNationalTeamFilter: Boolean = false
    ): List<SportEvent> {
        val result = mutableListOf<SportEvent>()
        val darlingMatchDayEventsList = mutableListOf<SportEvent>()
        // Number of hours ahead within which a darling-team event gets the day icon. It comes from
        // the MainDataStore setting with id 7, or is 0 when that setting is absent.
        val matchesOverride =
            MainDataStore.settings.firstOrNull { it.id == 7 }?.value
                ?: 0
        for (item in this.sportEvents) {
            // Without favoritedData, every event counts as not favourite.
            val isInFavourite = if (favoritedData != null) {
                isFavorited(
                    favoritedData = favoritedData,
                    eventId = item.id, champId = item.championshipId
                )
            } else false
            // Unlike toList, this reads the profile's single nationalTeam and nationalTeamSportId
            // fields.
            val darlingTeam = if (profile != null) {
                DarlingTeamHelper.getDarlingTeam(
                    eventId = item.id,
                    eventSportId = item.sport.id,
                    firstPlayer = item.firstPlayer,
                    secondPlayer = item.secondPlayer,
                    darlingTeam = profile.favoriteTeam,
                    darlingSportId = profile.favouriteTeamSportId,
                    nationalTeam = profile.nationalTeam ?: "",
                    nationalSportId = profile.nationalTeamSportId ?: 0,
                    isNationalTeam = item.isEuro2024
                )
            } else {
                SportEvent.DarlingTeam.NO_DARLING_TEAM
            }
            val hasCustomDarlingTeam =
                darlingTeam != SportEvent.DarlingTeam.NO_DARLING_TEAM
            // With the national-team filter on, events without a darling team are left out
            // entirely.
            if (needApplyNationalTeamFilter && !hasCustomDarlingTeam) {
                continue
            }
            // Written onto the stored event before any copy is made, so the store keeps the latest
            // multiplier; it is 0 when no multipliers are set or findBonus returns null.
            item.multiplier =
                this.bonuses?.findBonus(item.championshipId, item.id) ?: 0
            if(item.outrightData.isLiveOutright) {
                item.outrightData.lines.forEach { line -> line.selectedOddPosition = findSelectedOddPosition(line.line) }
            } else {
                item.lines.forEach { market -> market.selectedOddPosition = findSelectedOddPosition(market.line) }
            }
            // Without videoSources all three video flags are false, and the Bayes and Grid flags
            // also need their switches on.
            val hasVideo = videoSources?.let { item.isHasVideo(it) } ?: false
            val isBayesEventHasVideo =
                videoSources?.let { isBayesVideoOn && item.isHasBayesVideo(videoSources = it) }
                    ?: false
            val isGridRugbyEventHasVideo =
                videoSources?.let { isGridVideoOn && item.isHasGridVideo(videoSources = it) }
                    ?: false

            // Событие любимой команды начнётся раньше, чем через заданное в настройках число часов
            val shouldAddDayIcon =
                hasCustomDarlingTeam && (sourceScreen == DataMapperSourceScreen.MAIN || sourceScreen == DataMapperSourceScreen.MY_TEAM || sourceScreen == DataMapperSourceScreen.CUSTOM_NATIONAL) && LocalDateTime.now()
                    .plusHours(matchesOverride.toLong())
                    .isAfter(DateTimeController.parseLocal(item.startDate))

            // Take matchesOverride as 24: a darling event starting in 10 hours sets
            // shouldAddDayIcon on MAIN, MY_TEAM or CUSTOM_NATIONAL, but one starting in 30 hours
            // does not. With 0, only events whose start has already passed qualify. The flag below
            // covers MAIN and CUSTOM only.
            val isMainScreenOrYourTeamCustomScreens =
                sourceScreen == DataMapperSourceScreen.MAIN ||
                        sourceScreen == DataMapperSourceScreen.CUSTOM
            // Gets the base banner from UiSettingsRepository. Custom screens look it up with
            // customId, and CYBER_MAIN uses its own flag.
            var matchDay: MatchDay? = UiSettingsRepository.getMatchDay(
                eventId = item.id,
                isCustom = sourceScreen == DataMapperSourceScreen.CUSTOM ||
                        sourceScreen == DataMapperSourceScreen.CUSTOM_NATIONAL,
                customId = customId,
                isCyberMain = sourceScreen == DataMapperSourceScreen.CYBER_MAIN
            )
            // True when the event's championship is in the championship-id list from
            // AppRepository. It decides the custom match-day branch and whether -1 or 0 is passed
            // first to create below.
            val customightHasAdditionalCurrentDayEuroChampionshipList =
                AppRepository.getChe2024ChampionshipId().contains(item.championshipId)

            //Для чемпионатов ЧЕ-2024 берём кастомный матчдей
            if (shouldAddDayIcon && shouldAddDayIcon && customightHasAdditionalCurrentDayEuroChampionshipList &&
                (sourceScreen == DataMapperSourceScreen.CUSTOM_NATIONAL || sourceScreen == DataMapperSourceScreen.MAIN)
            ) {
                // This branch keys customMatchDay by its own id, and when customMatchDay is null,
                // matchDay becomes null here.
                matchDay = customMatchDay?.toMatchDayModel(customId, customMatchDay.id)
            } else if (customMatchDay != null &&
                (sourceScreen == DataMapperSourceScreen.CUSTOM || sourceScreen == DataMapperSourceScreen.CUSTOM_NATIONAL)
            ) {
                // Otherwise, on CUSTOM and CUSTOM_NATIONAL the custom match day is built per event
                // id.
                matchDay = customMatchDay.toMatchDayModel(customId, item.id)
            }

            // There are three cases. A day-icon event in a listed championship with a match day
            // gets create(matchDay, true). An event without the icon that is not a darling event
            // on MY_TEAM gets a banner only on MAIN, CUSTOM, CUSTOM_NATIONAL or CYBER_MAIN, and
            // only when matchDay exists. Every remaining event gets a banner built from
            // favoriteTeamParams.
            val matchDayEvent: SportEvent.MatchDaySportEvent? = when {
                shouldAddDayIcon && customightHasAdditionalCurrentDayEuroChampionshipList && matchDay != null -> {
                    SportEvent.MatchDaySportEvent.create(matchDay, true)
                }

                !shouldAddDayIcon && (!hasCustomDarlingTeam || sourceScreen != DataMapperSourceScreen.MY_TEAM) -> {
                    when {
                        matchDay != null && (isMainScreenOrYourTeamCustomScreens ||
                                sourceScreen == DataMapperSourceScreen.CUSTOM_NATIONAL ||
                                sourceScreen == DataMapperSourceScreen.CYBER_MAIN) -> {
                            // A darling event here does not use the match day's content. It gets a
                            // BIG banner from the favourite-team colour and title, with icon value
                            // 2 when invert is 1 or the colour is "000000", and null otherwise.
                            if (hasCustomDarlingTeam) {
                                val favoriteInvertColor = favoriteTeamParams?.general?.invert
                                val titleResId = favoriteTeamParams?.index?.motdTitle ?: ""
                                val shouldHasIcon: Int? = if (favoriteInvertColor == 1) {
                                    2
                                } else {
                                    if (favoriteTeamParams?.general?.color == "000000") 2 else null
                                }
                                SportEvent.MatchDaySportEvent.create(
                                    if (customightHasAdditionalCurrentDayEuroChampionshipList) -1 else 0,
                                    "",
                                    "",
                                    favoriteTeamParams?.general?.color ?: "",
                                    MainButtonResponse.MainButtonSubtype.BIG,
                                    titleResId,
                                    shouldHasIcon,
                                    favoriteInvertColor
                                )
                            } else {
                                SportEvent.MatchDaySportEvent.create(matchDay, false)
                            }
                        }

                        else -> null
                    }
                }

                else -> {
                    // Reached when shouldAddDayIcon is true but the first case failed, or for a
                    // darling event on MY_TEAM without the icon. Events flagged as national-team
                    // events always get icon value 2.
                    val favoriteInvertColor = favoriteTeamParams?.general?.invert
                    val shouldHasIcon: Int? = if (item.isEuro2024) 2 else {
                        if (favoriteInvertColor == 1) {
                            2
                        } else {
                            if (favoriteTeamParams?.general?.color == "000000") 2 else null
                        }
                    }


                    // MY_TEAM falls back to the index image when its own image is null or empty.
                    // Screens other than MAIN and MY_TEAM get an empty image and title.
                    val resourceId = when (sourceScreen) {
                        DataMapperSourceScreen.MAIN -> favoriteTeamParams?.index?.motdImage ?: ""
                        DataMapperSourceScreen.MY_TEAM -> favoriteTeamParams?.myTeam?.motdImage
                            ?.takeIf { it.isNotEmpty() }
                            ?: favoriteTeamParams?.index?.motdImage ?: ""
                        else -> ""
                    }
                    val titleResId = when (sourceScreen) {
                        DataMapperSourceScreen.MAIN -> favoriteTeamParams?.index?.motdTitle ?: ""
                        DataMapperSourceScreen.MY_TEAM -> favoriteTeamParams?.myTeam?.motdTitle
                            ?: ""
                        else -> ""
                    }
                    SportEvent.MatchDaySportEvent.create(
                        if (customightHasAdditionalCurrentDayEuroChampionshipList) -1 else 0,
                        resourceId,
                        "",
                        favoriteTeamParams?.general?.color ?: "",
                        MainButtonResponse.MainButtonSubtype.BIG,
                        titleResId,
                        shouldHasIcon,
                        favoriteInvertColor
                    )
                }
            }

            // Copies only when some computed value differs. The matchDay comparison uses
            // MatchDaySportEvent equality, so an equal banner keeps the stored instance.
            val newEvent = if ((item.isInFavorite != isInFavourite) ||
                (item.hasVideo != hasVideo) ||
                (item.hasBayesVideo != isBayesEventHasVideo) ||
                (item.hasGridVideo != isGridRugbyEventHasVideo) ||
                darlingTeam != item.darlingTeam ||
                item.matchDay != matchDayEvent
            ) {
                item.copy(
                    isInFavorite = isInFavourite,
                    hasVideo = hasVideo,
                    hasBayesVideo = isBayesEventHasVideo,
                    hasGridVideo = isGridRugbyEventHasVideo,
                    darlingTeam = darlingTeam,
                    matchDay = matchDayEvent
                )
            } else item
            // Collects darling events as the instances placed in result. Later passes look them up
            // in result with indexOf, which compares by equals.
            if (newEvent.matchDay?.isDarlingMatchDay == true) {
                darlingMatchDayEventsList.add(newEvent)
            }
            result.add(newEvent)
        }

        // The order matters. Big non-darling banners shrink first, then darling banners get their
        // sizes, and then at most three banners are kept. After that, a single big banner is
        // enforced only when there are no darling banners, and finally ids are recorded in
        // LiveDataStore from the final list.
        changeBigMatchDayIfFindDarlingTeam(
            result = result,
            darlingEventList = darlingMatchDayEventsList
        )
        processingDarlingTeam(
            result = result, darlingEventList = darlingMatchDayEventsList,
            sourceScreen = sourceScreen
        )
        processingSizeMatchDaysEvent(
            result = result
        )
        processingCountBigMatchDays(
            result = result,
            darlingMatchDayEventsList = darlingMatchDayEventsList
        )
        processingTemporarilySaveMatchDays(
            sourceScreen = sourceScreen,
            result = result
        )
        // MAIN drops events whose time is interrupted and that have no lines left; other screens
        // keep them.
        if (sourceScreen == DataMapperSourceScreen.MAIN) return result.filter { event ->
            val isEmptyLines = event.lines.isEmpty()
            !(event.time.isInterrupted() && isEmptyLines)
        }
        return result
    }

    /**
     * Keeps banners on at most three events. With more than two, the events are sorted and every
     * one from the fourth on loses its banner, so five banners become three.
     */
    private fun processingSizeMatchDaysEvent(result: MutableList<SportEvent>) {
        val eventsMatchDaysCount = result.count { it.matchDay != null }
        if (eventsMatchDaysCount > 2) {
            // Sort order: subtype ordinal ascending, then higher multiplier first, then events
            // with score text before those with both parts empty, then later startDate first, then
            // lower id.
            val matchDaysEvents = result.filter { it.matchDay != null }
                .toMutableList()
            //сортировка
            matchDaysEvents.sortWith(
                compareBy<SportEvent>(
                    { it.matchDay?.subTypeMatchDay?.ordinal },
                    { -it.multiplier },
                    { it.score.first.isEmpty() && it.score.second.isEmpty() },
                    { -it.startDate },
                    { it.id }
                )
            )
            //оставляем только первые 3 матчдея
            matchDaysEvents.forEachIndexed { index, sportEvent ->
                // первые 3 события оставляем с матчдеями, у остальных матчдей убираем
                if (index > 2) {
                    // Looked up in result by equals; an event that is not found keeps its match
                    // day.
                    val existingEventIndex = result.indexOf(sportEvent)
                    // если индекс существующего в списке не -1 то делайм на нем сет
                    if (existingEventIndex != -1) {
                        result[existingEventIndex] =
                            sportEvent.copy(matchDay = null)
                    }
                }
            }
        }
    }

    /**
     * Splits darling events into those in AppRepository's championship list and the rest. When the
     * first group is empty, the first of the rest becomes BIG and the others become small.
     * Otherwise all of the rest go small and the first listed event becomes BIG.
     */
    private fun processingDarlingTeam(
        result: MutableList<SportEvent>,
        darlingEventList: List<SportEvent>,
        sourceScreen: DataMapperSourceScreen
    ) {
        // Listed events with non-empty banner text come first, then those with higher multiplier.
        val europeanMatchDayEvent = darlingEventList
            .filter {
                AppRepository.getChe2024ChampionshipId().contains(it.championshipId)
            }
            .toMutableList()
        val matchDayEvent = darlingEventList
            .filter { !europeanMatchDayEvent.contains(it) }
            .toMutableList()
        //Сортировка
        europeanMatchDayEvent.sortWith(
            compareBy<SportEvent>(
                { it.matchDay?.text?.isNullOrEmpty() ?: true },
                { -it.multiplier }
            )
        )
        // Ordinary darling events sort by ascending multiplier, and those with bet9 > 0 come first
        // on ties (bet9: lines of market type 9). The first one becomes the big match day.
        matchDayEvent.sortWith(
            compareBy<SportEvent>(
                { it.multiplier },
                { -if (it.lines.count { line -> line.type == 9 } > 0) 1 else 0 }
            )
        )
        // In the else branch, isFirst stays true through the loop over ordinary events, because
        // only the listed-championship loop clears it.
        var isFirst = true
        if (europeanMatchDayEvent.isEmpty()) {
            //Первое событие ставим в большой, остальные в маленький
            matchDayEvent.forEach { event ->
                if (isFirst) processingDarlingTeamSetBigMatchDay(list = result, event = event)
                else processingDarlingTeamSetSmallMatchDay(list = result, screen = sourceScreen, event = event)
                isFirst = false
            }

        } else {
            matchDayEvent.forEach { event ->
                processingDarlingTeamSetSmallMatchDay(
                    list = result,
                    screen = sourceScreen,
                    event = event
                )
            }
            //Первое европейское событие ставим в большой, остальные в маленькие
            europeanMatchDayEvent.forEach { event ->
                if (isFirst) processingDarlingTeamSetBigMatchDay(list = result, event = event)
                else processingDarlingTeamSetSmallMatchDay(
                    list = result,
                    screen = sourceScreen,
                    event = event
                )
                isFirst = false
            }
        }
    }

    /**
     * Sets the subtype to BIG on the copy placed in result; an event without a match day keeps
     * null.
     */
    private fun processingDarlingTeamSetBigMatchDay(
        list: MutableList<SportEvent>,
        event: SportEvent
    ) {
        val existingEventIndex = list.indexOf(event)
        // если индекс существующего в списке не -1 то делайм на нем сет
        if (existingEventIndex != -1) {
            list[existingEventIndex] =
                event.copy(
                    matchDay = event.matchDay?.copy(
                        subTypeMatchDay = MainButtonResponse.MainButtonSubtype.BIG
                    )
                )
        }
    }

    /**
     * On MY_TEAM a non-first darling event loses its banner entirely; elsewhere it becomes SMALL.
     */
    private fun processingDarlingTeamSetSmallMatchDay(
        list: MutableList<SportEvent>,
        screen: DataMapperSourceScreen,
        event: SportEvent
    ) {
        val existingEventIndex = list.indexOf(event)
        // если индекс существующего в списке не -1 то делайм на нем сет
        if (existingEventIndex != -1) {
            if (screen == DataMapperSourceScreen.MY_TEAM) {
                list[existingEventIndex] = event.copy(matchDay = null)
            } else {
                list[existingEventIndex] = event.copy(
                    matchDay = event.matchDay?.copy(subTypeMatchDay = MainButtonResponse.MainButtonSubtype.SMALL)
                )
            }
        }
    }

    /**
     * Runs only when darling banners exist. Each BIG, BIG_DARK_TEXT or BIG_LIGHT_TEXT banner of a
     * non-darling event takes its small equivalent subtype. Its background URL also gets "_s"
     * before the last dot, so "bg.png" becomes "bg_s.png", and a blank URL becomes empty.
     */
    private fun changeBigMatchDayIfFindDarlingTeam(
        result: MutableList<SportEvent>,
        darlingEventList: List<SportEvent>,
    ) {
        if (darlingEventList.isNotEmpty()) {
            result
                //Выбираем большие матч_дей итемы без любимой команды
                .filter {
                    (it.matchDay?.subTypeMatchDay == MainButtonResponse.MainButtonSubtype.BIG ||
                            it.matchDay?.subTypeMatchDay == MainButtonResponse.MainButtonSubtype.BIG_DARK_TEXT ||
                            it.matchDay?.subTypeMatchDay == MainButtonResponse.MainButtonSubtype.BIG_LIGHT_TEXT) &&
                            it.darlingTeam == SportEvent.DarlingTeam.NO_DARLING_TEAM
                }
                .forEach { event ->
                    //Получаем индекс последней точки и вставляем перед ней "_s"
                    val imagePath: String = event.matchDay?.backgroundUrl?.takeIf { it.isNotBlank() }?.let {
                        val pointLastIndex = it.lastIndexOf('.', ignoreCase = true)
                        //Создаём стрингБуфер
                        val stringBuffer = StringBuffer(it)
                        stringBuffer.insert(pointLastIndex, "_s".toString())
                        stringBuffer.toString()
                    } ?: ""
                    // removeAt followed by add at the same index keeps the event in its position
                    // in result.
                    val existingEventIndex = result.indexOf(event)
                    //удаляем заменяемый итем
                    result.removeAt(existingEventIndex)
                    //на его место вставляем модифицированный итем
                    result.add(
                        existingEventIndex,
                        event.copy(
                            matchDay = event.matchDay?.let { matchDay ->
                                matchDay.copy(
                                    backgroundUrl = imagePath,
                                    subTypeMatchDay = SportEvent.MatchDaySportEvent.getSmallSubTypeEquivalent(
                                        matchDay.subTypeMatchDay
                                    )
                                )
                            }
                        )
                    )
                }
        }
    }

    /**
     * Applies only when there are no darling banners. Among events with a banner that is not
     * small, the one with the highest multiplier stays as is and the others become SMALL;
     * multipliers 5, 3 and 8 leave the 8 event big. Ties keep their list order.
     */
    private fun processingCountBigMatchDays(
        result: MutableList<SportEvent>,
        darlingMatchDayEventsList: List<SportEvent>
    ) {
        if (darlingMatchDayEventsList.isNotEmpty()) return
        val allMatchDaysEvents = result.filter { it.matchDay != null && !it.isSmallMatchDay }
        if (allMatchDaysEvents.size > 1) {
            var isFirst = true
            allMatchDaysEvents
                .sortedBy { -it.multiplier }
                .forEach { event ->
                    if (!isFirst) processingCountBigMatchDaysSetSmallMatchDay(
                        list = result, event = event
                    )
                    isFirst = false
                }
        }
    }

    private fun processingCountBigMatchDaysSetSmallMatchDay(
        list: MutableList<SportEvent>,
        event: SportEvent
    ) {
        // Looked up by equals; an event that is not found stays unchanged.
        val existingEventIndex = list.indexOf(event)
        // если индекс существующего в списке не -1 то делайм на нем мап
        if (existingEventIndex != -1) {
            list[existingEventIndex] =
                event.copy(
                    matchDay = event.matchDay?.copy(
                        subTypeMatchDay = MainButtonResponse.MainButtonSubtype.SMALL
                    )
                )
        }
    }

    /**
     * Has side effects on LiveDataStore for MAIN and CUSTOM only. Ids of match-day events not yet
     * in matchDayIdList are added there, and if there are any, removeAllSavedMatchDay is called
     * first. Events not yet in savedMatchDayIdList whose time contains "итог", ignoring case, are
     * added to that list.
     */
    private fun processingTemporarilySaveMatchDays(
        sourceScreen: DataMapperSourceScreen,
        result: List<SportEvent>
    ) {
        // Запоминаем id новых матчдеев и отдельно id матчдеев, у которых время содержит "итог"
        if (sourceScreen == DataMapperSourceScreen.MAIN ||
            sourceScreen == DataMapperSourceScreen.CUSTOM
        ) {
            val matchDaysList = result.filter { it.isMatchDay }
            // Computed before removeAllSavedMatchDay runs, so it reflects the saved ids as they
            // were on entry.
            val newMatchDaysList =  matchDaysList.filter { !LiveDataStore.savedMatchDayIdList.contains(it.id) }
            val first = matchDaysList.filter { !LiveDataStore.matchDayIdList.contains(it.id) }
            if(first.isNotEmpty())LiveDataStore.removeAllSavedMatchDay()
            first.forEach { LiveDataStore.matchDayIdList.add(it.id) }
            for(item in newMatchDaysList){
                val subTitleMatchDay = item.time.contains(other = "итог",ignoreCase = true)
                if(subTitleMatchDay){
                    LiveDataStore.savedMatchDayIdList.add(item.id)
                }
            }
        }
    }
}
