package ag.sportradar.sdk.sports.model.motorsport.rally

import ag.sportradar.sdk.sports.model.motorsport.MotorsportRaceStage

/**
 * A Rally race stage. To get all the information about races, start and end date, status and so on,
 * use the accompanying `RallyRaceStageDetails` element for this raceStage.
 */
interface RallyRaceStage : MotorsportRaceStage<RallyDriver, RallyRaceStageDetails> {

    /**
     * Season that the stage belongs to
     */
    override val competition: RallySeason
}
