package ag.sportradar.sdk.sports.model.cycling

/**
 * Kind of a cycling rider statistic.
 */
enum class CyclingStatType {
    Sprint,
    SprintRanking,
    Climber,
    ClimberRanking,
    Time,
    TimeRanking,
    YoungRider,
    YoungRiderRanking
}
