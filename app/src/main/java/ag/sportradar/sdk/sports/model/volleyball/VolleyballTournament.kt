package ag.sportradar.sdk.sports.model.volleyball

import ag.sportradar.sdk.core.model.teammodels.TeamTournament

/**
 * A volleyball tournament.
 */
public interface VolleyballTournament :
    TeamTournament<
        VolleyballMatch,
        VolleyballTeam,
        VolleyballTournamentDetails,
        >
