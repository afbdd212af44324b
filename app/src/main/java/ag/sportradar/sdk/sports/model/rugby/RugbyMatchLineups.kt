package ag.sportradar.sdk.sports.model.rugby

import ag.sportradar.sdk.core.model.teammodels.MatchLineups

/**
 * Rugby match lineups.
 */
interface RugbyMatchLineups : MatchLineups<RugbyPlayer, RugbyTeamLineup>
