/*
 * Decodes step 1307: seven ints and one byte are read in a fixed order and packed into a
 * FansAndFundResponse, which is sent on the RxBus.
 */
package biz.cylevik.winline.data.network.parser.favourite_team

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.base.extension.toUnsignedLong
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.favourite_team.FansAndFundResponse
import java.nio.ByteBuffer

class FansAndFundParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = 1307
    override fun parse(byteBuffer: ByteBuffer) {
        val countryFansChances = byteBuffer.int
        val sportModelFansChances = byteBuffer.int
        val receiveBaterPlayerChances = byteBuffer.int
        val totalFansChances = byteBuffer.int
        // Both counts pass through toUnsignedLong before they are stored as sums.
        val countryFansCount = byteBuffer.int.toUnsignedLong()
        val sportModelFansCount = byteBuffer.int.toUnsignedLong()
        val lastTimeUpdate = byteBuffer.int
        val leaderboardPlace = byteBuffer.byte_().toUnsignedInt()


        // Each local fills the parameter at the same position in the read order. So
        // countryFansChances goes to version, the two counts go to sumFund and lastSumFund, and
        // the final byte goes to nextSend.
        val response = FansAndFundResponse(
            version = countryFansChances,
            superId = sportModelFansChances,
            countClients = receiveBaterPlayerChances,
            lastCountClients = totalFansChances,
            sumFund = countryFansCount,
            lastSumFund = sportModelFansCount,
            timeActual = lastTimeUpdate,
            nextSend = leaderboardPlace
        )

        rxBus.send(response)
    }
}
