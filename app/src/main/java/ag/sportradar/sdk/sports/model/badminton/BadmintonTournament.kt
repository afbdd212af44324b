/*
 * Ties the team tournament model to badminton matches, teams and tournament details.
 */
package ag.sportradar.sdk.sports.model.badminton

import ag.sportradar.sdk.core.model.teammodels.TeamTournament

interface BadmintonTournament : TeamTournament<
    BadmintonMatch,
    BadmintonTeam,
    BadmintonTournamentDetails>
