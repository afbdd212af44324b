/*
 * Field hockey match details: the shared lineups and ranking contract with field hockey
 * statistics, teams and lineups, plus a ball position that may be null.
 */
package ag.sportradar.sdk.sports.model.fieldhockey

import ag.sportradar.sdk.annotation.GenerateDetailsParams
import ag.sportradar.sdk.core.model.ContesterCoordinate
import ag.sportradar.sdk.core.model.teammodels.LineupsRankingMatchDetails

@GenerateDetailsParams
interface FieldHockeyMatchDetails : LineupsRankingMatchDetails<
        FieldHockeyMatchStatistics,
        FieldHockeyTeam,
        FieldHockeyMatchLineups,
        > {
    val ballCoordinate: ContesterCoordinate<FieldHockeyTeam>?
}
