/*
 * Builds a race score from driver-to-position pairs, with a winner that can still be reassigned.
 */
package ag.sportradar.sdk.fishnet.model.motorsport.nascar

import ag.sportradar.sdk.sports.model.motorsport.RacePosition
import ag.sportradar.sdk.sports.model.motorsport.RaceScore
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarDriver

import kotlin.Pair

internal class FishnetNascarRaceScore(
   override var winner: NascarDriver?,
   vararg mappings: Pair<NascarDriver, RacePosition>
) : RaceScore<NascarDriver>{
    override val results: Map<NascarDriver, RacePosition>

    init {
        // mapOf keeps the order of the pairs, and if a driver key repeats, the last pair's
        // position wins.
        results = mapOf(*mappings)
    }
}
