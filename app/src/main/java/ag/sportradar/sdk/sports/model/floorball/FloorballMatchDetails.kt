package ag.sportradar.sdk.sports.model.floorball

import ag.sportradar.sdk.annotation.GenerateDetailsParams
import ag.sportradar.sdk.core.model.ContesterCoordinate
import ag.sportradar.sdk.core.model.teammodels.LineupsRankingMatchDetails

/**
 * This interface is used to identify an object as floorball match details.
 */
@GenerateDetailsParams
interface FloorballMatchDetails : LineupsRankingMatchDetails<FloorballMatchStatistics, FloorballTeam, FloorballMatchLineups> {
    /**
     * The coordinate of the ball.
     */
    val ballCoordinate: ContesterCoordinate<FloorballTeam>?
}
