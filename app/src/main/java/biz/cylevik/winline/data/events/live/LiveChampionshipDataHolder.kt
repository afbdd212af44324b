/*
 * Stores live championships by id, either as received or copied from the prematch holder when an
 * event goes live, and lists them, optionally filtered by sport.
 */
package biz.cylevik.winline.data.events.live

import biz.cylevik.base.extension.toValuesList
import biz.cylevik.winline.data.events.prematch.PrematchChampionshipDataHolder
import biz.cylevik.winline.data.network.responses.live.ChampionshipResponse

object LiveChampionshipDataHolder {

    /**
     * Keyed by championship id, so put replaces any entry with the same id.
     */
    private val champsMap = HashMap<Int, ChampionshipResponse>()

    fun put(champ: ChampionshipResponse) {
        champsMap[champ.id] = champ
    }

    /**
     * Returns null both when the championship is already live and when prematch has no such id, so
     * only a newly created copy is ever returned.
     */
    fun putPreMatch(champId: Int): ChampionshipResponse? {
        if (champsMap.contains(champId)) {
            return null
        } else {
            return PrematchChampionshipDataHolder.get(champId)?.let {
                val newChamp = ChampionshipResponse().apply {
                    this.id = it.id
                    this.sportId = it.sportId
                    this.sort = it.sort
                    this.countryId = it.countryId
                    this.title = it.title
                    this.level = it.level
                    this.sortLevel = it.sortLevel
                    this.sortNewLevel = it.idSortNewLevel
                }
                champsMap[champId] = newChamp
                return newChamp
            } ?: return null
        }
    }

    fun remove(champId: Int) {
        champsMap.remove(champId)
    }

    /**
     * A null sportId returns every championship; otherwise the result keeps champsMap's iteration
     * order, e.g. sportId 1 keeps only entries whose sportId is 1.
     */
    fun listBySportId(sportId: Int? = null): List<ChampionshipResponse> {
        return if (sportId == null) champsMap.toValuesList() else {
            val result = linkedMapOf<Int, ChampionshipResponse>()
            champsMap.forEach {
                if (it.value.sportId == sportId)
                    result[it.key] = it.value
            }
            return result.toValuesList()
        }
    }

    fun get(id: Int): ChampionshipResponse? {
        return champsMap[id]
    }

    fun clear() {
        champsMap.clear()
    }
}
