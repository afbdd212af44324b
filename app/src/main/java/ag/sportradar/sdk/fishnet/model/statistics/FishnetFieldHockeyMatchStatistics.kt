package ag.sportradar.sdk.fishnet.model.statistics

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatType
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyMatchStatistics

/**
 * Class that represents Field Hockey Match statistics
 */
internal class FishnetFieldHockeyMatchStatistics(statType: MatchStatType, name: String, statisticsValue: StatisticsValue<*>, valueUnit: ValueUnit) : FishnetMatchStatistics(statType, name, statisticsValue, valueUnit), FieldHockeyMatchStatistics
