/*
 * Holds the rating tab's display state: mixed list items, the user's own rating if any, and the
 * registration, start and finish flags.
 */
package biz.cylevik.winline.presentation.tournaments.tournament.tabs.rating

import biz.cylevik.winline.domain.custom_tournament.MyRatingInTournament
import java.time.LocalDateTime

class TournamentRatingData(
    val data: List<Any>,
    val myRating: MyRatingInTournament?,
    val isRegistered: Boolean,
    val isStarted: Boolean,
    val isOver: Boolean,
    val resultDate: LocalDateTime?
)
