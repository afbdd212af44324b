package biz.cylevik.winline.data.tournaments

/**
 * Статистика КрысоБега
 */
class RatRacingScore(
    val version: Int,
    val typeTournament: TournamentType,
    val idTour: Int,
    val dateStartTour: Int,
    val countPrizes: Int,
    val listPrizePlace: List<PrizePlace>,
    val lastRequestDate: Long
)
