/*
 * Holds a race stage's details as mutable nullable properties: practice and qualifying sessions,
 * the main race, stage scores, all races, participants, and statistics per team and per driver.
 * Every property starts null, so readers must handle data that was never set.
 */
package ag.sportradar.sdk.fishnet.model.motorsport.motorbikes

import ag.sportradar.sdk.sports.model.motorsport.RaceScore
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesDriver
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesRace
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesRaceStageDetails
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesTeam
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesTeamStatistics

internal class FishnetMotorbikesStageDetails: MotorbikesRaceStageDetails {
    override var practices: List<MotorbikesRace>? = null
    override var qualifications: List<MotorbikesRace>? = null
    /**
     * Holds a single race, kept apart from the practices, qualifications and races lists, and
     * nothing here links them.
     */
    override var race: MotorbikesRace? = null
    /**
     * Stage scores are typed by driver, not by team.
     */
    override var stageScores: RaceScore<MotorbikesDriver>? = null
    override var races: List<MotorbikesRace>? = null
    override var teams: List<MotorbikesTeam>? = null
    override var drivers: List<MotorbikesDriver>? = null
    override var teamStatistics: Map<MotorbikesTeam, List<MotorbikesTeamStatistics>>? = null
    override var driverStatistics: Map<MotorbikesDriver, List<MotorbikesDriverStatistics>>? = null
}
