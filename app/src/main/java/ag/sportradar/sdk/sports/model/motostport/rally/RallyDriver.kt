package ag.sportradar.sdk.sports.model.motostport.rally

import ag.sportradar.sdk.sports.model.motostport.MotorsportDriver

/**
 * [MotorsportDriver] for [Rally]
 */
interface RallyDriver : MotorsportDriver
