/*
 * Holds one live event as received from the network and turns it into a domain Event through
 * toModel, which adds the given lines and optional championship. Equality and hashing use only id,
 * so an updated copy of an event matches the older one. Natural ordering puts later start dates
 * first. A placeholder with id NO_ID stands for "no event" and is recognised by isFakeEvent. The
 * fields are mutable and start at zero or empty so a parser can fill them one by one.
 */
package biz.cylevik.winline.data.network.responses.live

import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.OutrightData
import biz.cylevik.winline.domain.events.Statistics

class NewEventResponse : LiveResponses(), Comparable<NewEventResponse> {
    var id: Int = 0
    var sourceType: Byte = 0
    var categoryId: Byte = 0

    var isLiveOutright: Boolean = false
    var cardNum: Short = 0
    var championshipId: Int = 0
    var sourceId: Int = 0

    var date: Int = 0
    var state: Int = 0

    var radarId: Int = 0
    var podacha: Byte = 0

    var linesCount: Int = 0
    var yellowCards1: Byte = 0
    var yellowCards2: Byte = 0
    var redCards1: Byte = 0
    var redCards2: Byte = 0

    var channelIds: String = ""
    var firstPlayer: String = ""
    var secondPlayer: String = ""
    var time: String = ""
    var score: String = ""
    var setScore: String = ""
    var baseball: String = ""
    var outrightTitle: String = ""
    var sortForOutright: Int = 0
    var periodLength: Byte = 0

    /**
     * States 0 to 2 keep the event, and any state of 3 or more marks it for removal.
     */
    val isNeedRemovingEvent get() = state > 2
    val isLiveOutrightYesNoType get() = isLiveOutright && podacha.toInt() == 3
    val isHeadToHead get() = sourceId == 2245 && sourceType.toInt() == 0

    companion object {
        const val NO_ID = -1

        fun fakeEvent() = NewEventResponse().apply { id = NO_ID }

        /**
         * The check compares against the literal -1, the same value as NO_ID, so any event whose
         * id is -1 counts as fake.
         */
        fun isFakeEvent(event: NewEventResponse): Boolean = event.id == -1
    }

    override fun toString(): String =
            "NewEventResponse:: event.id = " + this.id +
                    " sourceType = " + this.sourceType +
                    "  champId = " + this.championshipId +
                    "  title = " + this.firstPlayer + " - " + this.secondPlayer +
                    "  state = " + this.state +
                    "  score = " + this.score

    /**
     * Only id takes part, so two responses for the same event with different scores or states are
     * equal and collapse into one entry in a set or map key.
     */
    override fun equals(other: Any?) = other is NewEventResponse && other.id == id

    override fun hashCode(): Int = id

    /**
     * Sorts by date, latest first: with this.date 200 and other.date 100 the result is 100 - 200 =
     * -100, so this event comes before the other.
     */
    override fun compareTo(other: NewEventResponse): Int = other.date - date

    // A trailing '\u001b' marks a team: 1 - first only, 2 - second only, 3 - both, 0 - none
    fun getFavouriteTeamNumber(): Int {
        // lastOrNull gives null for an empty name, so an empty player is never treated as marked.
        val home = this.firstPlayer.lastOrNull() == '\u001b'
        val away = this.secondPlayer.lastOrNull() == '\u001b'
        return when {
            home && away -> 3
            home -> 1
            away -> 2
            else -> 0
        }
    }

    /**
     * Live events carry no props, so props is 0; the corner pair comes from parsing baseball, which
     * also goes on as extendedData.
     */
    fun toModel(lines: List<Line>, championship: ChampionshipResponse?): Event {
        val (corners1, corners2) = parseCorners(baseball)
        // When championship is null, sportId, countryId and championshipSort become 0 and
        // champTitle stays null. totalCountLines is the size of the passed list, not the
        // linesCount field.
        return Event(
            id = id,
            radarId = radarId,
            state = state,
            sourceType = sourceType,
            props = 0,
            championshipId = championshipId,
            categoryId = categoryId.toInt(),
            startDate = date,
            firstPlayer = firstPlayer,
            secondPlayer = secondPlayer,
            score = score,
            setScore = setScore,
            time = time,
            lines = lines,
            sportId = championship?.sportId ?: 0,
            champTitle = championship?.title,
            countryId = championship?.countryId ?: 0,
            podacha = podacha.toInt(),
            isLive = true,
            totalCountLines = lines.size,
            statistics = Statistics(redCards1.toInt(), redCards2.toInt(), yellowCards1.toInt(), yellowCards2.toInt(), corners1, corners2),
            noExpress = Event.NoExpress.NO_FILTER,
            willBeLive = false,
            sourceId = sourceId,
            outrightData = OutrightData(isLiveOutright, isLiveOutrightYesNoType, outrightTitle, lines = lines, sort = sortForOutright),
            championshipSort = championship?.sort ?: 0,
            periodLength = periodLength.toInt(),
            extendedData = baseball,
            channelIds = channelIds
        )
    }
}
