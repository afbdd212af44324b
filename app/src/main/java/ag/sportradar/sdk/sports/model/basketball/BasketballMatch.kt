package ag.sportradar.sdk.sports.model.basketball

import ag.sportradar.sdk.core.model.teammodels.StagedMatch

/**
 * Model for a Basketball Match.
 */
interface BasketballMatch :
    StagedMatch<BasketballTeam, BasketballMatchDetails, BasketballDetailsCoverage, BasketballMatchStatus, BasketballMatchStatus, BasketballStage, BasketballTournament>
