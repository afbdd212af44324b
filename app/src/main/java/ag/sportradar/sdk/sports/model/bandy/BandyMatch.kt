/*
 * Specializes the generic staged match to bandy types, with halftime-based period status.
 */
package ag.sportradar.sdk.sports.model.bandy

import ag.sportradar.sdk.core.model.teammodels.StagedMatch
import ag.sportradar.sdk.sports.model.HalftimeBasedPeriodStatus

interface BandyMatch : StagedMatch<BandyTeam, BandyMatchDetails, BandyDetailsCoverage, BandyMatchStatus, HalftimeBasedPeriodStatus, BandyStage, BandyTournament>
