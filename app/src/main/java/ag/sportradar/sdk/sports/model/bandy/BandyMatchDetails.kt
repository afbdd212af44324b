/*
 * Declares bandy match details, which carry ranking, statistics and lineups plus a ball position.
 */
package ag.sportradar.sdk.sports.model.bandy

import ag.sportradar.sdk.annotation.GenerateDetailsParams
import ag.sportradar.sdk.core.model.ContesterCoordinate
import ag.sportradar.sdk.core.model.teammodels.LineupsRankingMatchDetails

@GenerateDetailsParams
interface BandyMatchDetails : LineupsRankingMatchDetails<BandyMatchStatistics, BandyTeam, BandyMatchLineups> {
    /**
     * Nullable, so callers must handle a missing ball position.
     */
    val ballCoordinate: ContesterCoordinate<BandyTeam>?
}
