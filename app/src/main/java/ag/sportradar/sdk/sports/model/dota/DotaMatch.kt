package ag.sportradar.sdk.sports.model.dota

import ag.sportradar.sdk.core.model.DetailsCoverage
import ag.sportradar.sdk.core.model.teammodels.MatchStatus
import ag.sportradar.sdk.core.model.teammodels.PeriodStatus
import ag.sportradar.sdk.core.model.teammodels.StagedMatch

/**
 * Represents the specific Dota game between two competitor teams.
 */
interface DotaMatch :
    StagedMatch<DotaTeam, DotaMatchDetails, DetailsCoverage, MatchStatus, PeriodStatus, DotaStage, DotaTournament>
