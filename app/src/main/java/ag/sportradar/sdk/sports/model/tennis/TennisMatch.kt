/*
 * Tennis match contract: a staged match whose generic slots hold the tennis team, details,
 * coverage, status, period, stage and tournament types, with ServiceMatch tracking the serving
 * team.
 */
package ag.sportradar.sdk.sports.model.tennis

import ag.sportradar.sdk.core.model.teammodels.ServiceMatch
import ag.sportradar.sdk.core.model.teammodels.StagedMatch

interface TennisMatch:
        StagedMatch<TennisTeam, TennisMatchDetails, TennisDetailsCoverage, TennisMatchStatus, TennisPeriodStatus, TennisTournamentStage, TennisTournament>,
        ServiceMatch<TennisTeam> {

    val bestOfSets: Int?

    val breakTime: BreakTime?
    fun isBreakTimeInProgress(): Boolean

    /**
     * The list is nullable, while gameOpportunityCount is a non-null Int, so callers can read the
     * count without a null check.
     */
    val gameOpportunities: List<TennisGameOpportunity>?
    val gameOpportunityCount: Int
    val gameOpportunityTeam: TennisTeam?
    val lastGameOpportunity: TennisGameOpportunity?

    val supportsTieBreaks: Boolean?
    val tieBreakScores: List<Pair<TennisPeriodStatus, TennisGameScore>>?

    val courtName: String?
    val numberOfSets: Int?
}
