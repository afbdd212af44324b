/*
 * Adds an extension that reports whether any sport is a CounterStrikeSport or one of its
 * subclasses.
 */
@file:JvmName("CounterStrikeSportKt")

package ag.sportradar.sdk.sports.model.counterstrike

import ag.sportradar.sdk.core.model.Sport

fun Sport<*, *, *, *, *>.isCounterStrike() = this is CounterStrikeSport
