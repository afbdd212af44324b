package ag.sportradar.sdk.sports.model.motostport.rally

import ag.sportradar.sdk.sports.model.motostport.MotorsportSeason

/**
 * [MotorsportSeason] for [Rally]
 */
interface RallySeason : MotorsportSeason<RallyDriver, RallySeasonDetails>
