/*
 * Maps a tour item to its negated tour id as a sort key, so ids 3 and 7 give keys -3 and -7.
 */
package biz.cylevik.winline.presentation.mainscreen.left_menu

import biz.cylevik.winline.presentation.navigationview.delegates.NavX5TourDelegate

internal object LeftMenuControllerProcessToursClosure3 : (NavX5TourDelegate.Item) -> Comparable<*> {
    override fun invoke(item: NavX5TourDelegate.Item): Comparable<*> {
        // negated so that higher ids sort first
        return item.tour.id * -1
    }
}
