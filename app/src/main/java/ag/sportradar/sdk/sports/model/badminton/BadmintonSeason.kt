/*
 * Ties a ranking team season to badminton matches, teams and season details.
 */
package ag.sportradar.sdk.sports.model.badminton

import ag.sportradar.sdk.core.model.teammodels.RankingTeamSeason

interface BadmintonSeason : RankingTeamSeason<
    BadmintonMatch,
    BadmintonTeam,
    BadmintonSeasonDetails>
