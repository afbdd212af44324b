package ag.sportradar.sdk.sports.model.volleyball

import ag.sportradar.sdk.core.model.teammodels.RankingTeamSeason

/**
 * A season of a volleyball tournament.
 */
public interface VolleyballSeason :
    RankingTeamSeason<
        VolleyballMatch,
        VolleyballTeam,
        VolleyballSeasonDetails,
        >
