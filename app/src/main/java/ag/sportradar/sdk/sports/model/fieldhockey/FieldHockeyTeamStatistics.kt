package ag.sportradar.sdk.sports.model.fieldhockey

import ag.sportradar.sdk.core.model.teammodels.statistics.TeamStatistics

/**
 * One field hockey team statistic; the flags tell which kind it is.
 */
interface FieldHockeyTeamStatistics : TeamStatistics
