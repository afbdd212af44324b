package ag.sportradar.sdk.sports.model.motostport.rally

import ag.sportradar.sdk.sports.model.motostport.MotorsportSeasonDetails
import ag.sportradar.sdk.sports.model.motostport.MotorsportStatistics

/**
 * [MotorsportSeasonDetails] for [Rally]
 */
interface RallySeasonDetails : MotorsportSeasonDetails<RallyDriver, RallyRaceStage, MotorsportStatistics>
