package ag.sportradar.sdk.sports.model.motorsport.rally

import ag.sportradar.sdk.annotation.GenerateDetailsParams
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRaceStageDetails

/**
 * A Rally race stage details entity. Specifies basic information about the competition, start, end date etc.
 */
@GenerateDetailsParams
interface RallyRaceStageDetails : MotorsportRaceStageDetails<RallyDriver, RallyDriverStatistics> {

    /**
     * Races in the stage
     */
    val races: List<RallyRace>?
}
