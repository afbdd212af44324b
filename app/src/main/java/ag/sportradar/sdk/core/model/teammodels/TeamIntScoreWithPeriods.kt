package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.model.ScoreWithPeriods

/**
 * Integer score of a two-team match with the scores of its periods.
 */
interface TeamIntScoreWithPeriods<C : Team<*>, ST : PeriodStatus> :
    ScoreWithPeriods<C, Int?, ST, TeamIntContestScore<C>>, TeamScore<Int?>
