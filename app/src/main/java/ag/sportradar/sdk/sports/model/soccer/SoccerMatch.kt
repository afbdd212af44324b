package ag.sportradar.sdk.sports.model.soccer

import ag.sportradar.sdk.sports.model.HalftimeBasedPeriodStatus
import ag.sportradar.sdk.sports.model.HalftimeBasedStatus
import ag.sportradar.sdk.core.model.teammodels.StagedMatch

/**
 * Interface, representing soccer Match.
 */
interface SoccerMatch :
        StagedMatch<SoccerTeam, SoccerMatchDetails, SoccerDetailsCoverage,
                HalftimeBasedStatus, HalftimeBasedPeriodStatus,
                SoccerStage, SoccerTournament>
