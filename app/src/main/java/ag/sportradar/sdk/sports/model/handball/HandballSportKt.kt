/*
 * Adds an isHandball check that is true for HandballSport and any subclass, and Java callers reach
 * it as HandballSportKt.isHandball.
 */
@file:JvmName("HandballSportKt")

package ag.sportradar.sdk.sports.model.handball

import ag.sportradar.sdk.core.model.Sport

fun Sport<*, *, *, *, *>.isHandball(): Boolean =
    this is HandballSport
