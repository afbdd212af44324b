/*
 * Field hockey team statistic that only forwards its key and value to FishnetTeamStatistics and
 * adds no flags.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyTeamStatistics

open class FishnetFieldHockeyTeamStatistics(statKey: String, statisticsValue: StatisticsValue<*>)
    : FishnetTeamStatistics(statKey, statisticsValue), FieldHockeyTeamStatistics
