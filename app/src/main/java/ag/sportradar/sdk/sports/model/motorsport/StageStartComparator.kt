package ag.sportradar.sdk.sports.model.motorsport

/**
 * Casts each element to MotorsportRaceStage, so other types fail at runtime. Null start dates sort
 * first.
 */
class StageStartComparator<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        return compareValues((a as MotorsportRaceStage<*, *>).startDate, (b as MotorsportRaceStage<*, *>).startDate)
    }
}
