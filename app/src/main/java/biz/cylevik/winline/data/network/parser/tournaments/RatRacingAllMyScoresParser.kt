/*
 * Parses the full list of a player's tournament bonuses, wraps it in an AllMyScore, logs every
 * entry and sends the result on rxBus. Fields are read strictly in sequence with no markers
 * between them, so each read must match the payload layout byte for byte.
 */
package biz.cylevik.winline.data.network.parser.tournaments

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.tournaments.AllMyScore
import biz.cylevik.winline.data.tournaments.MyBonus
import biz.cylevik.winline.data.tournaments.TournamentType
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer

class RatRacingAllMyScoresParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId() = 1329

    override fun parse(byteBuffer: ByteBuffer) {
        // The record count comes first as a two-byte short. A count of zero gives an empty list,
        // and the log then prints "empty".
        val count = byteBuffer.short.toUnsignedInt()
        val listBonus = mutableListOf<MyBonus>()

        // Each record is a fixed 14 bytes: a type byte, a tour id int, a start date int, a place
        // byte and a bonus int.
        repeat(count) {
            val typeTournaments = TournamentType.parse(byteBuffer.byte_.toUnsignedInt())
            val idTour = byteBuffer.int
            val dateStart = DateTimeController.parseLocal(byteBuffer.int)
            val playersPlace = byteBuffer.byte_.toUnsignedInt()
            val bonus = byteBuffer.int
            listBonus.add(MyBonus(typeTournaments, idTour, dateStart, playersPlace, bonus))
        }

        val allMyScores = AllMyScore(listBonus = listBonus)

        LogsUtils.log("""
            ${getStepId()} step
            rr.allmyscores
         
           listBonus - ${if(listBonus.isEmpty()) "empty" else listBonus.joinToString {
               "(typeTournament - ${it.typeTournament}, idTour - ${it.idTour}, dateStartTour - ${it.dateStartTour}, playerPlace - ${it.playerPlace}, valueBonus - ${it.valueBonus})"
            }}
            """.trimIndent())

        rxBus.send(allMyScores)
    }
}
