package ag.sportradar.sdk.sports.model.baseball

/**
 * The default instance of the [BaseballSport] class.
 */
object Baseball : BaseballSport()
