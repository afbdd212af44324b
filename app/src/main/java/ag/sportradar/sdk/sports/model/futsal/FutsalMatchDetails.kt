package ag.sportradar.sdk.sports.model.futsal

import ag.sportradar.sdk.core.model.ContesterCoordinate
import ag.sportradar.sdk.core.model.teammodels.LineupsRankingMatchDetails

/**
 * Futsal match details.
 */
interface FutsalMatchDetails : LineupsRankingMatchDetails<FutsalMatchStatistics, FutsalTeam, FutsalMatchLineups> {
    val ballCoordinate: ContesterCoordinate<FutsalTeam>?
}
