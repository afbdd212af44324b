/*
 * Motorbike race stage that reuses the generic motorsport stage base, fixing its driver,
 * stage-details and season types to the motorbike models and passing the environment and time
 * provider straight through. The only field added here is the circuit, which starts null.
 */
package ag.sportradar.sdk.fishnet.model.motorsport.motorbikes

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.motorsport.FishnetMotorsportRaceStage
import ag.sportradar.sdk.sports.model.motorsport.Circuit
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesDriver
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesRaceStage
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesRaceStageDetails
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesSeason

internal class FishnetMotorbikesRaceStage(environment: LoadableEnvironment, timeProvider: AccurateTimeProvider?)
    : FishnetMotorsportRaceStage<MotorbikesDriver, MotorbikesRaceStageDetails, MotorbikesSeason>(environment, timeProvider), MotorbikesRaceStage {

    override var circuit: Circuit? = null
}
