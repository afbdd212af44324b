/*
 * A function object that returns a race's numeric id. It fits wherever a race-to-Long lambda is
 * expected.
 */
package ag.sportradar.sdk.fishnet.parser.motorsport

import ag.sportradar.sdk.sports.model.motorsport.MotorsportRace

internal object MotorSportCompetitionParserMapToRaceStageClosure2x2 : (MotorsportRace<*, *>) -> Long {
    override fun invoke(it: MotorsportRace<*, *>): Long = it.id
}
