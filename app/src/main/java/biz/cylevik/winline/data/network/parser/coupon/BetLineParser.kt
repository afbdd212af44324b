/*
 * Reads one bet line from the buffer and returns it as a BetLine without posting anything. The
 * caller must place the buffer at the start of the line, and the buffer is left just past it.
 * Fields are read in a fixed wire order, and two extra strings follow only for type 282.
 */
package biz.cylevik.winline.data.network.parser.coupon

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.parser.BaseParser
import biz.cylevik.winline.data.network.responses.coupon.BetLine
import java.nio.ByteBuffer

class BetLineParser : BaseParser<BetLine> {

    override fun parse(byteBuffer: ByteBuffer): BetLine {
        val line = BetLine()
        line.id = byteBuffer.getInt().toUInt()
        line.sportId = byteBuffer.getInt()
        line.countryId = byteBuffer.getInt()
        // The byte between countryId and eventId must still be consumed so that every later field
        // stays aligned.
        byteBuffer.byte_() // skipped byte
        line.eventId = byteBuffer.getInt()
        line.state = byteBuffer.byte_()
        line.type = byteBuffer.getInt()
        line.xOfVx = byteBuffer.byte_()
        line.inLive = byteBuffer.byte_()
        line.koef = byteBuffer.double
        line.koefAdditional = byteBuffer.string()
        line.koefWin = byteBuffer.double
        line.favorite = byteBuffer.byte_()

        line.score = byteBuffer.string()
        line.clearScore = byteBuffer.string()

        line.dateEvent = byteBuffer.double
        line.eventRadar = byteBuffer.int

        // Player names are trimmed of surrounding whitespace, unlike the other strings read here.
        line.firstPlayer = byteBuffer.string().trim()
        line.secondPlayer = byteBuffer.string().trim()
        line.logoFirstPlayer = byteBuffer.int
        line.logoSecondPlayer = byteBuffer.int
        line.championshipTitle = byteBuffer.string()

        if (line.type == 282){
            line.lotValue = byteBuffer.string()
            line.r1 = byteBuffer.string()
        }

        return line
    }
}
