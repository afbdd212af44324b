package ag.sportradar.sdk.sports.model.soccer

import ag.sportradar.sdk.annotation.GenerateDetailsParams
import ag.sportradar.sdk.core.model.ContesterCoordinate
import ag.sportradar.sdk.core.model.teammodels.LineupsRankingMatchDetails

/**
 * Interface, representing Soccer match details.
 */
@GenerateDetailsParams
interface SoccerMatchDetails
    : LineupsRankingMatchDetails<SoccerMatchStatistics, SoccerTeam, SoccerMatchLineups> {

    /**
     * Ball coordinate.
     */
    val ballCoordinate: ContesterCoordinate<SoccerTeam>?
}
