/*
 * Ranked water polo season that ties together its matches, teams and details.
 */
package ag.sportradar.sdk.sports.model.waterpolo

import ag.sportradar.sdk.core.model.teammodels.RankingTeamSeason

interface WaterPoloSeason : RankingTeamSeason<WaterPoloMatch, WaterPoloTeam, WaterPoloSeasonDetails>
