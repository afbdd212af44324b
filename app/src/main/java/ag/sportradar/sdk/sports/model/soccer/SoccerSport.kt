package ag.sportradar.sdk.sports.model.soccer

import ag.sportradar.sdk.core.model.Sport

/**
 * Class representing Soccer sport.
 */
open class SoccerSport(
    id: Long = -1L,
    name: String = "Soccer"
) : Sport<SoccerMatch, SoccerStage, SoccerTournament, SoccerPlayer, SoccerController>(id, name) {
    /**
     * Every soccer sport, including the Soccer object, reports live coverage regardless of the id
     * and name passed in.
     */
    override val hasLiveCoverage = true
}

/**
 * True if this sport is a [SoccerSport].
 */
fun Sport<*, *, *, *, *>.isSoccer(): Boolean = this is SoccerSport
