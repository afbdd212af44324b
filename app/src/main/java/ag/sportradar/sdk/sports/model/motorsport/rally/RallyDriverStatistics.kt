package ag.sportradar.sdk.sports.model.motorsport.rally

import ag.sportradar.sdk.sports.model.motorsport.MotorsportDriverStatistics

/**
 * Statistics of the [MotorsportDriver] for [Rally]
 */
interface RallyDriverStatistics : MotorsportDriverStatistics {

    /**
     * Shows if driver needs a bit of help to connect to the timing point.
     */
    val isGap: Boolean

}
