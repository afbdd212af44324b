/*
 * Wraps a winner and rider-to-position pairs in a map. If the same rider appears twice, mapOf
 * keeps the last position.
 */
package ag.sportradar.sdk.fishnet.model.cycling

import ag.sportradar.sdk.sports.model.cycling.CyclingRacePosition
import ag.sportradar.sdk.sports.model.cycling.CyclingRaceScore
import ag.sportradar.sdk.sports.model.cycling.CyclingRider

class FishnetCyclingRaceScore(
    winner: CyclingRider?,
    vararg mappings: Pair<CyclingRider, CyclingRacePosition>
) : CyclingRaceScore {
    override var results: Map<CyclingRider, CyclingRacePosition>? = mapOf(*mappings)
    override var winner: CyclingRider? = winner
}
