/*
 * Models a darts match as a staged match whose teams, details, coverage, stage and tournament are
 * all darts types.
 */
package ag.sportradar.sdk.sports.model.darts

import ag.sportradar.sdk.core.model.teammodels.MatchStatus
import ag.sportradar.sdk.core.model.teammodels.PeriodStatus
import ag.sportradar.sdk.core.model.teammodels.StagedMatch

interface DartsMatch : StagedMatch<DartsTeam, DartsMatchDetails, DartsDetailsCoverage, MatchStatus, PeriodStatus, DartsStage, DartsTournament>
