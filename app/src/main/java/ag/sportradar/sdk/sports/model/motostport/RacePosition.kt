/*
 * Race placing whose ordering uses position alone and ignores points, so position 2 sorts before
 * position 5.
 */
package ag.sportradar.sdk.sports.model.motostport

data class RacePosition(
    val position: Int,
    val points: Int?
) : Comparable<RacePosition> {

    override fun compareTo(other: RacePosition): Int =
        position.compareTo(other.position)
}
