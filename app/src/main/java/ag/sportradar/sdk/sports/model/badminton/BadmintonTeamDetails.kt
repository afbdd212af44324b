package ag.sportradar.sdk.sports.model.badminton

import ag.sportradar.sdk.core.model.teammodels.SquadTeamDetails

/**
 * Badminton team details.
 */
interface BadmintonTeamDetails : SquadTeamDetails<BadmintonTeam, BadmintonMatch, BadmintonStage, BadmintonPlayer>
