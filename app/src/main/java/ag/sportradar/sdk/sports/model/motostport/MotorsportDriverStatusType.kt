package ag.sportradar.sdk.sports.model.motostport

/**
 * Race state of a single driver, separate from the status of the race itself.
 */
enum class MotorsportDriverStatusType {
    DidNotStart,
    Finished,
    InRace
}
