/*
 * Mutable holder for one parsed line, turned into a SpecialBetLine by toModel.
 */
package biz.cylevik.winline.data.network.responses.special

import biz.cylevik.winline.domain.special.SpecialBetLine

class SpecialBetLineResponse {
    var idLine = -1

    var playerName = ""

    var altPlayerName = ""

    var vx = 1.0

    /**
     * The line stores no event id, so the caller supplies it; the last argument is always false.
     */
    fun toModel(eventId: Int): SpecialBetLine {
        return SpecialBetLine(
            idLine,
            eventId,
            playerName,
            altPlayerName,
            vx,
            false
        )

    }
}
