/*
 * Pins the staged match model to rugby teams, stages, details and tournament.
 */
package ag.sportradar.sdk.sports.model.rugby

import ag.sportradar.sdk.core.model.DetailsCoverage
import ag.sportradar.sdk.core.model.teammodels.StagedMatch
import ag.sportradar.sdk.sports.model.HalftimeBasedPeriodStatus
import ag.sportradar.sdk.sports.model.HalftimeBasedStatus

/**
 * Status and period status use the shared halftime-based types rather than rugby-specific ones.
 */
interface RugbyMatch : StagedMatch<
        RugbyTeam,
        RugbyMatchDetails,
        DetailsCoverage,
        HalftimeBasedStatus,
        HalftimeBasedPeriodStatus,
        RugbyStage,
        RugbyTournament>
