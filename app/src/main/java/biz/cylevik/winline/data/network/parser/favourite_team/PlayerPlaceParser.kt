/*
 * Reads two ints for step 1308 and sends them as a PlayerPlaceResponse.
 */
package biz.cylevik.winline.data.network.parser.favourite_team

import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.favourite_team.PlayerPlaceResponse
import java.nio.ByteBuffer

class PlayerPlaceParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = 1308

    override fun parse(byteBuffer: ByteBuffer) {
        val pleyerPlace = byteBuffer.int
        val allPlayersCount = byteBuffer.int
        // The first int fills superId and the second fills numberPlayerPlace, following the read
        // order.
        rxBus.send(
            PlayerPlaceResponse(
                superId = pleyerPlace,
                numberPlayerPlace = allPlayersCount
            )
        )
    }
}
