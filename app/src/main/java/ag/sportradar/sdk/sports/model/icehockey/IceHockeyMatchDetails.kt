package ag.sportradar.sdk.sports.model.icehockey

import ag.sportradar.sdk.annotation.GenerateDetailsParams
import ag.sportradar.sdk.core.model.ContesterCoordinate
import ag.sportradar.sdk.core.model.teammodels.LineupsRankingMatchDetails

/** Interface representing ice hockey match detail related data. */
@GenerateDetailsParams
interface IceHockeyMatchDetails :
    LineupsRankingMatchDetails<IceHockeyMatchStatistics, IceHockeyTeam, IceHockeyMatchLineups> {

    /** Current 2D coordinate of the puck. */
    val ballCoordinate: ContesterCoordinate<IceHockeyTeam>?
}
