/*
 * Emits, for each loaded list of one sport's championships, only those whose title contains
 * OLYMPIC_CHAMP_TITLE, ignoring case, and that have at least one event.
 */
package biz.cylevik.winline.domain.events.usecases

import biz.cylevik.winline.domain.events.Championship
import io.reactivex.rxjava3.core.Observable

class GetOlympicChamps(private val loadAllChampionships: LoadAllChampionships) {

    fun execute(params: Params): Observable<List<Championship>> {
        // If no title matches, the result is an empty list. A matching championship with no events
        // is dropped as well, so a match can still give an empty list.
        return loadAllChampionships.execute(LoadAllChampionships.Params(params.sportId)).map { allChamps ->
            if (allChamps.any { it.title.contains(OLYMPIC_CHAMP_TITLE, true) }) {
                allChamps.filter { it.events.isNotEmpty() && it.title.contains(OLYMPIC_CHAMP_TITLE, true) }
            } else {
                emptyList()
            }
        }

    }

    class Params(val sportId: Int?)

    companion object {
        val OLYMPIC_CHAMP_TITLE = "Олимпиада"
        const val OLYMPIC_CHAMP_TITLE_WOMEN = "Женщины"
        const val OLYMPIC_CHAMP_SORT_MEN = 100
        const val OLYMPIC_CHAMP_SORT_WOMEN = 200
    }
}
