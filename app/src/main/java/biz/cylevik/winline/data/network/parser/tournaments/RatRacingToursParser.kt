/*
 * Decodes a list of tournament tours from a step 1330 payload and sends them as one
 * TournamentTourHistory on rxBus, together with a version and an achievement flag.
 */
package biz.cylevik.winline.data.network.parser.tournaments

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.tournaments.TournamentTour
import biz.cylevik.winline.data.tournaments.TournamentTourHistory
import biz.cylevik.winline.data.tournaments.TournamentType
import biz.cylevik.winline.presentation.utils.DateTimeController
import java.nio.ByteBuffer

class RatRacingToursParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = 1330

    override fun parse(byteBuffer: ByteBuffer) {
        val version = byteBuffer.short.toUnsignedInt()
        // Only a byte equal to 1 gives true; 0, 2 or any other value gives false.
        val showAchievement = (byteBuffer.byte_.toUnsignedInt() == 1)
        // The count is an unsigned byte, from 0 to 255; each tour takes 13 bytes: a type byte and
        // three ints.
        val count = byteBuffer.byte_.toUnsignedInt()
        val tourList = ArrayList<TournamentTour>()
        for (i in 0 until count) {
            val typeTournament = TournamentType.parse(byteBuffer.byte_.toUnsignedInt())
            val tourId = byteBuffer.int
            // Unlike the score step, the start and end times are converted to dates here before
            // they are stored.
            val dateStartTour = DateTimeController.parseLocal(byteBuffer.int)
            val dateEndTour = DateTimeController.parseLocal(byteBuffer.int)

            tourList.add(
                TournamentTour(
                    typeTournament = typeTournament,
                    idTour = tourId,
                    dateStartTour = dateStartTour,
                    dateEndTour = dateEndTour
                )
            )
        }

        val history: TournamentTourHistory =
            TournamentTourHistory(version, showAchievement, tourList)

        rxBus.send(history)
    }
}
