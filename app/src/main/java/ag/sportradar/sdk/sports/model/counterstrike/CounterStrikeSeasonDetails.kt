package ag.sportradar.sdk.sports.model.counterstrike

import ag.sportradar.sdk.core.model.teammodels.RankingSeasonDetails

/**
 * Counter strike season details.
 */
interface CounterStrikeSeasonDetails : RankingSeasonDetails<CounterStrikeMatch, CounterStrikeTeam>
