@file:JvmName("BasketballSportKt")

package ag.sportradar.sdk.sports.model.basketball

import ag.sportradar.sdk.core.model.Sport

/**
 * Convenience function to check for sport class type
 */
fun Sport<*, *, *, *, *>.isBasketball() = this is BasketballSport
