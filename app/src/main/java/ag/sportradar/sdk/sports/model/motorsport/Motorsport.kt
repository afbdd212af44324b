package ag.sportradar.sdk.sports.model.motorsport

/**
 * Motorsport sport.
 */
object Motorsport : MotorsportSport()
