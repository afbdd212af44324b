/*
 * Holds nullable numeric stat values as one flat list and as one inner list per period.
 */
package ag.sportradar.sdk.fishnet.parser

internal data class FishnetContesterStatValue<T : Number>(
        val values: List<T>?,
        val periodValues: List<List<T>>?
)
