/*
 * Driver statistics that also report whether they concern race count or time.
 */
package ag.sportradar.sdk.sports.model.motorsport

interface MotorsportDriverStatistics : MotorsportStatistics {

    fun isRaces(): Boolean

    fun isTime(): Boolean
}
