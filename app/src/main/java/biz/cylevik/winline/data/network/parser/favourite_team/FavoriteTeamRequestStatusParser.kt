/*
 * Reads a single status byte for the step number held in the companion constant and sends it as a
 * FavoriteTeamStatusResponse.
 */
package biz.cylevik.winline.data.network.parser.favourite_team

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.favourite_team.FavoriteTeamStatusResponse
import java.nio.ByteBuffer

class FavoriteTeamRequestStatusParser(rxBus: RxBus<Any>) :StepParser(rxBus) {
    override fun getStepId(): Int = stepId

    override fun parse(byteBuffer: ByteBuffer) {
        val status = byteBuffer.byte_().toUnsignedInt()
        rxBus.send(FavoriteTeamStatusResponse(status))
    }

    companion object{
        /**
         * getStepId returns this constant, and because it is a const in the companion it can also
         * be read without an instance.
         */
        const val stepId: Int = 0x51E
    }
}
