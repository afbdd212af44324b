package ag.sportradar.sdk.sports.model.motorsport.nascar

import ag.sportradar.sdk.annotation.GenerateDetailsParams
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRaceStageDetails

/**
 * A NASCAR race stage details entity. Specifies basic information about the competition, start, end date etc.
 */
@GenerateDetailsParams
interface NascarRaceStageDetails : MotorsportRaceStageDetails<NascarDriver, NascarDriverStatistics> {

    /**
     * Races in the stage
     */
    val races: List<NascarRace>?
}
