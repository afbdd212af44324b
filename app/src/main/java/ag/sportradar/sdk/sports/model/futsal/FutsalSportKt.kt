@file:JvmName("FutsalSportKt")

package ag.sportradar.sdk.sports.model.futsal

import ag.sportradar.sdk.core.model.Sport

/**
 * Returns true for the Futsal object and any subclass of FutsalSport, since the check is by
 * type and not by id or name.
 */
fun Sport<*, *, *, *, *>.isFutsal(): Boolean =
    this is FutsalSport
