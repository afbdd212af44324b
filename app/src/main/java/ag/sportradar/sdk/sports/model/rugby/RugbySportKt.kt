/*
 * Adds a type check telling whether a sport of any generic shape is rugby.
 */
@file:JvmName("RugbySportKt")

package ag.sportradar.sdk.sports.model.rugby

import ag.sportradar.sdk.core.model.Sport

fun Sport<*, *, *, *, *>.isRugby() = this is RugbySport
