package ag.sportradar.sdk.sports.model.rugby

import ag.sportradar.sdk.core.model.teammodels.TeamPlayerDetails

/**
 * Rugby player details.
 */
interface RugbyPlayerDetails : TeamPlayerDetails<RugbyMatch, RugbyTeam, RugbySeason, RugbyTournament, RugbyPlayerStatistics>
