/*
 * Race score built from a winner plus driver-to-position pairs, which are collected into a
 * read-only results map.
 */
package ag.sportradar.sdk.fishnet.model.motorsport.rally

import ag.sportradar.sdk.sports.model.motorsport.RacePosition
import ag.sportradar.sdk.sports.model.motorsport.RaceScore
import ag.sportradar.sdk.sports.model.motorsport.rally.RallyDriver

class FishnetRallyRaceScore(override var winner: RallyDriver?, vararg mappings: Pair<RallyDriver, RacePosition>) :
    RaceScore<RallyDriver> {
    /**
     * A repeated driver key keeps its last pair.
     */
    override val results: Map<RallyDriver, RacePosition> = mapOf(*mappings)
}
