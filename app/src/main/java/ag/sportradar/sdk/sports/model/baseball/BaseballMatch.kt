package ag.sportradar.sdk.sports.model.baseball

import ag.sportradar.sdk.core.model.teammodels.StagedMatch

/**
 * An interface representing informative and status data for a baseball [StagedMatch].
 */
interface BaseballMatch : StagedMatch<
    BaseballTeam,
    BaseballMatchDetails,
    BaseballDetailsCoverage,
    BaseballMatchStatus,
    BaseballPeriodStatus,
    BaseballStage,
    BaseballTournament>
