package ag.sportradar.sdk.sports.model.pesapallo

import ag.sportradar.sdk.core.model.teammodels.statistics.TeamStatistics

/**
 * One Pesapallo team statistic; the flags tell which kind it is.
 */
interface PesapalloTeamStatistics : TeamStatistics
