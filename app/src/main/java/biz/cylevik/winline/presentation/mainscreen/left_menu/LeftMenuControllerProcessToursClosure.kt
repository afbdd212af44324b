/*
 * Key selector that maps a tour item to its tour's state, for use as a sort key.
 */
package biz.cylevik.winline.presentation.mainscreen.left_menu

import biz.cylevik.winline.presentation.navigationview.delegates.NavX5TourDelegate

internal object LeftMenuControllerProcessToursClosure : (NavX5TourDelegate.Item) -> Comparable<*> {
    override fun invoke(item: NavX5TourDelegate.Item): Comparable<*> {
        return item.tour.state
    }
}
