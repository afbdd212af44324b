/*
 * A singleton mapping function that returns a motorsport race's type unchanged, including when it
 * is null.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.sports.model.motorsport.MotorsportRace
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRaceType

object FishnetDataSourceGetFormulaOneEventMappingCallableClosure1x1x1x1 : (MotorsportRace<*, *>) -> MotorsportRaceType? {
    override fun invoke(race: MotorsportRace<*, *>): MotorsportRaceType? = race.type
}
