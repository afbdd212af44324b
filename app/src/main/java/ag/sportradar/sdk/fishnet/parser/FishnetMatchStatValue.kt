/*
 * Holds one statistic's numbers per side, which are null when absent, plus per-player values in
 * maps keyed by Long.
 */
package ag.sportradar.sdk.fishnet.parser

internal data class FishnetMatchStatValue<T : Number>(
    val home: FishnetContesterStatValue<T>?,
    val away: FishnetContesterStatValue<T>?,
    val playersHome: Map<Long, FishnetContesterStatValue<T>>,
    val playersAway: Map<Long, FishnetContesterStatValue<T>>
)
