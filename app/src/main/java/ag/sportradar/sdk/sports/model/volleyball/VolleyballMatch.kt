package ag.sportradar.sdk.sports.model.volleyball

import ag.sportradar.sdk.core.model.DetailsCoverage
import ag.sportradar.sdk.core.model.teammodels.ServiceMatch
import ag.sportradar.sdk.core.model.teammodels.StagedMatch

/**
 * A match of a volleyball tournament.
 */
public interface VolleyballMatch :
    ServiceMatch<VolleyballTeam>,
    StagedMatch<
        VolleyballTeam,
        VolleyballMatchDetails,
        DetailsCoverage,
        VolleyballMatchStatus,
        VolleyballPeriodStatus,
        VolleyballStage,
        VolleyballTournament,
        >
