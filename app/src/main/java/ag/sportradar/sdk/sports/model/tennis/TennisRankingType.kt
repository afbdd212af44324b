package ag.sportradar.sdk.sports.model.tennis

/**
 * Which tennis ranking to load.
 */
enum class TennisRankingType {
    Singles,
    Doubles,
    SinglesRaceToLondon,
    DoublesRaceToLondon
}
