/*
 * Extension flag that is true for any SnookerSport instance or subclass; Java calls it through
 * SnookerSportKt.
 */
@file:JvmName("SnookerSportKt")

package ag.sportradar.sdk.sports.model.snooker

import ag.sportradar.sdk.core.model.Sport

val Sport<*, *, *, *, *>.isSnooker get() = this is SnookerSport
