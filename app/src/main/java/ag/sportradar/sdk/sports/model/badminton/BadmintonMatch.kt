/*
 * Binds StagedMatch to badminton teams, details, coverage, status, stages and tournament, keeping
 * the shared PeriodStatus for its periods.
 */
package ag.sportradar.sdk.sports.model.badminton

import ag.sportradar.sdk.core.model.teammodels.PeriodStatus
import ag.sportradar.sdk.core.model.teammodels.StagedMatch

interface BadmintonMatch : StagedMatch<
    BadmintonTeam,
    BadmintonMatchDetails,
    BadmintonDetailsCoverage,
    BadmintonMatchStatus,
    PeriodStatus,
    BadmintonStage,
    BadmintonTournament>
