package ag.sportradar.sdk.sports.model.motorsport.rally

import ag.sportradar.sdk.sports.model.motorsport.MotorsportDriver

/**
 * [MotorsportDriver] for [Rally]
 */
interface RallyDriver : MotorsportDriver
