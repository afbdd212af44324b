package ag.sportradar.sdk.sports.model.basketball

/**
 * Model for Basketball.
 */
object Basketball : BasketballSport()
