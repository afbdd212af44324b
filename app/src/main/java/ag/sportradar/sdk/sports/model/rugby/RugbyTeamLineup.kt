package ag.sportradar.sdk.sports.model.rugby

import ag.sportradar.sdk.core.model.teammodels.TeamLineup

/**
 * Rugby team lineup.
 */
interface RugbyTeamLineup : TeamLineup<RugbyPlayer>
