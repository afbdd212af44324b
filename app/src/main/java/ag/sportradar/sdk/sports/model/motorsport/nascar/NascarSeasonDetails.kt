package ag.sportradar.sdk.sports.model.motorsport.nascar

import ag.sportradar.sdk.sports.model.motorsport.MotorsportSeasonDetails
import ag.sportradar.sdk.sports.model.motorsport.MotorsportStatistics

/**
 * Nascar season details; the season statistics are the general motorsport ones.
 */
interface NascarSeasonDetails : MotorsportSeasonDetails<NascarDriver, NascarRaceStage, MotorsportStatistics>
