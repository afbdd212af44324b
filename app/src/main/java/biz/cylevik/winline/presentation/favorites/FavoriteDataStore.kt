/*
 * Keeps an in-memory favorites model in flat copy-on-write lists of sport groups, country
 * championships, events and coupon bets, plus a list of result match items. init loads a full
 * snapshot, and the add, update and remove methods patch it with incremental changes. Events and
 * lines are replaced by swapping in copies through replaceItem. toList rebuilds a sport,
 * championship and event tree from the flat lists and marks each line's selected odd from the
 * coupon bets. Several methods also write ids into the given FavoritedData sets, so those sets
 * follow what the store holds.
 */
package biz.cylevik.winline.presentation.favorites

import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.events.EventUpdated
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.RemovedLine
import biz.cylevik.winline.domain.favourite.EventItem
import biz.cylevik.winline.domain.favourite.FavoritedData
import biz.cylevik.winline.presentation.favorites.delegates.FavoritesResultsMatchesDelegate.Item
import biz.cylevik.winline.presentation.filter.list.filter.data.ChampionshipsBySport
import biz.cylevik.winline.presentation.filter.list.filter.data.CountryChampionship
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

class FavoriteDataStore {

    /**
     * Top level of the tree; removeEvent edits each entry's own championships list in place.
     */
    private val championshipBySport = CopyOnWriteArrayList<ChampionshipsBySport>()
    /**
     * Flat list of country championships across all sports; toList regroups it by sportId, so it
     * decides which championships reach the output.
     */
    private val championshipsByCountry = CopyOnWriteArrayList<CountryChampionship>()
    /**
     * Flat list of every event; id lookups and toList read events from here, not from the
     * championships' nested lists.
     */
    private val sportEvents = CopyOnWriteArrayList<SportEvent>()
    /**
     * Bets currently in the coupon; read only to work out selectedOddPosition while building
     * toList.
     */
    private val betsInCoupon = CopyOnWriteArrayList<BetInCoupon>()

    private val favoritesResultsMatches = CopyOnWriteArrayList<Item>()

    /**
     * Adds up the three list sizes, so one sport with two championships holding three events in
     * total gives 1 + 2 + 3 = 6.
     */
    fun size() = championshipBySport.size + championshipsByCountry.size + sportEvents.size

    fun eventsCount() = sportEvents.size


    /**
     * Rebuilds the tree lists from scratch but keeps betsInCoupon and favoritesResultsMatches. A
     * championship listed under two sport entries is stored once because of addIfAbsent, while its
     * events are added again for each appearance.
     */
    fun init(items: List<ChampionshipsBySport>, favoritedData: FavoritedData) {
        championshipBySport.clear()
        championshipsByCountry.clear()
        sportEvents.clear()

        for (it in items) {
            championshipBySport.add(it)
            for (cc in it.championships) {
                championshipsByCountry.addIfAbsent(cc)
                for (e in cc.events) {
                    sportEvents.add(e)
                    favoritedData.favEventIds.add(EventItem(e.id, e.championshipId))
                }
            }
        }
    }

    /**
     * Возвращает, произошло ли изменение данных или нет.
     * если произошло, вернется true и данные нужно переинициализировать.
     */
    fun addChampionships(champs: List<ChampionshipsBySport>): Boolean {
        // Calling processAddChampBySport before the || means every item is processed, even after a
        // change has already been seen.
        var isDataChanged = false
        champs.forEach { champBySport ->
            isDataChanged = processAddChampBySport(champBySport) || isDataChanged
        }
        return isDataChanged
    }

    /**
     * addIfAbsent uses the equality of ChampionshipsBySport, so an equal entry is not added twice
     * and does not count as a change on its own.
     */
    private fun processAddChampBySport(champBySport: ChampionshipsBySport): Boolean {
        // СНАЧАЛА МЫ СТАРАЕМСЯ ДОБАВИТЬ ЧЕМПИОНАТ В СПИСОК:
        var isDataChanged = championshipBySport.addIfAbsent(champBySport)

        champBySport.championships.forEach { cc ->
            if (processAddCountryChampionship(cc) || isDataChanged) {
                isDataChanged = true
            }
        }

        return isDataChanged
    }

