package biz.cylevik.winline.data.network.responses.special

import biz.cylevik.winline.domain.special.SpecialBetEvent

class SpecialBetEventResponse {
    var champId = 0

    var oddsType: Byte = 0

    var sort = 0

    var eventId = -1

    var date = -1

    var cardNum: Short = -1

    var name = ""

    var altName = ""

    var linesCount: Short = -1

    var lines: MutableList<SpecialBetLineResponse> = ArrayList()

    fun toModel(): SpecialBetEvent {
        // Sorts the stored lines in place before mapping them
        lines.sortBy { line ->
            line.vx
        }
        // Lines come out ordered by ascending vx; sortBy is stable, so equal vx keep their parsed
        // order.
        return SpecialBetEvent(
            eventId,
            oddsType,
            date,
            cardNum,
            champId,
            sort,
            name,
            altName,
            linesCount,
            lines = lines.map {
                // Each line is given this event's id, so eventId must be set before toModel runs.
                it.toModel(eventId)
            }
        )
    }
}
