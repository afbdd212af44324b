@file:JvmName("NascarSportKt")

package ag.sportradar.sdk.sports.model.motorsport.nascar

import ag.sportradar.sdk.core.model.Sport

/**
 * Returns `true` if this sport is a `Nascar` sport.
 */
fun Sport<*, *, *, *, *>.isNascar(): Boolean =
    this is NascarSport
