package ag.sportradar.sdk.sports.model.badminton

/**
 * Basic object that represents the badminton Sport.
 * All badminton-related models will relate to this [BadmintonSport] type.
 */
object Badminton : BadmintonSport()
