/*
 * Predicate that accepts a season only when its status is non-null and ended.
 */
package ag.sportradar.sdk.sports.model.motorsport

internal object BikesEndedSeasonFilter : (MotorsportSeason<*, *>) -> Boolean {
    override fun invoke(p: MotorsportSeason<*, *>): Boolean {
        return p.status?.isEnded ?: false
    }
}
