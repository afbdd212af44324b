/*
 * Defines the handball match by binding every type parameter of StagedMatch to its handball
 * counterpart, with halftime-based period status.
 */
package ag.sportradar.sdk.sports.model.handball

import ag.sportradar.sdk.core.model.teammodels.StagedMatch
import ag.sportradar.sdk.sports.model.HalftimeBasedPeriodStatus

interface HandballMatch : StagedMatch<HandballTeam, HandballMatchDetails, HandballDetailsCoverage, HandballMatchStatus, HalftimeBasedPeriodStatus, HandballStage, HandballTournament>
