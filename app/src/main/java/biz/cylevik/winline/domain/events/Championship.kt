/*
 * Models a championship with its events and its sort and level data. Identity is the id alone:
 * equals and hashCode ignore every other field, so two instances with different events are equal
 * in sets and maps. Ordering follows the sort field. The factory builds an event-less placeholder
 * from a channel and a sport.
 */
package biz.cylevik.winline.domain.events

import biz.cylevik.winline.data.network.responses.menu.ChannelResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse

data class Championship(
    val id: Int,
    val sort: Int,
    val type: Int?,
    val sample: Int,
    val level: Int,
    val sportId: Int,
    val countryId: Int,
    val title: String,
    val events: Set<Event>,
    val idSortNewLevel: Int,
    val sortLevel: Int,
    val ofChannel: Boolean,
    val isLive: Boolean
) : Comparable<Championship> {

    /**
     * A null type counts as 0, so only a positive type means special bets.
     */
    val hasSpecialBets: Boolean get() = (type ?: 0) > 0

    val hasHeadToHeadEvents: Boolean get() = events.any { it.isHeadToHead() }

    val hasLiveOutrights: Boolean get() = events.any { it.outrightData.isLiveOutright && it.outrightData.lines.isNotEmpty() }

    override fun equals(other: Any?): Boolean {
        return other is Championship && other.id == this.id
    }

    override fun hashCode(): Int {
        return id
    }

    override fun toString(): String {
        return "id = $id idSortNewLevel = $idSortNewLevel sportId = $sportId title = $title" +
            " events.size = ${events.size} countryId = $countryId level = $level"
    }

    /**
     * Subtraction ordering: a sort of 3 against 7 gives -4, so the first comes earlier.
     */
    override fun compareTo(other: Championship): Int = sort - other.sort

    companion object {
        fun ofChannel(channel: ChannelResponse, sport: SportResponse) = Championship(
            id = channel.id,
            title = sport.title,
            idSortNewLevel = channel.title.toIntOrNull() ?: 0,
            events = setOf(),
            sortLevel = 0,
            sportId = sport.id,
            sort = 0,
            countryId = 0,
            level = 0,
            type = null,
            sample = 0,
            ofChannel = true,
            isLive = false
        )
    }
}
