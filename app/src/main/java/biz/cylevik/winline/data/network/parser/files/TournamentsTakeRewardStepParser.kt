/*
 * Decodes step 1352, the outcome of taking a tournament reward: a fixed header of tournament id,
 * type and sum, then a block shaped by the type, posted as one TournamentsTakeRewardResponse.
 */
package biz.cylevik.winline.data.network.parser.files

import biz.cylevik.base.extension.byte
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.custom_tournaments.TournamentsTakeRewardResponse
import biz.cylevik.winline.data.custom_tournaments.TournamentsTakeRewardResponse.BalanceResponse
import biz.cylevik.winline.data.custom_tournaments.TournamentsTakeRewardResponse.Type
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.freebet.FreebetResponse
import biz.cylevik.winline.data.network.responses.freebet.FreebetsResponse
import java.nio.ByteBuffer

class TournamentsTakeRewardStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId(): Int = TournamentsTakeRewardStepParser.stepId

    override fun parse(byteBuffer: ByteBuffer) {

        // The header is seven bytes: a short id, a type byte and an int sum.
        val tournamentId = byteBuffer.short.toUnsignedInt()
        val typeInt = byteBuffer.byte.toUnsignedInt()
        val sum = byteBuffer.int

        // Balance stays null unless the type is 1, while the freebet container is always created
        // and stays empty unless the type is 2, so readers get a non-null, possibly empty list.
        var balance: BalanceResponse? = null
        val data = FreebetsResponse()

        // Type 1 carries a balance block: an unsigned short version, two doubles, then two
        // ints.
        if (typeInt == 1) {

            balance = BalanceResponse(
                balanceVersion = byteBuffer.short.toUnsignedInt(),
                inGameSum = byteBuffer.double,
                balance = byteBuffer.double,
                bonuses = byteBuffer.int,
                inputsCount = byteBuffer.int
            )
        }

        if (typeInt == 2) {

            // Each freebet is 29 fixed bytes plus its source string, so where the next one starts
            // depends on that string's length.
            val freebetsCount = byteBuffer.short.toUnsignedInt()

            repeat(freebetsCount) {
                // The assignments inside also run top to bottom and each consumes bytes, so their
                // order must match the order on the wire.
                data.list.add(
                    FreebetResponse().also { freebet ->
                        freebet.id = byteBuffer.int
                        freebet.sum = byteBuffer.double
                        freebet.minCoef = byteBuffer.double
                        freebet.source = byteBuffer.string()
                        freebet.startedAt = byteBuffer.int
                        freebet.endedAt = byteBuffer.int
                        freebet.type = byteBuffer.byte
                    }
                )
            }
        }

        val response = TournamentsTakeRewardResponse(
            tournamentId = tournamentId,
            sum = sum,
            type = Type.parse(typeInt),
            balanceResponse = balance,
            freeBetResponse = data
        )

        rxBus.send(response)
    }

    companion object {
        const val stepId = 1352
    }
}
