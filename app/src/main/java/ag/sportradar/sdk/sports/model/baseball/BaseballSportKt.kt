@file:JvmName("BaseballSportKt")

package ag.sportradar.sdk.sports.model.baseball

import ag.sportradar.sdk.core.model.Sport

/**
 * Whether or not this [Sport] equates to a baseball [BaseballSport].
 */
fun Sport<*, *, *, *, *>.isBaseball(): Boolean = this is BaseballSport
