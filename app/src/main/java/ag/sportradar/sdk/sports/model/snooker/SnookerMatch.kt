/*
 * Specializes StagedMatch to snooker types, passing SnookerMatchStatus for both of its status
 * parameters.
 */
package ag.sportradar.sdk.sports.model.snooker

import ag.sportradar.sdk.core.model.teammodels.StagedMatch

interface SnookerMatch : StagedMatch<SnookerTeam, SnookerMatchDetails, SnookerDetailsCoverage, SnookerMatchStatus, SnookerMatchStatus, SnookerStage, SnookerTournament>
