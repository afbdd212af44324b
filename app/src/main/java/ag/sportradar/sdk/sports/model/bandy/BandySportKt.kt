/*
 * Provides isBandy, true for any BandySport including Bandy; Java callers see it in BandySportKt.
 */
@file:JvmName("BandySportKt")

package ag.sportradar.sdk.sports.model.bandy

import ag.sportradar.sdk.core.model.Sport

fun Sport<*, *, *, *, *>.isBandy() = this is BandySport
