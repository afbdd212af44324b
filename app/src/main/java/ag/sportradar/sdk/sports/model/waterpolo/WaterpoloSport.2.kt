package ag.sportradar.sdk.sports.model.waterpolo

import ag.sportradar.sdk.core.model.Sport

/**
 * True for WaterPolo and for any other WaterPoloSport instance or subclass, whatever its id or
 * name.
 */
val Sport<*, *, *, *, *>.isWaterPolo get() = this is WaterPoloSport
