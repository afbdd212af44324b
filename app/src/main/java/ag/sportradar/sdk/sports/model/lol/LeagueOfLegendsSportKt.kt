/*
 * Checks with `is`, so subclasses such as LeagueOfLegends also match; Java callers see
 * LeagueOfLegendsSportKt.
 */
@file:JvmName("LeagueOfLegendsSportKt")

package ag.sportradar.sdk.sports.model.lol

import ag.sportradar.sdk.core.model.Sport

fun Sport<*, *, *, *, *>.isLeagueOfLegends() =
    this is LeagueOfLegendsSport
