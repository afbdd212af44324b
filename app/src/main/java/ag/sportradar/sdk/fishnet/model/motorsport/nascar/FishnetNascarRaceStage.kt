/*
 * Binds the generic motorsport race stage to NASCAR drivers, stage details and seasons, so one
 * stage type serves the NASCAR interface.
 */
package ag.sportradar.sdk.fishnet.model.motorsport.nascar

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.motorsport.FishnetMotorsportRaceStage
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarDriver
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarRaceStage
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarRaceStageDetails
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarSeason

/**
 * It adds no members, and passes the environment and the optional time provider straight to the
 * parent constructor.
 */
internal class FishnetNascarRaceStage(
   environment: LoadableEnvironment,
   timeProvider: AccurateTimeProvider?
) : FishnetMotorsportRaceStage<NascarDriver, NascarRaceStageDetails, NascarSeason>(environment, timeProvider), NascarRaceStage
