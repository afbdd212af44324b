package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.model.Statistics

/**
 * Race with circuit interface
 */
interface MotorsportRaceWithCircut<S : Statistics> {

    /**
     * Circut info
     */
    val circuit: Circuit?

    /**
     * Laps count
     */
    val laps: S?

    /**
     * Count of completed laps
     */
    val lapsCompleted: S?

    /**
     * Weather info
     */
    val weatherInfo: RaceWeatherInfo?
}
