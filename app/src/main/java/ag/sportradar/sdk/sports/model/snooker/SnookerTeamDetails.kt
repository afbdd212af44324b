package ag.sportradar.sdk.sports.model.snooker

import ag.sportradar.sdk.core.model.teammodels.SquadTeamDetails

/**
 * Snooker team details.
 */
interface SnookerTeamDetails : SquadTeamDetails<SnookerTeam, SnookerMatch, SnookerStage, SnookerPlayer>
