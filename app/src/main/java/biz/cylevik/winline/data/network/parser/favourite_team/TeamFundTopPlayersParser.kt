/*
 * Decodes step 1306, the top players of the team fund, into a TeamFundTopPlayersResponse posted on
 * the bus.
 */
package biz.cylevik.winline.data.network.parser.favourite_team

import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.favourite_team.TeamFundTopPlayersResponse
import biz.cylevik.winline.data.network.responses.favourite_team.TeamFundTopPlayersResponse.Player
import java.nio.ByteBuffer
import java.time.LocalDateTime
import java.util.LinkedList

class TeamFundTopPlayersParser(
    rxBus: RxBus<Any>
) : StepParser(rxBus) {

    override fun getStepId(): Int = 1306

    override fun parse(byteBuffer: ByteBuffer) {

        val noPlayersInTop = byteBuffer.int
        val myPlace = byteBuffer.int
        val count = byteBuffer.int
        val players = LinkedList<Player>()
        // Players keep the order in which they arrive; a count of zero or less yields an empty
        // list.
        repeat(count) {
            val nick = byteBuffer.string()
            val coins = byteBuffer.int
            players.add(Player(nick, coins))
        }

        // The timestamp comes from the device clock at parse time, not from the buffer, so it
        // marks when the reply was decoded.
        val response = TeamFundTopPlayersResponse(noPlayersInTop, myPlace, players, LocalDateTime.now())
        rxBus.send(response)
    }
}
