package ag.sportradar.sdk.sports.model.motorsport

/**
 * Kind of a race within a race weekend.
 */
enum class MotorsportRaceType {
    Practice,
    Qualification,
    Race
}
