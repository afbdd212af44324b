/*
 * A function object that returns a race's type, which may be null. It can be passed wherever a
 * race-to-type lambda is expected.
 */
package ag.sportradar.sdk.fishnet.parser.motorsport

import ag.sportradar.sdk.sports.model.motorsport.MotorsportRace
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRaceType

internal object MotorSportCompetitionParserMapToRaceStageClosure2x1 : (MotorsportRace<*, *>) -> MotorsportRaceType? {
    override fun invoke(it: MotorsportRace<*, *>): MotorsportRaceType? = it.type
}
