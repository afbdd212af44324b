/*
 * Groups one sport's championships into a sorted set. Two groups are equal when their sport ids
 * match, and groups are ordered by the sport's sort value, so equal sort values compare as 0.
 */
package biz.cylevik.winline.presentation.filter.list.filter.data

import biz.cylevik.winline.data.network.responses.menu.SportResponse
import java.util.SortedSet

data class ChampionshipsBySport(
    val sport: SportResponse,
    val championships: SortedSet<CountryChampionship>
) : Comparable<ChampionshipsBySport> {

    override fun equals(other: Any?): Boolean {
        return other is ChampionshipsBySport && other.sport.id == sport.id
    }

    override fun hashCode(): Int {
        return sport.id
    }

    override fun compareTo(other: ChampionshipsBySport): Int {
        return sport.sort - other.sport.sort
    }
}
