package ag.sportradar.sdk.sports.model.waterpolo

import ag.sportradar.sdk.core.model.teammodels.TeamLineup

/**
 * Water polo team lineup.
 */
interface WaterPoloTeamLineup : TeamLineup<WaterPoloPlayer>
