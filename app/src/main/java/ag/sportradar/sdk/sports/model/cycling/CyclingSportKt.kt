/*
 * Tells whether any sport is a CyclingSport instance, subclasses included.
 */
@file:JvmName("CyclingSportKt")

package ag.sportradar.sdk.sports.model.cycling

import ag.sportradar.sdk.core.model.Sport

fun Sport<*, *, *, *, *>.isCycling(): Boolean = this is CyclingSport
