/*
 * Decodes step 1302 into a list of full team records, led by an int count, and sends it as
 * ListBigInfoFavTeamsResponse.
 */
package biz.cylevik.winline.data.network.parser.favourite_team

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedLong
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.favourite_team.big_list_teams.BigInfoFavTeamsResponse
import biz.cylevik.winline.data.network.responses.favourite_team.big_list_teams.FavTeamResponse
import java.nio.ByteBuffer

class ListFavouriteTeamsBigParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = 1302
    override fun parse(byteBuffer: ByteBuffer) {
        val list = mutableListOf<BigInfoFavTeamsResponse>()
        val count = byteBuffer.int
        // A count of zero or less reads nothing more and sends an empty list.
        for (i in 0 until count) {
            list.add(
                BigInfoFavTeamsResponse(
                    superId = byteBuffer.int,
                    sportId = byteBuffer.int,
                    name = byteBuffer.string(),
                    bytePartner = byteBuffer.byte_(),
                    clientsCount = byteBuffer.int,
                    sumFund = byteBuffer.int.toUnsignedLong(),
                    teamColor = byteBuffer.string(),
                    teamPicture = byteBuffer.string(),
                    date = byteBuffer.int
                )
            )
        }
        rxBus.send(FavTeamResponse.ListBigInfoFavTeamsResponse(list))
    }
}
