/*
 * Decodes the user's national team tournament status step, a single fixed-layout record with no
 * loop or count. Nine values are read in wire order and passed positionally into
 * NationalTeamUserStatusResponse. They are then logged with their byte sizes and sent on the bus.
 */
package biz.cylevik.winline.data.network.parser.national_team

import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.national_team.NationalTeamUserStatusResponse
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer

class NationalTeamUserStatusParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId(): Int = 1371

    override fun parse(byteBuffer: ByteBuffer) {

        // The fixed layout is 2 + 4 + 4 + 8 + 8 + 4 + 4 + 8 + 4 = 46 bytes. A shorter buffer
        // throws BufferUnderflowException, and bytes past the 46th are left unread.
        val id_nat_team = byteBuffer.short.toUnsignedInt()
        val id_version = byteBuffer.int
        val client_place = byteBuffer.int // место клиента в турнире
        val client_drop = byteBuffer.double  // дроп клиента в турнире
        val bonus_left = byteBuffer.double // не хватает до следующего бонуса (если у клиента есть призовое место)
        val client_bonus = byteBuffer.int  // бонус клиента
        val drop_last_place = byteBuffer.int  // последнее место
        val last_place_drop = byteBuffer.double  // дроп последнего места
        val last_place_bonus = byteBuffer.int // бонус последнего места

        // The arguments are positional, so their order must match the constructor's parameters.
        // Swapping two values of the same type, such as the place and bonus ints, would still
        // compile without any error.
        val response = NationalTeamUserStatusResponse(
            id_nat_team,
            id_version,
            client_place,
            client_drop,
            bonus_left,
            client_bonus,
            drop_last_place,
            last_place_drop,
            last_place_bonus,
        )

        LogsUtils.log(
            """
                1371 step
                
                2Б id турнира - $id_nat_team
                4Б id_version - $id_version
                4Б место клиента в турнире - $client_place
                8Б дроп клиента в турнире - $client_drop
                8Б не хватает до следующего бонуса (если у клиента есть призовое место) - $bonus_left
                4Б бонус клиента - $client_bonus
                4Б последнее место - $drop_last_place

                8Б дроп последнего места - $last_place_drop
                4Б бонус последнего места - $last_place_bonus
            """.trimIndent()
        )

        rxBus.send(response)
    }
}
