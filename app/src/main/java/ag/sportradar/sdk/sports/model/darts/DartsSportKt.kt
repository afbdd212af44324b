/*
 * Returns true for any DartsSport, including subclasses; the JVM class is DartsSportKt.
 */
@file:JvmName("DartsSportKt")

package ag.sportradar.sdk.sports.model.darts

import ag.sportradar.sdk.core.model.Sport

fun Sport<*, *, *, *, *>.isDarts(): Boolean = this is DartsSport
