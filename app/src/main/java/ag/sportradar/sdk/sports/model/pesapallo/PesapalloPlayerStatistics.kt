package ag.sportradar.sdk.sports.model.pesapallo

import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatistics

/**
 * One Pesapallo player statistic; the flags tell which kind it is.
 */
interface PesapalloPlayerStatistics : PlayerStatistics
