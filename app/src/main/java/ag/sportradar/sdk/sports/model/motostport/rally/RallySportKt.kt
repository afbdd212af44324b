@file:JvmName("RallySportKt")

package ag.sportradar.sdk.sports.model.motostport.rally

import ag.sportradar.sdk.core.model.Sport

/**
 * Returns whether source sport is a [Rally] or not
 */
fun Sport<*, *, *, *, *>.isRally(): Boolean = this is RallySport
