package ag.sportradar.sdk.sports.model.handball

import ag.sportradar.sdk.core.model.teammodels.MatchLineups

/**
 * Handball match lineups.
 */
interface HandballMatchLineups : MatchLineups<HandballPlayer, HandballTeamLineup>
