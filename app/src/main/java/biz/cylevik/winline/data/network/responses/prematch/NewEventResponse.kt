/*
 * Holds one prematch event read from the network and converts it: toModel builds a full Event from
 * it, its lines and an optional championship, while toEventUpdated builds a smaller
 * PrematchEventUpdated. Equality and hashing use id alone, and sorting uses date and id.
 */
package biz.cylevik.winline.data.network.responses.prematch

import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.OutrightData
import biz.cylevik.winline.domain.events.PrematchEventUpdated

data class NewEventResponse(val id: Int, val radarId: Int, val sourceId: Int, val sourceType: Byte,
                            val categoryId: Byte, var willBeLive: Byte, val props: Byte, val cardNum: Short,
                            val channelIds: String, val date: Int, val linesCount: Int, val noExpress: Byte,
                            var firstPlayer: String, var secondPlayer: String, val inLive: Int = 0, var isBlocked: Boolean) : PrematchResponses(), Comparable<NewEventResponse> {

    /**
     * Not a constructor parameter, so it stays 0 until assigned after construction, and data class
     * copy and equals ignore it; toModel passes it on.
     */
    var championshipId: Int = 0

    fun isHeadToHead(): Boolean = sourceId == 2245 && sourceType == 0.toByte()

    // A trailing ESC character in a player name marks that team as the favourite
    fun getFavouriteTeamNumber() : Int {
        // Both names marked gives 3, only the first gives 1, only the second gives 2, and neither
        // gives 0; an empty name counts as unmarked, since lastOrNull returns null.
        return when{
            firstPlayer.lastOrNull() == '\u001b' && secondPlayer.lastOrNull() == '\u001b' ->  3
            firstPlayer.lastOrNull() == '\u001b' -> 1
            firstPlayer.lastOrNull() != '\u001b' && secondPlayer.lastOrNull() == '\u001b'  -> 2
            else -> 0
        }
    }

    override fun toString(): String {
        return "id = $id firstPlayer = $firstPlayer  secondPlayer = $secondPlayer"
    }

    /**
     * Responses with the same id are equal whatever their other fields, so sets and maps keep one
     * entry per id.
     */
    override fun equals(other: Any?): Boolean {
        return other is NewEventResponse && other.id == id
    }

    override fun hashCode(): Int {
        return id
    }

    /**
     * Later dates come first, then higher ids: with this.date 100 and other.date 200 the result is
     * 100, so this sorts after other.
     */
    override fun compareTo(other: NewEventResponse): Int {
        return if (other.date - this.date == 0) {
            other.id - this.id
        } else {
            other.date - this.date
        }
    }

    /**
     * A null championship leaves sportId, countryId and sort at 0 and title null; isBlocked is
     * copied onto the built Event inside also.
     */
    fun toModel(lines: List<Line>, championship: ChampionshipResponse?) =
            Event(id, radarId, 0, sourceType, props.toInt(),
                    championshipId, categoryId.toInt(), date, firstPlayer, secondPlayer, "", "", "", lines,
                    championship?.sportId ?: 0, championship?.title, championship?.countryId ?: 0,
                    0, false, linesCount, null, Event.NoExpress.parse(noExpress.toInt()),
                    willBeLive.toInt() == 1, sourceId, OutrightData.ofFake(),
                    championship?.sort ?: 0, 0, "", channelIds)
                    .also { it.isBlocked = isBlocked }

    fun toEventUpdated() = PrematchEventUpdated(id, date, Event.NoExpress.parse(noExpress.toInt()), linesCount, isBlocked)

    companion object{
        // fakeEvent uses this id for a placeholder, and isFakeEvent checks only the id.
        private const val NO_ID = -1
        fun fakeEvent() = NewEventResponse(NO_ID, 0, 0, 0, 0, 0, 0, 0, "", 0, 0, 0, "", "", 0, false)
        fun isFakeEvent(event: NewEventResponse) = event.id == NO_ID
    }
}
