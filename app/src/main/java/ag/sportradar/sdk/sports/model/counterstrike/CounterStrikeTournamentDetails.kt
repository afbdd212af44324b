package ag.sportradar.sdk.sports.model.counterstrike

import ag.sportradar.sdk.core.model.teammodels.TeamTournamentDetails

/**
 * Counter strike tournament details.
 */
interface CounterStrikeTournamentDetails : TeamTournamentDetails<CounterStrikeMatch, CounterStrikeTeam, CounterStrikeSeason>
