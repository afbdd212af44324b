package ag.sportradar.sdk.sports.model.basketball

import ag.sportradar.sdk.annotation.GenerateDetailsParams
import ag.sportradar.sdk.core.model.ContesterCoordinate
import ag.sportradar.sdk.core.model.teammodels.LineupsRankingMatchDetails

/**
 * Details of a Basketball Match.
 */
@GenerateDetailsParams
interface BasketballMatchDetails : LineupsRankingMatchDetails<BasketballMatchStatistics, BasketballTeam, BasketballMatchLineups> {
    /**
     * The coordinate of the ball in the match.
     */
    val ballCoordinate: ContesterCoordinate<BasketballTeam>?
}
