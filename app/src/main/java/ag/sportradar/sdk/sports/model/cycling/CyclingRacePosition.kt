/*
 * Holds a rider's place and time text; sorting compares place only and ignores time.
 */
package ag.sportradar.sdk.sports.model.cycling

data class CyclingRacePosition(val position: Int, val time: String?) : Comparable<CyclingRacePosition> {
    override fun compareTo(other: CyclingRacePosition): Int = position.compareTo(other.position)
}
