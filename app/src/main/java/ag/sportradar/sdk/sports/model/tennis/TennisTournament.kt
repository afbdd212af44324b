/*
 * Team tournament typed to tennis matches, teams and TennisTournamentDetails.
 */
package ag.sportradar.sdk.sports.model.tennis

import ag.sportradar.sdk.core.model.teammodels.TeamTournament

interface TennisTournament:
    TeamTournament<TennisMatch, TennisTeam, TennisTournamentDetails>
