/*
 * Decodes step 1309, the favourite team selection reply, whose layout depends on a leading status
 * byte, and posts a TeamSelectionResponse.
 */
package biz.cylevik.winline.data.network.parser.favourite_team

import biz.cylevik.base.extension.byte
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.favourite_team.TeamSelectionResponse
import biz.cylevik.winline.presentation.utils.removeEsc
import java.nio.ByteBuffer

class TeamSelectionParser(
    rxBus: RxBus<Any>
) : StepParser(rxBus) {

    companion object {
        const val stepId = 1309
    }

    override fun getStepId(): Int = TeamSelectionParser.stepId

    override fun parse(byteBuffer: ByteBuffer) {

        val responseType = byteBuffer.byte.toUnsignedInt()
        var teamId = 0
        var teamName = ""
        var seconds = 0
        var todayTotal: Byte = 0
        var mayChooseToday = 0
        var serverTime = 0

        // Status 0 carries the team block and status 3 carries only an int; any other status reads
        // nothing further, so the response keeps the defaults above, zeros and an empty name.
        when (responseType) {

            // Read order is int id, name string with removeEsc applied, short, byte, then int;
            // changing it shifts every later field.
            0 -> {
                teamId = byteBuffer.int
                teamName = byteBuffer.string().removeEsc()
                seconds = byteBuffer.short.toUnsignedInt()
                todayTotal = byteBuffer.byte
                mayChooseToday = byteBuffer.int
            }

            3 -> {
                serverTime = byteBuffer.int
            }
        }

        // Values go in by parameter name: the short read as seconds fills sportId, todayTotal
        // fills bytePartner, mayChooseToday fills dateSelection and the status 3 int fills
        // remainingDays.
        val response = TeamSelectionResponse(
            status = responseType,
            favoriteTeamId = teamId,
            favoriteTeam = teamName,
            sportId = seconds,
            bytePartner = todayTotal,
            dateSelection = mayChooseToday,
            remainingDays = serverTime
        )

        rxBus.send(response)
    }
}
