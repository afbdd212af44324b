/*
 * Holds the home and away lineups, either of which may be absent.
 */
package ag.sportradar.sdk.fishnet.parser

internal data class FishnetMatchSquadsModel(
        val home : FishnetLineup?,
        val away : FishnetLineup?
)
