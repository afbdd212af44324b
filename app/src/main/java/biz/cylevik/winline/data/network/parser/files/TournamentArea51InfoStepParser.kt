package biz.cylevik.winline.data.network.parser.files

import biz.cylevik.winline.data.custom_tournaments.UserTournamentArea51Info
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import java.nio.ByteBuffer

/**
 * Decodes step 1354; the current drop arrives as a double and is truncated toward zero to a Long.
 */
class TournamentArea51InfoStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = 1354
    override fun parse(byteBuffer: ByteBuffer) {
        val result = UserTournamentArea51Info(
            version = byteBuffer.int,
            placeNumber = byteBuffer.int,
            currentDrop = byteBuffer.double.toLong(),
        )
        rxBus.send(result)
    }
}