    private fun processAddCountryChampionship(countryChampionship: CountryChampionship): Boolean {
        // True only when no stored championship has this id.
        var isDataChanged = championshipsByCountry.none { it.id == countryChampionship.id }

        // Чемпионат уже есть в списке, заменяем в нём события на новые
        if (!isDataChanged) {
            // For a known id, incoming events are merged by id into the stored instance's events
            // list, and the incoming championship object itself is not stored.
            val existedChampionship = championshipsByCountry.find { it.id == countryChampionship.id }

            existedChampionship?.let { ec ->
                countryChampionship.events.forEach { e ->
                    val ee = ec.events.find { it.id == e.id }
                    if (ee != null) {
                        ec.events.remove(ee)
                    }

                    ec.events.add(e)
                }
            }

        } else {
            championshipsByCountry.add(countryChampionship)
        }

        // Each incoming event replaces an equal one in sportEvents and marks a change. A known
        // championship whose update carries no events is therefore the only case that returns
        // false.
        countryChampionship.events.forEach {
            sportEvents.remove(it)
            sportEvents.add(it)
            isDataChanged = true
        }
        return isDataChanged
    }

    /**
     * Unlike the tree lists, betsInCoupon survives a clear.
     */
    fun clear() {
        championshipBySport.clear()
        championshipsByCountry.clear()
        sportEvents.clear()
        favoritesResultsMatches.clear()
    }

    fun addBetsInCoupon(items: List<BetInCoupon>) {
        betsInCoupon.clear()
        betsInCoupon.addAll(items)
    }

    /**
     * Removing before adding avoids duplicate equal bets and moves a reselected bet to the end.
     */
    fun setSelected(bet: BetInCoupon, isSelected: Boolean) {
        if (isSelected) {
            betsInCoupon.remove(bet)
            betsInCoupon.add(bet)
        } else {
            betsInCoupon.remove(bet)
        }
    }

    private fun findSelectedOddPosition(line: Line): Int? {
        // Matches on whole-line equality and returns null when no bet matches.
        return betsInCoupon.firstOrNull { it.line == line }?.numberOutcome?.toInt()
    }

    private fun findSelectedLiveOutrightOddPosition(line: Line): Int? {
        // Matches only on line id; toList uses this for live outright events.
        return betsInCoupon.firstOrNull { it.line?.id == line.id }?.numberOutcome?.toInt()
    }

    fun addEvents(events: Set<SportEvent>, favoritedData: FavoritedData) {
        // removeAll followed by addAll swaps equal events for the incoming instances and moves
        // them to the end.
        sportEvents.removeAll(events)
        sportEvents.addAll(events)

        events.forEach { e ->
            favoritedData.favEventIds.add(EventItem(e.id, e.championshipId))
        }
    }

    fun updateEvents(items: List<EventUpdated>): Boolean {
        items.forEach {
            updateEvent(it)
        }

        // Reports a change for any non-empty input, even when no id matched a stored event.
        return items.isNotEmpty()
    }

    private fun updateEvent(item: EventUpdated) {
        // Updates for ids not in sportEvents are ignored.
        val event = sportEvents.find { it.id == item.id }
        if (event != null) {
            replaceItem(event, event.update(item))
        }
    }

    /**
     * Chooses the target list from the runtime types; if the two types differ, nothing happens.
     * Sport groups and events are appended after removal, and championships use addIfAbsent.
     */
    private fun <T> replaceItem(oldItem: T, newItem: T) {
        if (oldItem is ChampionshipsBySport && newItem is ChampionshipsBySport) {
            championshipBySport.remove(oldItem)
            championshipBySport.add(newItem)
        }
        if (oldItem is CountryChampionship && newItem is CountryChampionship) {
            championshipsByCountry.remove(oldItem)
            championshipsByCountry.addIfAbsent(newItem)
        }
        if (oldItem is SportEvent && newItem is SportEvent) {
            sportEvents.remove(oldItem)
            sportEvents.add(newItem)
        }
    }

