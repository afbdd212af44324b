package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.winline.presentation.navigationview.delegates.NavX5TourDelegate

class LeftMenuControllerTourDateComparator<T> : Comparator<NavX5TourDelegate.Item> {

    override fun compare(o: NavX5TourDelegate.Item, o1: NavX5TourDelegate.Item): Int {
        // Arguments are swapped on purpose: o1 before o gives a descending order, so the latest
        // rawStartDate comes first.
        return compareValues(o1.tour.rawStartDate, o.tour.rawStartDate)
    }
}
