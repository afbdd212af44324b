/*
 * Defines the Counter Strike match type. It binds the generic staged match to this package's team,
 * details, stage and tournament types, and uses the shared status and coverage types.
 */
package ag.sportradar.sdk.sports.model.counterstrike

import ag.sportradar.sdk.core.model.DetailsCoverage
import ag.sportradar.sdk.core.model.teammodels.MatchStatus
import ag.sportradar.sdk.core.model.teammodels.PeriodStatus
import ag.sportradar.sdk.core.model.teammodels.StagedMatch

interface CounterStrikeMatch :
    StagedMatch<CounterStrikeTeam, CounterStrikeMatchDetails, DetailsCoverage, MatchStatus, PeriodStatus, CounterStrikeStage, CounterStrikeTournament>