    fun addLines(lines: List<LineWithMarket>) {
        // Groups incoming lines by event. Lines for events not in sportEvents are dropped, and
        // each Triple holds the event, its new lines and whether it is a live outright.
        val linesToAdd = lines
            .groupBy { it.eventId }
            .map { eventLine ->
                findEventById(eventLine.key)?.let { event ->
                    Triple(
                        event,
                        eventLine.value,
                        event.outrightData.isLiveOutright
                    )
                }
            }
            .filterNotNull()

        linesToAdd.forEach {
            val tempList = LinkedList<LineWithMarket>()
            // Outright lines are merged by id, so a line whose id matches replaces the old one
            // even if the other fields differ.
            if (it.third) {
                val newSet = it.first.outrightData.lines.toMutableSet()
                it.second.forEach { line ->
                    val oldLine = newSet.find { old -> old.id == line.id }
                    if (oldLine != null) {
                        newSet.remove(oldLine)
                    }
                    newSet.add(line)
                }
                tempList.addAll(newSet)
            } else {
                val newSet = it.first.lines.toMutableSet()
                it.second.forEach { line ->
                    // Равную линию заменяем новым экземпляром
                    if (!newSet.add(line)) {
                        newSet.remove(line)
                        newSet.add(line)
                    }
                }
                tempList.addAll(newSet)
            }
            if (it.third) {
                replaceItem(
                    it.first,
                    it.first.copy(
                        outrightData = it.first.outrightData.copy(
                            lines = tempList.sortedBy { it.hashCode() }
                        )
                    )
                )
            } else {
                // Only the event in sportEvents is replaced here. toList later regroups events
                // from sportEvents, so the championships' nested lists need no update.
                replaceItem(it.first, it.first.copy(lines = tempList.toSet()))
            }
        }
    }

    fun removeEvents(eventsIds: List<Int>, isLive: Boolean, favoritedData: FavoritedData) {
        if (eventsIds.isEmpty()) return

        for (eventId in eventsIds) {
            val event = findEventById(eventId) ?: continue
            // Non-live events are always removed; a live event is removed only when isLive is
            // true.
            if (!event.isLive || isLive) {
                favoritedData.favEventIds.remove(EventItem(eventId, event.championshipId))
                removeEvent(eventId, event.championshipId, favoritedData.favChampsIds)
            }
        }
    }

    fun removeEvent(eventId: Int, champId: Int, favChampIds: MutableSet<Int>) {
        // Removes the event from the flat list first, then from the nested tree.
        sportEvents.removeAll { eventId == it.id }

        // Iterating a CopyOnWriteArrayList walks a snapshot, so removing the current sport group
        // inside the loop does not disturb the iteration.
        championshipBySport.forEach { it ->
            val cc = it.championships.find { it.id == champId }
            if (cc != null) {
                val podChamp = cc.events.find { eventId == it.id }
                if (podChamp != null) {
                    cc.events.remove(podChamp)
                    sportEvents.remove(podChamp)
                }

                // A championship the user favorited stays in the tree even after its last event is
                // gone; otherwise an empty championship, and then an empty sport group, are
                // removed.
                if (!favChampIds.contains(cc.id)) {
                    if (cc.events.isEmpty()) {
                        championshipsByCountry.remove(cc)
                        it.championships.remove(cc)
                    }

                    if (it.championships.isEmpty()) {
                        championshipBySport.remove(it)
                    }
                }
            }
        }
    }


    fun removeLines(lines: List<RemovedLine>) {
        // Groups removals by event the same way addLines does; lines for unknown events are
        // skipped.
        val lineToRemove = lines
            .groupBy { it.line.eventId }
            .map { eventLine ->
                findEventById(eventLine.key)?.let { event ->
                    Triple(
                        event,
                        eventLine.value,
                        event.outrightData.isLiveOutright
                    )
                }
            }
            .filterNotNull()

        lineToRemove.forEach {
            val newSet = if (it.third) {
                it.first.outrightData.lines.toMutableSet()
            } else {
                it.first.lines.toMutableSet()
            }
            it.second.forEach { line ->
                val oldEntity = newSet.find { it.id == line.line.id }
                if (oldEntity != null)
                    newSet.remove(oldEntity)
            }
            if (it.third) {
                replaceItem(
                    it.first, it.first.copy(
                        outrightData = it.first.outrightData.copy(lines = newSet.toList())
                    )
                )
            } else {
                replaceItem(it.first, it.first.copy(lines = newSet))
            }
        }
    }


