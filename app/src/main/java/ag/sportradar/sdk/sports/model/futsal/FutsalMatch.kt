package ag.sportradar.sdk.sports.model.futsal

import ag.sportradar.sdk.core.model.teammodels.StagedMatch
import ag.sportradar.sdk.sports.model.HalftimeBasedPeriodStatus
import ag.sportradar.sdk.sports.model.HalftimeBasedStatus

/**
 * Binds the generic staged match to futsal types; the status is the shared halftime based one.
 */
interface FutsalMatch : StagedMatch<FutsalTeam, FutsalMatchDetails, FutsalDetailsCoverage, HalftimeBasedStatus, HalftimeBasedPeriodStatus, FutsalStage, FutsalTournament>
