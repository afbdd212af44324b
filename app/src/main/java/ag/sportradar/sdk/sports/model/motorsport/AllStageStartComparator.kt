/*
 * Orders items, which must be race stages, by start date, with null dates first.
 */
package ag.sportradar.sdk.sports.model.motorsport

class AllStageStartComparator<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        return compareValues((a as MotorsportRaceStage<*, *>).startDate, (b as MotorsportRaceStage<*, *>).startDate)
    }
}
