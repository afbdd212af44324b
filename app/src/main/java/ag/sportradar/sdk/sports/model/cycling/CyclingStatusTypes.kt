package ag.sportradar.sdk.sports.model.cycling

/**
 * Cycling-specific status of a race, as the feed reports it.
 */
enum class CyclingStatusTypes {
    NOT_STARTED,
    STARTED,
    RUNNING,
    FINISHED,
    COMPLETED,
    CLOSED,
    PRELIMINARY,
    CANCELLED,
    INTERRUPTED
}
