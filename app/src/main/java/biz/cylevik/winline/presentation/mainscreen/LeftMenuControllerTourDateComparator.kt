package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.winline.presentation.navigationview.delegates.NavX5TourDelegate

class LeftMenuControllerTourDateComparator<T> : Comparator<NavX5TourDelegate.Item> {

    override fun compare(first: NavX5TourDelegate.Item, second: NavX5TourDelegate.Item): Int {
        // Arguments are swapped on purpose: second before first gives a descending order, so the latest
        // rawStartDate comes first.
        return compareValues(second.tour.rawStartDate, first.tour.rawStartDate)
    }
}
