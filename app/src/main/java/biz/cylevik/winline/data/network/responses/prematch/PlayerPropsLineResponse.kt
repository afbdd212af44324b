/*
 * Holds one player props line from a response and maps it to a domain PropsLine.
 */
package biz.cylevik.winline.data.network.responses.prematch

import biz.cylevik.winline.data.events.prematch.roundTo2Digits
import biz.cylevik.winline.domain.events.PropsLine

class PlayerPropsLineResponse {
    var eventId: Int = 0
    var id: Int = 0
    var teamNumber: Byte = 0
    var type: Short = 0
    var playerName: String = ""
    var altPlayerName: String = ""
    var koefStr: String = ""
    val vx: MutableList<Double> = mutableListOf()

    /**
     * Fills the fields this response lacks with fixed values, widens teamNumber and type to Int,
     * and rounds each vx value with roundTo2Digits(false).
     */
    fun toLine(): PropsLine {
        return PropsLine(
                teamNumber.toInt(),
                playerName,
                altPlayerName,
                id,
                false,
                false,
                1,
                eventId,
                type.toInt(),
                false,
                vx.map { it.roundTo2Digits(false) },
                null,
                koefStr,
                0,
                false)
    }
}
