package ag.sportradar.sdk.sports.model.motorsport.rally

import ag.sportradar.sdk.sports.model.motorsport.MotorsportRace

/**
 * [MotorsportRace] for [Rally].
 * You can get more info about race from [statistics].
 */
interface RallyRace : MotorsportRace<RallyDriver, RallyDriverStatistics>
