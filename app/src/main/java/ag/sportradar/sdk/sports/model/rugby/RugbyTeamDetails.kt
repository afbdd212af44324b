package ag.sportradar.sdk.sports.model.rugby

import ag.sportradar.sdk.core.model.teammodels.SquadTeamDetails

/**
 * Rugby team details.
 */
interface RugbyTeamDetails : SquadTeamDetails<RugbyTeam, RugbyMatch, RugbyStage, RugbyPlayer>
