package ag.sportradar.sdk.sports.model.bandy

import ag.sportradar.sdk.core.model.teammodels.MatchLineups

/**
 * Bandy match lineups.
 */
interface BandyMatchLineups : MatchLineups<BandyPlayer, BandyTeamLineup>
