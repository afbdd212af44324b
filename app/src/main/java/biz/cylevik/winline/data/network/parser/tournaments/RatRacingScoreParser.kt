/*
 * Decodes a tournament score table from a step 1327 payload: a fixed header, then countPrizes
 * places, each followed by its achievements. The result is logged and sent as one RatRacingScore
 * on rxBus. Every read advances the shared buffer position, so the order of reads is the wire
 * layout.
 */
package biz.cylevik.winline.data.network.parser.tournaments

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.tournaments.Achievement
import biz.cylevik.winline.data.tournaments.PrizePlace
import biz.cylevik.winline.data.tournaments.RatRacingScore
import biz.cylevik.winline.data.tournaments.TournamentType
import biz.cylevik.winline.presentation.rat_racing.RewardHelper
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer

class RatRacingScoreParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = 1327

    override fun parse(byteBuffer: ByteBuffer) {
        val version = byteBuffer.int
        // The type is read before the loop because each place's free bet is looked up from it.
        val typeTournament = TournamentType.parse(byteBuffer.byte_.toUnsignedInt())
        val idTour = byteBuffer.int
        val dateStartTour = byteBuffer.int
        // This is an unsigned byte, so there are 0 to 255 places; zero leaves the list empty and
        // the log prints "empty".
        val countPrizes = byteBuffer.byte_.toUnsignedInt()

        val listPrizePlace = ArrayList<PrizePlace>()
        for (i in 0 until countPrizes) {
            // The free bet comes from RewardHelper, keyed by tournament type and zero-based place
            // index, not from the buffer, so this step reads no bytes.
            val freeBet = RewardHelper.getFreeBetByTypeAndIndex(typeTournament, i)
            val achievements = ArrayList<Achievement>()
            val drop = byteBuffer.int
            val dollar = byteBuffer.double
            // Each of the two single bytes becomes a char with that code; for example, bytes 65
            // and 66 give "AB".
            val phoneNumber = byteBuffer.byte_.toUnsignedInt().toChar() +
                    "" + byteBuffer.byte_.toUnsignedInt().toChar()
            // AchievementParser consumes this place's achievement bytes and appends them to the
            // list, so it must run before the next place's int is read.
            AchievementParser.parse(achievements, byteBuffer)
            // The int read as drop fills login, and the double read as dollar fills drop;
            // isMyScore is false for every place built here.
            listPrizePlace.add(
                PrizePlace(
                    login = drop,
                    drop = dollar,
                    phoneNumber = phoneNumber,
                    listAchievements = achievements,
                    freebet = freeBet,
                    isMyScore = false
                )
            )
        }
        // lastRequestDate is the local receive time, not a server value.
        val ratRacingScore = RatRacingScore(
            version = version,
            typeTournament = typeTournament,
            idTour = idTour,
            dateStartTour = dateStartTour,
            countPrizes = countPrizes,
            listPrizePlace = listPrizePlace,
            lastRequestDate = System.currentTimeMillis()
        )

        LogsUtils.log(
            """
            ${getStepId()} step
            rr.scores
            
            version - $version
            typeTournament - ${typeTournament.name}
            idTour - $idTour
            dateStartTour - ${DateTimeController.parseLocal(dateStartTour)},
            countPrizes - $countPrizes
            listPrizePlace -  
            ${if (listPrizePlace.isEmpty()) "empty" else listPrizePlace.joinToString {
                "(login - ${it.login}, drop - ${it.drop}, phoneNumber - ${it.phoneNumber}, freebet - ${it.freebet})"
            }}
            """.trimIndent()
        )

        rxBus.send(ratRacingScore)
    }
}
