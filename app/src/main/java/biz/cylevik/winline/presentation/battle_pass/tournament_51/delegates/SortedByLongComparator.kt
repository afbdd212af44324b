/*
 * Orders elements by their value as Long after casting each one to Number. Fractions are cut off,
 * so 2.9 and 2.1 compare equal, and null or non-numeric elements throw.
 */
package biz.cylevik.winline.presentation.battle_pass.tournament_51.delegates

class SortedByLongComparator<T> : Comparator<T>{

    override fun compare(o1: T?, o2: T?): Int =
        compareValues(
            (o1 as Number).toLong(),
            (o2 as Number).toLong()
        )
}
