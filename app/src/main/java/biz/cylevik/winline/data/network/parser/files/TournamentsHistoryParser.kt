/*
 * Decodes step 1353, the tournaments history: a server time, then a counted list of fixed-size
 * entries, posted as one TournamentsHistoryResponse.
 */
package biz.cylevik.winline.data.network.parser.files

import biz.cylevik.base.extension.byte
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.custom_tournaments.TournamentHistoryData
import biz.cylevik.winline.data.custom_tournaments.TournamentsHistoryResponse
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.presentation.utils.DateTimeController
import java.nio.ByteBuffer
import java.util.LinkedList

class TournamentsHistoryParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId(): Int = TournamentsHistoryParser.stepId

    override fun parse(byteBuffer: ByteBuffer) {

        // This int becomes startMonthDate via DateTimeController.parseUTC; with the short count
        // after it the header takes six bytes, and three entries then take 21 more.
        val serverTime = byteBuffer.int
        val length = byteBuffer.short.toUnsignedInt()
        val historyList = LinkedList<TournamentHistoryData>()
        // Each entry is a two-byte id, a four-byte place and one reward-type byte, seven bytes in all.
        for (i in 0 until length) {
            // Named arguments are evaluated in the order written, so id, place and reward type are
            // read in that sequence; reordering them would misread each entry.
            historyList.add(
                TournamentHistoryData(
                    tournamentId = byteBuffer.short.toUnsignedInt(),
                    place = byteBuffer.int,
                    rewardType = TournamentHistoryData.Type.parse(byteBuffer.byte)
                )
            )
        }
        rxBus.send(
            TournamentsHistoryResponse(
                startMonthDate = DateTimeController.parseUTC(serverTime),
                tournaments = historyList
            )
        )
    }

    companion object {
        const val stepId = 1353
    }
}
