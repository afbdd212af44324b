/*
 * Types a squash tournament over squash matches, teams and SquashTournamentDetails.
 */
package ag.sportradar.sdk.sports.model.squash

import ag.sportradar.sdk.core.model.teammodels.TeamTournament

interface SquashTournament : TeamTournament<SquashMatch,
        SquashTeam, SquashTournamentDetails>