    fun findEventById(id: Int) = sportEvents.find { it.id == id }

    /**
     * Collects the distinct sport ids of the stored events.
     */
    fun getUniqueSportIds(): Set<Int> {
        var result = mutableSetOf<Int>()
        sportEvents.forEach {
            result.add(it.sport.id)
        }
        return result
    }

    /**
     * Works on copies of the lists, but setting selectedOddPosition changes the stored line
     * objects themselves.
     */
    fun toList(): List<ChampionshipsBySport> {
        val championshipsBySport = mutableListOf<ChampionshipsBySport>()
        val championshipsByCountries = mutableListOf<CountryChampionship>()
        val events = mutableSetOf<SportEvent>()
        val result = mutableListOf<ChampionshipsBySport>()

        // Assembling championship list by sport
        championshipBySport.forEach {
            championshipsBySport.add(it)
        }

        // Assembling country championship list
        championshipsByCountry.forEach {
            championshipsByCountries.add(it)
        }

        // Assembling event list with selected odd positions
        sportEvents.forEach {
            if (it.outrightData.isLiveOutright) {
                it.outrightData.lines.forEach { item ->
                    item.selectedOddPosition =
                        findSelectedLiveOutrightOddPosition(item.line)
                }
            } else {
                it.lines.forEach { item ->
                    item.selectedOddPosition = findSelectedOddPosition(item.line)
                }
            }
            // The set drops duplicates of equal events, keeping the later one from sportEvents.
            if (!events.add(it)) {
                events.remove(it)
                events.add(it)
            }
        }

        // Setting events grouped by champ id into their championships
        events
            .groupBy { it.championshipId }
            .forEach {
                val championship = championshipsByCountries.find { cc -> cc.id == it.key }
                if (championship != null) {
                    // The copy gets this championship's events from sportEvents in sorted order
                    // and is appended after a removal by equality.
                    championship.copy(
                        events = it.value.toSortedSet()
                    )?.let {
                        championshipsByCountries.remove(it)
                        championshipsByCountries.add(it)
                    }
                }
            }


        // Assembling associated country championship list by associated sport id
        championshipsByCountries
            .groupBy { it.sportId }
            .forEach {
                val sport = championshipsBySport.find { item -> item.sport.id == it.key }
                // Championships without events are dropped, and groups whose sport id has no
                // matching sport entry are skipped.
                val championships = it.value.filter { item -> item.events.isNotEmpty() }
                val transformedChampionships = sport?.copy(
                    championships = championships.toSortedSet()
                )
                if (transformedChampionships != null) {
                    result.add(transformedChampionships)
                }
            }

        // Sports left with no championships are removed. For example, a sport whose only
        // championship has no events does not appear.
        return result.filter { item -> item.championships.isNotEmpty() }
    }

    /**
     * Changes only the favorites sets and the flat lists. The sport groups' nested lists keep the
     * championship, but toList builds its output from championshipsByCountry, so the championship
     * no longer appears.
     */
    fun removeChampionship(champId: Int, favoritedData: FavoritedData) {
        favoritedData.favChampsIds.remove(champId)
        favoritedData.favEventIds.removeAll { it.champId == champId }

        sportEvents.removeAll { champId == it.championshipId }
        championshipsByCountry.removeAll { champId == it.id }
    }


    fun getFavoritesResultsMatches(): List<Item> {
        // Returns the backing list itself, so callers see later additions and clears.
        return favoritesResultsMatches
    }

    fun addFavoritesResultsMatches(item: Item) {
        favoritesResultsMatches.add(item)
    }

}
