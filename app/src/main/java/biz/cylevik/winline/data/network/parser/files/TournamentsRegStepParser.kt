/*
 * Decodes step 1351, a tournament registration result made of one type byte and a short tournament
 * id, logs the raw values and posts a TournamentRegistrationResult.
 */
package biz.cylevik.winline.data.network.parser.files

import biz.cylevik.base.extension.byte
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.custom_tournaments.TournamentRegistrationResult
import biz.cylevik.winline.data.custom_tournaments.TournamentRegistrationType
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer

class TournamentsRegStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = 1351

    override fun parse(byteBuffer: ByteBuffer) {
        val registeredType = byteBuffer.byte.toUnsignedInt()
        // The raw byte is kept for the log line, while only the parsed type goes into the result.
        val tournamentsType = TournamentRegistrationType.parse(registeredType)
        // The id follows the type byte, so the whole body is three bytes.
        val tournamentId = byteBuffer.short.toUnsignedInt()
        val response = TournamentRegistrationResult(
            type = tournamentsType,
            tournamentId = tournamentId
        )
        LogsUtils.log("1351 step registeredType:$registeredType, tournamentId:$tournamentId")
        rxBus.send(response)
    }

}
