/*
 * Pairs a statistic name with its home, away and player values.
 */
package ag.sportradar.sdk.fishnet.parser

internal data class FishnetMatchStatItem(val name: String, val value: FishnetMatchStatValue<out Number>)
