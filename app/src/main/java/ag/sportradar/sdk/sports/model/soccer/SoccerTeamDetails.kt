package ag.sportradar.sdk.sports.model.soccer

import ag.sportradar.sdk.core.model.teammodels.SquadTeamDetails

/**
 * Soccer team details.
 */
interface SoccerTeamDetails : SquadTeamDetails<SoccerTeam, SoccerMatch, SoccerStage, SoccerPlayer>
