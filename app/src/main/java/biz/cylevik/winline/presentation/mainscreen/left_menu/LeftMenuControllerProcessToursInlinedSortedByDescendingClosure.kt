/*
 * Orders tour items by rawStartDate, latest first, by passing the second item's value to
 * compareValues ahead of the first. Any argument that is not a tour item fails the cast.
 */
package biz.cylevik.winline.presentation.mainscreen.left_menu

import biz.cylevik.winline.presentation.navigationview.delegates.NavX5TourDelegate

class LeftMenuControllerProcessToursInlinedSortedByDescendingClosure<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o2 as NavX5TourDelegate.Item).tour.rawStartDate,
            (o1 as NavX5TourDelegate.Item).tour.rawStartDate
        )
    }
}
