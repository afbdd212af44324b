package ag.sportradar.sdk.sports.model.counterstrike

import ag.sportradar.sdk.core.model.teammodels.MatchLineups

/**
 * Counter Strike match lineup.
 */
interface CounterStrikeMatchLineups : MatchLineups<CounterStrikePlayer, CounterStrikeTeamLineup>
