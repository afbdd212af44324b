/*
 * Describes a prematch championship, sortable by id, whose toModel builds the domain Championship
 * from these fields and a supplied event list.
 */
package biz.cylevik.winline.data.network.responses.prematch

import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.Event

class ChampionshipResponse(
    val id: Int, val sportId: Int, val countryId: Int,
    var title: String, var sort: Int, val sample: Int,
    val type: Int, val level: Byte, val sortLevel: Int, val idSortNewLevel: Int
) : PrematchResponses(), Comparable<ChampionshipResponse> {

    override fun toString(): String {
        return "id = $id " + " sportId = $sportId " + " title = $title"
    }

    /**
     * Sorts by descending id, since the difference is taken as other minus this: comparing id 3
     * with id 5 gives 2, so 3 is placed after 5.
     */
    override fun compareTo(other: ChampionshipResponse): Int {
        return other.id - id
    }

    /**
     * Duplicate events in the list collapse when converted to a set, the byte level is widened to
     * Int, and the result is always marked as neither live nor from a channel.
     */
    fun toModel(events: List<Event>): Championship {
        return Championship(
            id = this.id,
            sort = this.sort,
            type = this.type,
            sample = this.sample,
            level = this.level.toInt(),
            sportId = this.sportId,
            countryId = this.countryId,
            title = this.title,
            events = events.toSet(),
            idSortNewLevel = this.idSortNewLevel,
            sortLevel = this.sortLevel,
            ofChannel = false,
            isLive = false
        )
    }
}
