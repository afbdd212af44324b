/*
 * Types a squash season as a RankingTeamSeason of squash matches, teams and details.
 */
package ag.sportradar.sdk.sports.model.squash

import ag.sportradar.sdk.core.model.teammodels.RankingTeamSeason

interface SquashSeason : RankingTeamSeason<SquashMatch,
        SquashTeam, SquashSeasonDetails>
