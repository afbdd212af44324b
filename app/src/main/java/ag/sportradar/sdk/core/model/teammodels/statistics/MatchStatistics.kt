package ag.sportradar.sdk.core.model.teammodels.statistics

import ag.sportradar.sdk.core.model.EnumStatistics

/**
 * One statistic of a match, for a team or a player, typed by [MatchStatType].
 */
interface MatchStatistics : EnumStatistics<MatchStatType>
