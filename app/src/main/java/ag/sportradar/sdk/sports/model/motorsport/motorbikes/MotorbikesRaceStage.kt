/*
 * Declares the motorbikes race stage contract: a motorsport stage with motorbikes drivers and
 * details, an optional circuit, and its competition narrowed to MotorbikesSeason.
 */
package ag.sportradar.sdk.sports.model.motorsport.motorbikes

import ag.sportradar.sdk.sports.model.motorsport.Circuit
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRaceStage

/**
 * Common interface for all motorbikes category sport stages
 */
public interface MotorbikesRaceStage :
    MotorsportRaceStage<MotorbikesDriver, MotorbikesRaceStageDetails> {
    public val circuit: Circuit?

    public override val competition: MotorbikesSeason
}
