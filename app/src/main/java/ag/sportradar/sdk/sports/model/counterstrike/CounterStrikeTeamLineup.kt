package ag.sportradar.sdk.sports.model.counterstrike

import ag.sportradar.sdk.core.model.teammodels.TeamLineup

/**
 * Counter Strike team lineup.
 */
interface CounterStrikeTeamLineup : TeamLineup<CounterStrikePlayer>
