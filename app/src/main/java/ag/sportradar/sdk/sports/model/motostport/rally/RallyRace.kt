package ag.sportradar.sdk.sports.model.motostport.rally

import ag.sportradar.sdk.sports.model.motostport.MotorsportRace

/**
 * [MotorsportRace] for [Rally].
 * You can get more info about race from [statistics].
 */
interface RallyRace : MotorsportRace<RallyDriver, RallyDriverStatistics>
