/*
 * Ranked team season built from SpeedwayRace matches and SpeedwayTeam entries.
 */
package ag.sportradar.sdk.sports.model.speedway

import ag.sportradar.sdk.core.model.teammodels.RankingTeamSeason

interface SpeedwaySeason : RankingTeamSeason<SpeedwayRace, SpeedwayTeam, SpeedwaySeasonDetails>
