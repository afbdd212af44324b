/*
 * Holds a tour's type, id, Int start date, prize count and prize places.
 */
package biz.cylevik.winline.data.tournaments

class TournamentHistoryDetail(
    val typeTournament: TournamentType,
    val idTour: Int,
    val dateStartTour: Int,
    val countPrizes: Int,
    val listPrizePlace: List<PrizePlace>
)
