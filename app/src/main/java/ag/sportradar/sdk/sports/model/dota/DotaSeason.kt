package ag.sportradar.sdk.sports.model.dota

import ag.sportradar.sdk.core.model.teammodels.RankingTeamSeason

/**
 * Represents a specific sports season.
 */
interface DotaSeason : RankingTeamSeason<DotaMatch, DotaTeam, DotaSeasonDetails>
