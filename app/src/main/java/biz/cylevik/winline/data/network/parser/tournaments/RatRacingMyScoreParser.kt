/*
 * Parses a player's score summary: a counted list of tournament bonuses followed by a
 * zero-terminated achievement run. It combines both into a MyScore, logs the bonuses and sends the
 * result on rxBus. The bonus loop must consume exactly its records before AchievementParser
 * starts, because the achievements begin right after the last record.
 */
package biz.cylevik.winline.data.network.parser.tournaments

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.tournaments.Achievement
import biz.cylevik.winline.data.tournaments.MyBonus
import biz.cylevik.winline.data.tournaments.MyScore
import biz.cylevik.winline.data.tournaments.TournamentType
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer

class RatRacingMyScoreParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId() = 1328

    override fun parse(byteBuffer: ByteBuffer) {

        // Uses the same 14-byte record layout as the all-scores step; a count of zero goes
        // straight on to the achievements.
        val count = byteBuffer.short.toUnsignedInt()
        val listBonus = mutableListOf<MyBonus>()
        repeat(count) {
            val typeTournaments = TournamentType.parse(byteBuffer.byte_.toUnsignedInt())
            val idTour = byteBuffer.int
            val dateStart = DateTimeController.parseLocal(byteBuffer.int)
            val playersPlace = byteBuffer.byte_.toUnsignedInt()
            val bonus = byteBuffer.int
            listBonus.add(MyBonus(typeTournaments, idTour, dateStart, playersPlace, bonus))
        }

        val listAchievement = mutableListOf<Achievement>()
        // The returned value is the same listAchievement, filled in place.
        val achievements = AchievementParser.parse(listAchievement, byteBuffer)

        val myScores = MyScore(listBonus = listBonus, listAchievements = achievements)

        // Only the bonuses are written to the log; the achievements are not.
        LogsUtils.log("""
            ${getStepId()} step
            rr.myscores
         
           listBonus - ${if(listBonus.isEmpty()) "empty" else listBonus.joinToString {
                "(typeTournament - ${it.typeTournament}, idTour - ${it.idTour}, dateStartTour - ${it.dateStartTour}, playerPlace - ${it.playerPlace}, valueBonus - ${it.valueBonus})"
            }}
            """.trimIndent())
        rxBus.send(myScores)
    }
}
