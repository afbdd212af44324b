package ag.sportradar.sdk.sports.model.motorsport.nascar

import ag.sportradar.sdk.sports.model.motorsport.MotorsportRace

/**
 * Binds the race to Nascar driver and statistics types.
 */
interface NascarRace : MotorsportRace<NascarDriver, NascarDriverStatistics>
