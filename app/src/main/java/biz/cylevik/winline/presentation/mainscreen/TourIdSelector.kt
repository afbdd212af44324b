/*
 * Returns the negated tour id, so ascending sorts put higher ids first: 7 before 3.
 */
package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.winline.presentation.navigationview.delegates.NavX5TourDelegate

object TourIdSelector : (NavX5TourDelegate.Item) -> Comparable<Int> {

    override fun invoke(item: NavX5TourDelegate.Item): Int = item.tour.id * -1
}
