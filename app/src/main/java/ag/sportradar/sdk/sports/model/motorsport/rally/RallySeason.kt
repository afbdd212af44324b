package ag.sportradar.sdk.sports.model.motorsport.rally

import ag.sportradar.sdk.sports.model.motorsport.MotorsportSeason

/**
 * [MotorsportSeason] for [Rally]
 */
interface RallySeason : MotorsportSeason<RallyDriver, RallySeasonDetails>
