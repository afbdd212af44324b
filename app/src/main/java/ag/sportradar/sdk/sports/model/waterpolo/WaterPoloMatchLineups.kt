package ag.sportradar.sdk.sports.model.waterpolo

import ag.sportradar.sdk.core.model.teammodels.MatchLineups

/**
 * Water polo match lineups.
 */
interface WaterPoloMatchLineups : MatchLineups<WaterPoloPlayer, WaterPoloTeamLineup>
