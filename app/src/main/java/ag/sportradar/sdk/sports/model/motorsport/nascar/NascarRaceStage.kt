package ag.sportradar.sdk.sports.model.motorsport.nascar

import ag.sportradar.sdk.sports.model.motorsport.MotorsportRaceStage

/**
 * A NASCAR race stage. To get all the information about races, start and end date, status and so on,
 * use the accompanying `NascarRaceStageDetails` element for this raceStage.
 */
interface NascarRaceStage : MotorsportRaceStage<NascarDriver, NascarRaceStageDetails> {

    /**
     * Season that the stage belongs to
     */
    override val competition: NascarSeason
}
