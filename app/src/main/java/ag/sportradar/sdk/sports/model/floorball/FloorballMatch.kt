package ag.sportradar.sdk.sports.model.floorball

import ag.sportradar.sdk.core.model.teammodels.StagedMatch

/**
 * This interface is used to identify an object as floorball match.
 */
interface FloorballMatch : StagedMatch<FloorballTeam, FloorballMatchDetails, FloorballDetailsCoverage, FloorballMatchStatus, FloorballMatchStatus, FloorballStage, FloorballTournament>
