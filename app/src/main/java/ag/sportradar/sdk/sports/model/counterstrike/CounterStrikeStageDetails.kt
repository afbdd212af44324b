package ag.sportradar.sdk.sports.model.counterstrike

import ag.sportradar.sdk.core.model.teammodels.TeamStageDetails

/**
 * Counter strike stage details.
 */
interface CounterStrikeStageDetails : TeamStageDetails<CounterStrikeMatch, CounterStrikeTeam>
