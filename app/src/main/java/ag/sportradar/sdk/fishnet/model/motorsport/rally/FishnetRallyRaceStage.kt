/*
 * Rally race stage that binds the generic motorsport race stage to rally drivers, stage details
 * and seasons; all state and behaviour come from FishnetMotorsportRaceStage.
 */
package ag.sportradar.sdk.fishnet.model.motorsport.rally

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.motorsport.FishnetMotorsportRaceStage
import ag.sportradar.sdk.sports.model.motorsport.rally.RallyDriver
import ag.sportradar.sdk.sports.model.motorsport.rally.RallyRaceStage
import ag.sportradar.sdk.sports.model.motorsport.rally.RallyRaceStageDetails
import ag.sportradar.sdk.sports.model.motorsport.rally.RallySeason

/**
 * Both constructor arguments pass straight to the base class, and timeProvider may be null.
 */
class FishnetRallyRaceStage(environment: LoadableEnvironment, timeProvider: AccurateTimeProvider?) :
    FishnetMotorsportRaceStage<RallyDriver, RallyRaceStageDetails, RallySeason>(environment, timeProvider),
    RallyRaceStage
