/*
 * Holds one live event's state update in mutable fields and maps it to the LiveEventUpdated domain
 * model. The fields are filled either directly or by copying a NewEventResponse through the
 * companion factory. toModel then derives the blocked flag from state and parses corner counts out
 * of the baseball string.
 */
package biz.cylevik.winline.data.network.responses.live

import biz.cylevik.winline.domain.events.LiveEventUpdated

//TODO: сильно похожи. объединить?
class EventUpdatedResponse : LiveResponses() {
    var id = 0
    var channelIds = ""
    var cardNum: Short = 0
    var periodLength: Byte = 0
    var state = 0
    var time = ""
    var yellowCards1: Byte = 0
    var yellowCards2: Byte = 0
    var redCards1: Byte = 0
    var redCards2: Byte = 0
    var podacha: Byte = 0
    var score = ""
    var setScore = ""
    var baseball = ""
    var linesCount = 0
    var inLive: Byte = 1

    /**
     * Only state 2 counts as blocked; every other state value maps to unblocked.
     */
    fun isBlocked() = state == 2

    override fun toString(): String {
        return "EventUpdatedResponse:: event.id = $id state = $state  score = $score"
    }

    fun toModel(): LiveEventUpdated {
        // Corners are read from baseball, so "3-5" gives 3 and 5; the same raw string is also
        // passed on as extendedData.
        val (corners1, corners2) = parseCorners(baseball)
        return LiveEventUpdated(
            id = id,
            isBlocked = isBlocked(),
            score = score,
            setScore = setScore,
            time = time,
            podacha = podacha.toInt(),
            cornersTeam1 = corners1,
            cornersTeam2 = corners2,
            yellowCards1 = yellowCards1.toInt(),
            yellowCards2 = yellowCards2.toInt(),
            redCards1 = redCards1.toInt(),
            redCards2 = redCards2.toInt(),
            linesCount = linesCount,
            extendedData = baseball
        )
    }

    companion object {
        /**
         * Copies the shared fields one by one from a new-event response; inLive is not set here,
         * so it keeps its default of 1.
         */
        fun fromEventResponse(event: NewEventResponse) =
            EventUpdatedResponse().apply {
                id = event.id
                channelIds = event.channelIds

                cardNum = event.cardNum
                periodLength = event.periodLength

                state = event.state
                time = event.time

                yellowCards1 = event.yellowCards1
                yellowCards2 = event.yellowCards2

                redCards1 = event.redCards1
                redCards2 = event.redCards2

                podacha = event.podacha

                score = event.score
                setScore = event.setScore

                baseball = event.baseball
                linesCount = event.linesCount
            }
    }
}
