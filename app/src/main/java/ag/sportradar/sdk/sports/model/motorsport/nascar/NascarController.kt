package ag.sportradar.sdk.sports.model.motorsport.nascar

import ag.sportradar.sdk.sports.model.motorsport.MotorsportController

/**
 * Loads Nascar seasons and race stages.
 */
interface NascarController : MotorsportController<NascarSeason, NascarRaceStage>
