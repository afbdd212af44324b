package ag.sportradar.sdk.sports.model.baseball

import ag.sportradar.sdk.core.model.teammodels.RankingTeamSeason

/**
 * An interface representing informative and rank data for a baseball [Season] result.
 */
interface BaseballSeason : RankingTeamSeason<BaseballMatch, BaseballTeam, BaseballSeasonDetails>
