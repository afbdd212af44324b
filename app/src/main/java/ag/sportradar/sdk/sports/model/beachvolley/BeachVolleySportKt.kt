@file:JvmName("BeachVolleySportKt")

package ag.sportradar.sdk.sports.model.beachvolley

import ag.sportradar.sdk.core.model.Sport

/**
 * Extension function for safely checking a generalized Sport entity for the type [BeachVolleySport].
 */
fun Sport<*, *, *, *, *>.isBeachVolley(): Boolean = this is BeachVolleySport
