/*
 * Narrows the motorsport race stage to rally drivers and details, and its competition to
 * RallySeason.
 */
package ag.sportradar.sdk.sports.model.motostport.rally

import ag.sportradar.sdk.sports.model.motostport.MotorsportRaceStage

/**
 * [MotorsportRaceStage] for [Rally]
 */
interface RallyRaceStage : MotorsportRaceStage<RallyDriver, RallyRaceStageDetails> {

    override val competition: RallySeason

}
