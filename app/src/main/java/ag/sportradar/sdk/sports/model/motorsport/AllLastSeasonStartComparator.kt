/*
 * Orders items, which must be seasons, by start date, with null dates first.
 */
package ag.sportradar.sdk.sports.model.motorsport

class AllLastSeasonStartComparator<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        return compareValues((a as MotorsportSeason<*, *>).startDate, (b as MotorsportSeason<*, *>).startDate)
    }
}
