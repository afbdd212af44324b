package ag.sportradar.sdk.sports.model.motostport.rally

import ag.sportradar.sdk.sports.model.motostport.MotorsportRaceStageDetails

/**
 * Details of the [RallyRaceStage]
 */
interface RallyRaceStageDetails : MotorsportRaceStageDetails<RallyDriver, RallyDriverStatistics> {

    /**
     * Races of this stage
     *
     * Null by default (if not specified via [DetailsParams]
     */
    val races: List<RallyRace>?

}
