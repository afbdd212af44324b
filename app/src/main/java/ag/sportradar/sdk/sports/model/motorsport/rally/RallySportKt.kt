@file:JvmName("RallySportKt")

package ag.sportradar.sdk.sports.model.motorsport.rally

import ag.sportradar.sdk.core.model.Sport

/**
 * Returns `true` if this sport is a `Rally` sport.
 */
fun Sport<*, *, *, *, *>.isRally(): Boolean =
    this is RallySport
