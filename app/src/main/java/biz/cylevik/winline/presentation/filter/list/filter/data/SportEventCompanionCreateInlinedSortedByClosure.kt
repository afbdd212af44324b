package biz.cylevik.winline.presentation.filter.list.filter.data

/**
 * Orders lines by their first coefficient; a line without coefficients counts as 1.0.
 */
class SportEventCompanionCreateInlinedSortedByClosure<T> : Comparator<T> {
    /**
     * Casts both arguments to LineWithMarket, so any other element type throws ClassCastException;
     * equal first coefficients compare as 0.
     */
    override fun compare(o1: T, o2: T): Int {
        val firstKoef = (o1 as LineWithMarket).lineKoefs.firstOrNull() ?: 1.0
        val secondKoef = (o2 as LineWithMarket).lineKoefs.firstOrNull() ?: 1.0
        return compareValues(
            firstKoef, secondKoef
        )

    }
}
