package ag.sportradar.sdk.sports.model.basketball

import ag.sportradar.sdk.core.model.teammodels.TeamLineup

/**
 * Basketball team lineup.
 */
interface BasketballTeamLineup : TeamLineup<BasketballPlayer>
