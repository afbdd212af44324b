/*
 * Gives the item's tour state as a nullable Comparable key, for ordering tour items by state.
 */
package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.winline.presentation.navigationview.delegates.NavX5TourDelegate

object TourStateSelector : (NavX5TourDelegate.Item) -> Comparable<*>? {

    override fun invoke(item: NavX5TourDelegate.Item): Comparable<*>? = item.tour.state
}
