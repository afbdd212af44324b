/*
 * Tennis team details, inheriting TennisDetails and TeamDetails over tennis matches and stages.
 */
package ag.sportradar.sdk.sports.model.tennis

import ag.sportradar.sdk.annotation.GenerateDetailsParams
import ag.sportradar.sdk.annotation.Param
import ag.sportradar.sdk.annotation.Parameters
import ag.sportradar.sdk.core.model.teammodels.TeamDetails

@GenerateDetailsParams
interface TennisTeamDetails: TennisDetails, TeamDetails<TennisMatch, TennisTournamentStage> {
    /**
     * Both match lists are annotated with an Int parameter named limit.
     */
    @Parameters(Param("limit", Int::class))
    override val lastMatches: List<TennisMatch>?
    @Parameters(Param("limit", Int::class))
    override val nextMatches: List<TennisMatch>?
}
