/*
 * Bundles the startMonthDate value with the list of per-tournament places and reward states.
 */
package biz.cylevik.winline.data.custom_tournaments

import java.time.LocalDateTime

class TournamentsHistoryResponse(
    val startMonthDate: LocalDateTime,
    val tournaments: List<TournamentHistoryData>
)
