package ag.sportradar.sdk.sports.model.motorsport

/**
 * Motorsport-specific status of a race, as the feed reports it.
 */
enum class MotorsportStatusTypes {
    RUNNING,
    FINISHED,
    RED_FLAG,
    YELLOW_FLAG,
    RED_YELLOW_STRIPED_FLAG,
    WHITE_FLAG,
    SAFETY_CAR,
    NOT_STARTED,
    WARMUP,
    IN_GRID,
    CANCELLED,
    GRID_MUST_BE_CLEARED,
    INTERRUPTED
}
