/*
 * Wraps one badminton match statistic and works out, from its MatchStatType, Boolean flags that
 * tell BadmintonMatchStatistics callers which kind it is. The rest of the data goes unchanged to
 * FishnetMatchStatistics.
 */
package ag.sportradar.sdk.fishnet.model.statistics

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatType
import ag.sportradar.sdk.sports.model.badminton.BadmintonMatchStatistics

internal class FishnetBadmintonMatchStatistics(
        statType: MatchStatType,
        name: String,
        statisticsValue: StatisticsValue<out Any>,
        valueUnit: ValueUnit
) : FishnetMatchStatistics(statType, name, statisticsValue, valueUnit), BadmintonMatchStatistics {

    /**
     * Each of these 11 flags is true only for its single matching constant. So at most one flag is
     * true, and a type with no match leaves all of them false.
     */
    override val isMaxPointsInRow: Boolean
    override val isPointsWon: Boolean
    override val isServicePointsWon: Boolean
    override val isServiceErrors: Boolean
    override val isReceiverPointsWon: Boolean
    override val isMatchPoints: Boolean
    override val isComebackToWin: Boolean
    override val isBiggestLead: Boolean
    override val isWarnings: Boolean
    override val isPenalties: Boolean
    override val isNumberOfLets: Boolean

    /**
     * Flag and constant names do not always match. For example, isServicePointsWon tests
     * SERVING_POINTS and isMaxPointsInRow tests MAX_POINTS.
     */
    init {
        isMaxPointsInRow = statType == MatchStatType.MAX_POINTS
        isPointsWon = statType == MatchStatType.WON_POINTS
        isServicePointsWon = statType == MatchStatType.SERVING_POINTS
        isServiceErrors = statType == MatchStatType.SERVICE_ERRORS
        isReceiverPointsWon = statType == MatchStatType.RECEIVER_POINTS_WON
        isMatchPoints = statType == MatchStatType.MATCH_POINTS
        isComebackToWin = statType == MatchStatType.COMEBACK_TO_WIN
        isBiggestLead = statType == MatchStatType.BIGGEST_LEAD
        isWarnings = statType == MatchStatType.WARNINGS
        isPenalties = statType == MatchStatType.PENALTIES
        isNumberOfLets = statType == MatchStatType.NUMBER_OF_LETS
    }
}
