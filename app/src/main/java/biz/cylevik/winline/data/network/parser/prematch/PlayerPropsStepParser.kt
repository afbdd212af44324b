/*
 * Decodes a player-props message into one PlayerPropsResponse and sends it on the RxBus. The
 * stream mixes player header records and line records, and each record starts with a marker byte.
 * A header sets the player names and team number, and every later line record copies them until
 * the next header arrives, so a header must come before its lines. The event id is read once, at
 * the start, and is put on every line.
 */
package biz.cylevik.winline.data.network.parser.prematch

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.prematch.PlayerPropsLineResponse
import biz.cylevik.winline.data.network.responses.prematch.PlayerPropsResponse
import java.nio.ByteBuffer

class PlayerPropsStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun parse(byteBuffer: ByteBuffer) {
        val vx = mutableListOf<PlayerPropsLineResponse>()
        var playerName = ""
        var eventId = 0
        var teamNumber: Byte = 0
        var altPlayerName = ""

        while (byteBuffer.hasRemaining()) {
            if (eventId == 0) eventId = byteBuffer.int

            val teamMarker = byteBuffer.byte_

            // Markers 1 and 2 are headers, and the marker itself becomes the team number. Any
            // marker other than 1, 2 or 3 reads only that one byte.
            if (teamMarker == 1.toByte() || teamMarker == 2.toByte()) {
                playerName = byteBuffer.string
                altPlayerName = byteBuffer.string
                teamNumber = teamMarker
            } else if (teamMarker == 3.toByte()) {
                val line = PlayerPropsLineResponse()
                line.teamNumber = teamNumber
                line.playerName = playerName
                line.altPlayerName = altPlayerName
                line.eventId = eventId
                line.id = byteBuffer.int
                line.type = byteBuffer.short
                line.koefStr = byteBuffer.string

                val marketType = byteBuffer.byte_

                val koef1 = byteBuffer.short
                val koefVal1 = parseKoef(koef1)
                line.vx.add(koefVal1)

                // Market type 2 carries a second coefficient. Every other market type carries one.
                if (marketType == 2.toByte()) {
                    val koef2 = byteBuffer.short
                    val koefVal2 = parseKoef(koef2)
                    line.vx.add(koefVal2)
                }
                vx.add(line)
            }
        }
        val end = PlayerPropsResponse(vx)
        rxBus.send(end)
    }

    /**
     * A short above 1000 is scaled down by 1000, so 1850 gives 1.85. A value of 1000 or less is
     * kept as it is, so 950 gives 950.0.
     */
    private fun parseKoef(koef: Short): Double {
        return when {
            koef > 1000 -> koef.toDouble() / 1000
            else -> koef.toDouble()
        }

    }

    override fun getStepId(): Int = 17
}
