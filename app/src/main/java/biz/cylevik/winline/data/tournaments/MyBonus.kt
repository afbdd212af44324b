/*
 * Holds one bonus: tournament type and id, start time, place, value.
 */
package biz.cylevik.winline.data.tournaments

import java.time.LocalDateTime

class MyBonus(
    val typeTournament: TournamentType,
    val idTour: Int,
    val dateStartTour: LocalDateTime,
    val playerPlace: Int,
    val valueBonus: Int
)
