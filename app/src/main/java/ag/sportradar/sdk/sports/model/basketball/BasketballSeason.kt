package ag.sportradar.sdk.sports.model.basketball

import ag.sportradar.sdk.core.model.teammodels.RankingTeamSeason

/**
 * Model for a Basketball Season.
 */
interface BasketballSeason : RankingTeamSeason<BasketballMatch, BasketballTeam, BasketballSeasonDetails>
