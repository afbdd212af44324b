/*
 * Parses one tournament's result detail: the tournament type, tour id and player id, then a
 * counted list of prize places. Each prize place ends with its own variable-length achievement
 * run. The places are stored back to back, so each AchievementParser call must stop at its zero
 * tag for the next place to start at the right byte. The result goes out on rxBus as a
 * TournamentHistoryDetail.
 */
package biz.cylevik.winline.data.network.parser.tournaments

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.tournaments.Achievement
import biz.cylevik.winline.data.tournaments.PrizePlace
import biz.cylevik.winline.data.tournaments.TournamentHistoryDetail
import biz.cylevik.winline.data.tournaments.TournamentType
import java.nio.ByteBuffer

class RatRacingHistoryDetailParser(rxBus: RxBus<Any>): StepParser(rxBus) {
    override fun getStepId() = 1331

    override fun parse(byteBuffer: ByteBuffer) {

        val typeTournament = TournamentType.parse(byteBuffer.byte_.toUnsignedInt())

        val idTour = byteBuffer.int
        val idPlayer = byteBuffer.int

        // The place count is a single byte, read unsigned.
        val countPrizes = byteBuffer.byte_.toUnsignedInt()
        val listPrizes = mutableListOf<PrizePlace>()

        repeat(countPrizes) {
            // A fresh list for each place keeps achievements from earlier places out of this one.
            val achievements = mutableListOf<Achievement>()
            val playerPlace = byteBuffer.int
            val prize = byteBuffer.int.toLong()
            val prizeExchange = byteBuffer.double
            // Two single-byte chars form the currency string; for example, bytes 0x41 and 0x42
            // give "AB".
            val currencySymbol = String(charArrayOf(byteBuffer.byte_.toUnsignedInt().toChar(), byteBuffer.byte_.toUnsignedInt().toChar()))
            val achievementsTemp = AchievementParser.parse(achievements, byteBuffer)
            listPrizes.add(PrizePlace(playerPlace, prizeExchange, currencySymbol, achievementsTemp, prize, false))
        }

        val tournamentHistoryDetail = TournamentHistoryDetail(typeTournament, idTour, idPlayer, countPrizes, listPrizes)
        rxBus.send(tournamentHistoryDetail)
    }
}
