package ag.sportradar.sdk.sports.model.motorsport.motorbikes

import ag.sportradar.sdk.sports.model.motorsport.MotorsportTeamSeasonDetails

/**
 * Season details of a motorbikes championship, with its teams.
 */
interface MotorbikesSeasonDetails : MotorsportTeamSeasonDetails<MotorbikesDriver, MotorbikesRaceStage, MotorbikesDriverStatistics, MotorbikesTeam, MotorbikesTeamStatistics>
