package ag.sportradar.sdk.sports.model.futsal

import ag.sportradar.sdk.core.model.teammodels.RankingTeamSeason

/**
 * Ties season matches, teams and details to futsal types.
 */
interface FutsalSeason : RankingTeamSeason<FutsalMatch, FutsalTeam, FutsalSeasonDetails>
