@file:JvmName("VolleyballSportKt")

package ag.sportradar.sdk.sports.model.volleyball

import ag.sportradar.sdk.core.model.Sport

/**
 * True if this sport is a [VolleyballSport]. False otherwise.
 */
public fun Sport<*, *, *, *, *>.isVolleyball(): Boolean {
    // Subclasses of VolleyballSport, including the Volleyball object, also count as volleyball.
    return this is VolleyballSport
}
