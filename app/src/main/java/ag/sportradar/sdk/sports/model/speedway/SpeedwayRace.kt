/*
 * Staged speedway match; SpeedwayRaceStatus fills both status type slots of StagedMatch.
 */
package ag.sportradar.sdk.sports.model.speedway

import ag.sportradar.sdk.core.model.teammodels.StagedMatch

interface SpeedwayRace : StagedMatch<SpeedwayTeam, SpeedwayRaceDetails, SpeedwayDetailsCoverage, SpeedwayRaceStatus, SpeedwayRaceStatus, SpeedwayStage, SpeedwayTournament>
