package ag.sportradar.sdk.sports.model.motorsport.rally

import ag.sportradar.sdk.sports.model.motorsport.MotorsportSeasonDetails
import ag.sportradar.sdk.sports.model.motorsport.MotorsportStatistics

/**
 * [MotorsportSeasonDetails] for [Rally]
 */
interface RallySeasonDetails : MotorsportSeasonDetails<RallyDriver, RallyRaceStage, MotorsportStatistics>
