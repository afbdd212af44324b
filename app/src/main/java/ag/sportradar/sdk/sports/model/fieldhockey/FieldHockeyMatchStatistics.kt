package ag.sportradar.sdk.sports.model.fieldhockey

import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics

/**
 * One field hockey match statistic; the flags tell which kind it is.
 */
interface FieldHockeyMatchStatistics : MatchStatistics
