/*
 * Tennis statistic on the shared base exposing one flag per tennis stat type, each true only when
 * statType equals its constant. Several flag names differ from their constants, so the mapping
 * here, not the name, decides which type a flag reports.
 */
package ag.sportradar.sdk.fishnet.model.statistics

import ag.sportradar.sdk.core.model.StatisticsValue
import ag.sportradar.sdk.core.model.ValueUnit
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatType
import ag.sportradar.sdk.sports.model.tennis.TennisMatchStatistics

class FishnetTennisMatchStatistics(
    statType: MatchStatType,
    name: String,
    statisticsValue: StatisticsValue<out Any>,
    valueUnit: ValueUnit,
) : FishnetMatchStatistics(statType, name, statisticsValue, valueUnit), TennisMatchStatistics {
    override val isMatchesWon: Boolean
        get() = statType == MatchStatType.MATCH_PLAYED
    override val isAces: Boolean
        get() = statType == MatchStatType.ACES
    override val isDoubleFaults: Boolean
        get() = statType == MatchStatType.DOUBLE_FAULTS
    override val isMaxPointsInRow: Boolean
        get() = statType == MatchStatType.MAX_POINTS
    override val isPointsWon: Boolean
        get() = statType == MatchStatType.WON_POINTS
    override val isFirstServePointsWon: Boolean
        get() = statType == MatchStatType.FIRST_SERVE_POINTS_WON
    override val isSecondServePointsWon: Boolean
        get() = statType == MatchStatType.SECOND_SERVE_POINTS_WON
    override val isBreakPointsWon: Boolean
        get() = statType == MatchStatType.BREAK_POINTS_WON
    /**
     * Service points won map to SERVING_POINTS, a type apart from FIRST_SERVE_POINTS_WON and
     * SECOND_SERVE_POINTS_WON, so per-serve statistics leave this flag false.
     */
    override val isServicePointsWon: Boolean
        get() = statType == MatchStatType.SERVING_POINTS
    override val isMaxGamesInRow: Boolean
        get() = statType == MatchStatType.MAX_GAMES
    /**
     * Reads SERVER_GAMES, not GAMES_WON, so only an overall games statistic sets isGamesWon.
     */
    override val isServiceGamesWon: Boolean
        get() = statType == MatchStatType.SERVER_GAMES
    override val isTiebreaksWon: Boolean
        get() = statType == MatchStatType.TIEBREAKS_WON
    /**
     * Serve success types differ from the serve points won types, so a FIRST_SERVE_SUCCESSFUL
     * statistic sets only this flag.
     */
    override val isFirstServeSuccessful: Boolean
        get() = statType == MatchStatType.FIRST_SERVE_SUCCESSFUL
    override val isSecondServeSuccessful: Boolean
        get() = statType == MatchStatType.SECOND_SERVE_SUCCESSFUL
    override val isReceiverPointsWon: Boolean
        get() = statType == MatchStatType.RECEIVER_POINTS_WON
    override val isGamesWon: Boolean
        get() = statType == MatchStatType.GAMES_WON
}
