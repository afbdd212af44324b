/*
 * Decodes step 1303: a total team count, then a count-prefixed list of per-team records, all sent
 * as ListSmallInfoFavTeamsResponse.
 */
package biz.cylevik.winline.data.network.parser.favourite_team

import biz.cylevik.base.extension.toUnsignedLong
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.favourite_team.big_list_teams.FavTeamResponse
import biz.cylevik.winline.data.network.responses.favourite_team.small_list_teams.SmallInfoFavTeamsResponse
import java.nio.ByteBuffer

class ListFavouriteTeamSmallParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = 1303
    override fun parse(byteBuffer: ByteBuffer) {
        // This total is read first and passed through unchanged; it is separate from the list
        // length read next.
        val allCountFavoriteTeams = byteBuffer.int
        val list = mutableListOf<SmallInfoFavTeamsResponse>()
        val countOfFavouriteTeams = byteBuffer.int
        // Each entry is three ints, and the last one passes through toUnsignedLong into sumFund. A
        // count of zero or below leaves the list empty.
        for (i in 0 until countOfFavouriteTeams) {
            list.add(
                SmallInfoFavTeamsResponse(
                    superId = byteBuffer.int,
                    clientsCount = byteBuffer.int,
                    sumFund = byteBuffer.int.toUnsignedLong()
                )
            )
        }
        rxBus.send(FavTeamResponse.ListSmallInfoFavTeamsResponse(allCountFavoriteTeams, list))
    }
}
