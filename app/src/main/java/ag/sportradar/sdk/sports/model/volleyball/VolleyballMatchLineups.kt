package ag.sportradar.sdk.sports.model.volleyball

import ag.sportradar.sdk.core.model.teammodels.MatchLineups

/**
 * Volleyball match lineups.
 */
interface VolleyballMatchLineups : MatchLineups<VolleyballPlayer, VolleyballTeamLineup>
