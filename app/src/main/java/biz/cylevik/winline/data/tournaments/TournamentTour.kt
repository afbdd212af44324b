/*
 * Holds one tour's type and id, with its start and end as LocalDateTime.
 */
package biz.cylevik.winline.data.tournaments

import java.time.LocalDateTime

class TournamentTour(
    val typeTournament: TournamentType,
    val idTour: Int,
    val dateStartTour: LocalDateTime,
    val dateEndTour: LocalDateTime
)
