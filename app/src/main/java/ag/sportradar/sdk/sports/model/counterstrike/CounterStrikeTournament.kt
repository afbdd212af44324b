/*
 * Counter Strike tournament: a team tournament over Counter Strike matches and teams.
 */
package ag.sportradar.sdk.sports.model.counterstrike

import ag.sportradar.sdk.core.model.teammodels.TeamTournament

interface CounterStrikeTournament :
    TeamTournament<CounterStrikeMatch, CounterStrikeTeam, CounterStrikeTournamentDetails>
