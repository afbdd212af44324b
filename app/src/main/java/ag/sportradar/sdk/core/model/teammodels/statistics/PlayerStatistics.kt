package ag.sportradar.sdk.core.model.teammodels.statistics

import ag.sportradar.sdk.core.model.EnumStatistics

/**
 * One statistic of a player, typed by [PlayerStatType].
 */
interface PlayerStatistics : EnumStatistics<PlayerStatType> {

    val isActive: Boolean

    val isStarted: Boolean

    val isNumberOfPlayedMatches: Boolean

    val isMinutesPlayed: Boolean
}
