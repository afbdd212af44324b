package ag.sportradar.sdk.sports.model.americanfootball

import ag.sportradar.sdk.core.model.teammodels.statistics.TeamStatistics

/**
 * One american football team statistic; the flags tell which kind it is.
 */
interface AmericanFootballTeamStatistics : TeamStatistics
