/*
 * Race result built from a winner and a set of driver-to-position pairs, where the results map is
 * fixed but the winner can be reassigned. If the same driver appears in several pairs, mapOf keeps
 * the last position given.
 */
package ag.sportradar.sdk.fishnet.model.motorsport.motorbikes

import ag.sportradar.sdk.sports.model.motorsport.RacePosition
import ag.sportradar.sdk.sports.model.motorsport.RaceScore
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesDriver

class FishnetMotorbikesRaceScore(winner: MotorbikesDriver?, vararg mappings:Pair<MotorbikesDriver, RacePosition>)
    : RaceScore<MotorbikesDriver> {
    override var winner: MotorbikesDriver? = winner
    override val results: Map<MotorbikesDriver, RacePosition> = mapOf(*mappings)
}
