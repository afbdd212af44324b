/*
 * Season details over tennis matches, adding a nullable list of cup rosters that pair tennis
 * matches with tennis teams.
 */
package ag.sportradar.sdk.sports.model.tennis

import ag.sportradar.sdk.annotation.GenerateDetailsParams
import ag.sportradar.sdk.core.model.CupRoster
import ag.sportradar.sdk.core.model.teammodels.TeamSeasonDetails

@GenerateDetailsParams
interface TennisSeasonDetails: TeamSeasonDetails<TennisMatch> {
    val cupRosters: List<CupRoster<TennisMatch, TennisTeam>>?
}
