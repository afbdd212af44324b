package ag.sportradar.sdk.sports.model.counterstrike

import ag.sportradar.sdk.core.model.teammodels.SquadTeamDetails

/**
 * Counter strike team details.
 */
interface CounterStrikeTeamDetails : SquadTeamDetails<CounterStrikeTeam, CounterStrikeMatch, CounterStrikeStage, CounterStrikePlayer>
