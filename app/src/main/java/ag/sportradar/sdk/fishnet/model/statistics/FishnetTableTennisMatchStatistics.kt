/*
 * Table tennis statistic on the shared base, with one flag per stat type, each a comparison of
 * statType with one constant; several constants, such as MAX_POINTS and WON_POINTS, are shared
 * with the tennis statistics.
 */
package ag.sportradar.sdk.fishnet.model.statistics

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatType
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisMatchStatistics

class FishnetTableTennisMatchStatistics(
    statType: MatchStatType,
    name: String,
    statisticsValue: StatisticsValue<out Any>,
    valueUnit: ValueUnit,
) : FishnetMatchStatistics(statType, name, statisticsValue, valueUnit), TableTennisMatchStatistics {
    override val isYellowCards: Boolean
        get() = statType == MatchStatType.YELLOW_CARDS
    /**
     * YELLOW_RED_CARDS is its own type and leaves the yellow and red flags false.
     */
    override val isYellowRedCards: Boolean
        get() = statType == MatchStatType.YELLOW_RED_CARDS
    override val isRedCards: Boolean
        get() = statType == MatchStatType.RED_CARDS
    /**
     * Matches MAX_POINTS, the same type tennis uses for its isMaxPointsInRow flag.
     */
    override val isMaxPointsInRow: Boolean
        get() = statType == MatchStatType.MAX_POINTS
    override val isPointsWon: Boolean
        get() = statType == MatchStatType.WON_POINTS
    override val isServiceErrors: Boolean
        get() = statType == MatchStatType.SERVICE_ERRORS
    override val isTimeouts: Boolean
        get() = statType == MatchStatType.TIMEOUTS
    /**
     * RECEIVER_POINTS_WON is separate from WON_POINTS, so receiver points set only this flag and
     * not isPointsWon.
     */
    override val isReceiverPointsWon: Boolean
        get() = statType == MatchStatType.RECEIVER_POINTS_WON
    override val isComebackToWin: Boolean
        get() = statType == MatchStatType.COMEBACK_TO_WIN
    override val isBiggestLead: Boolean
        get() = statType == MatchStatType.BIGGEST_LEAD
    override val isNumberOfLets: Boolean
        get() = statType == MatchStatType.NUMBER_OF_LETS
}
