package ag.sportradar.sdk.sports.model.basketball

import ag.sportradar.sdk.core.model.teammodels.MatchLineups

/**
 * Basketball match lineups.
 */
interface BasketballMatchLineups : MatchLineups<BasketballPlayer, BasketballTeamLineup>
