/*
 * Holds a finishing position with optional points, ordered by position alone, ignoring points.
 */
package ag.sportradar.sdk.sports.model.motorsport

data class RacePosition(val position: Int, val points: Int?) : Comparable<RacePosition> {
     /**
     * Compare results by position.
     */
    override fun compareTo(other: RacePosition) = position.compareTo(other.position)
}
