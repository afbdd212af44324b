package ag.sportradar.sdk.sports.model.soccer

import ag.sportradar.sdk.core.model.teammodels.RankingTeamSeason

/**
 * Soccer data model interface for soccer tournament season.
 */
interface SoccerSeason : RankingTeamSeason<SoccerMatch, SoccerTeam, SoccerSeasonDetails>
