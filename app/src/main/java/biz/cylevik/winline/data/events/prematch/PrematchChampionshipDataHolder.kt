/*
 * Keeps an in-memory cache of championships keyed by id. A second set holds only level-0
 * championships so they can be listed without filtering. put feeds both stores, the list and get
 * functions read from them, and clear empties both.
 */
package biz.cylevik.winline.data.events.prematch

import biz.cylevik.base.extension.toValuesList
import biz.cylevik.winline.data.network.responses.prematch.ChampionshipResponse
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListSet

object PrematchChampionshipDataHolder {

    /**
     * A put with an existing id replaces the earlier championship.
     */
    private val champsMap = ConcurrentHashMap<Int, ChampionshipResponse>()
    /**
     * Only level 0 championships are kept here, and clear empties this set as well.
     */
    private val mainChamps = ConcurrentSkipListSet<ChampionshipResponse>()

    fun put(champ: ChampionshipResponse) {
        champsMap[champ.id] = champ
        if (champ.level.toInt() == 0) {
            // Set membership and order follow ChampionshipResponse's comparison, not the map key,
            // so an entry replaced in champsMap stays here unless it compares equal.
            mainChamps.add(champ)
        }
    }

    fun listBySportId(sportId: Int? = null): List<ChampionshipResponse> {
        return if (sportId == null) {
            champsMap.toValuesList()
        } else {
            // A null sportId returns every championship. Otherwise the result is a filtered copy.
            champsMap.filterValues { it.sportId == sportId }.toValuesList()
        }
    }

    fun listMainChamps() = mainChamps.toList()

    fun get(id: Int): ChampionshipResponse? {
        return champsMap[id]
    }

    fun clear() {
        champsMap.clear()
        mainChamps.clear()
    }
}
