/*
 * Orders list items ascending by their sport's sort value; both items must be
 * SportTabDelegateNew.Data.ItemSport or the cast throws.
 */
package biz.cylevik.winline.presentation.filter.list

import java.util.Comparator

class LiveEventsFragmentOnSportsReceivedInlinedSortByClosure<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as SportTabDelegateNew.Data.ItemSport).sport.sort,
                (o2 as SportTabDelegateNew.Data.ItemSport).sport.sort)
    }

}
