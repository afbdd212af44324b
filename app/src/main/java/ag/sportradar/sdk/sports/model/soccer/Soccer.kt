package ag.sportradar.sdk.sports.model.soccer

/**
 * Class representing Soccer sport.
 */
object Soccer : SoccerSport()
