package biz.cylevik.winline.presentation.coupon.ingame

import biz.cylevik.winline.data.network.responses.coupon.BetLine
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.PropsLine
import biz.cylevik.winline.presentation.coupon.models.BetLineViewModel

object BetInGameLineInEventFinder {
    /** @return `null` if there is no "identical" line in an event */
    fun find(line: Line, event: Event?): Line? {
        if (event == null) return null
        // Matches on event, type, favorite and param only; lastOrNull means the last of several
        // equal lines wins.
        return event.lines.lastOrNull {
            it.eventId == line.eventId &&
                    it.type == line.type &&
                    it.favorite == line.favorite &&
                    it.param == line.param
        }
    }

    /**
     * Find a line in the list using betLine data.
     * @return `null` if there is no "identical" bet line in an event
     */
    fun find(betLine: BetLine, lines: List<Line>): Line? {
        // Unlike the event lookup, this returns the first match in list order.
        return lines.find { line ->
            (line.eventId == betLine.eventId
                    && line.type == betLine.type
                    && line.favorite == betLine.favorite
                    &&
                    when {
                        // Props lines keep their parameter in propsParam, so param is not compared
                        // for them.
                        line is PropsLine -> betLine.koefAdditional == line.propsParam
                        // Live outright lines that have outright data must also match both player
                        // names, since type and param alone may not tell them apart.
                        line.isLiveOutright && line.outrightData != null -> {
                            betLine.koefAdditional == line.param &&
                                    line.outrightData?.description1 == betLine.firstPlayer &&
                                    line.outrightData?.description2 == betLine.secondPlayer
                        }
                        else -> betLine.koefAdditional == line.param
                    }
                    )
        }
    }

    /**
     * Find a line in the list using betLineViewModel data.
     * @return `null` if there is no "identical" bet line in an event
     */
    fun find(betLine: BetLineViewModel, lines: List<Line>): Line? {
        // Same rules as the BetLine overload, but the outright names come from firstTeam and
        // secondTeam.
        return lines.find { line ->
            (line.eventId == betLine.eventId
                    && line.type == betLine.type
                    && line.favorite == betLine.favorite
                    &&
                    when {
                        line is PropsLine -> betLine.koefAdditional == line.propsParam
                        line.isLiveOutright && line.outrightData != null -> {
                            betLine.koefAdditional == line.param &&
                                    line.outrightData?.description1 == betLine.firstTeam &&
                                    line.outrightData?.description2 == betLine.secondTeam
                        }
                        else -> betLine.koefAdditional == line.param
                    }
                    )
        }
    }
}
