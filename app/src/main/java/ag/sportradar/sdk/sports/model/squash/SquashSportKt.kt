/*
 * Reports whether a Sport is a SquashSport, the Squash object included, and Java calls it as a
 * static method on SquashSportKt.
 */
@file:JvmName("SquashSportKt")

package ag.sportradar.sdk.sports.model.squash

import ag.sportradar.sdk.core.model.Sport

fun Sport<*, *, *, *, *>.isSquash() = this is SquashSport
