/*
 * Shared sport helpers: a thrower for unsupported sports, and an e-sport test that checks equality
 * against three values.
 */
@file:JvmName("Sports")

package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrike
import ag.sportradar.sdk.sports.model.dota.Dota
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegends

/**
 * Returns Nothing, so a call can end a when branch; a null message prints as "/".
 */
@Throws(NotImplementedError::class)
internal fun UNSUPPORTED_SPORT(message: String? = null): Nothing =
    throw NotImplementedError("Unsupported sport: ${message ?: "/"}")

public fun Sport<*, *, *, *, *>.isESport(): Boolean {
    return this == CounterStrike || this == Dota || this == LeagueOfLegends
}
