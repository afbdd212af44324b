package ag.sportradar.sdk.sports.model.bandy

import ag.sportradar.sdk.core.model.teammodels.TeamLineup

/**
 * Bandy team lineup.
 */
interface BandyTeamLineup : TeamLineup<BandyPlayer>
