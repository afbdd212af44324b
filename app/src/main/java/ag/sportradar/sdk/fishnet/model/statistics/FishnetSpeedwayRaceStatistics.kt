/*
 * Speedway race statistic that wraps the shared base with no extra members, so a value built here
 * is usable wherever SpeedwayRaceStatistics is expected.
 */
package ag.sportradar.sdk.fishnet.model.statistics

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatType
import ag.sportradar.sdk.sports.model.speedway.SpeedwayRaceStatistics

class FishnetSpeedwayRaceStatistics(
    statType: MatchStatType,
    name: String,
    statisticsValue: StatisticsValue<out Any>,
    valueUnit: ValueUnit,
) : FishnetMatchStatistics(statType, name, statisticsValue, valueUnit), SpeedwayRaceStatistics
