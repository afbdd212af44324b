package ag.sportradar.sdk.sports.model.rugby

import ag.sportradar.sdk.core.model.teammodels.TeamTournamentDetails

/**
 * Rugby tournament details.
 */
interface RugbyTournamentDetails : TeamTournamentDetails<RugbyMatch, RugbyTeam, RugbySeason>
