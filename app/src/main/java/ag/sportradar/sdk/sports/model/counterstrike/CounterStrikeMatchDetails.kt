package ag.sportradar.sdk.sports.model.counterstrike

import ag.sportradar.sdk.core.model.teammodels.RankingMatchDetails

/**
 * Counter strike match details.
 */
interface CounterStrikeMatchDetails : RankingMatchDetails<CounterStrikeMatchStatistics, CounterStrikeTeam>
