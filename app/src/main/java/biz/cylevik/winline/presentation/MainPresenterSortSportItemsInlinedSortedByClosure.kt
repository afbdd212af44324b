/*
 * Generic comparator that casts both values to SportItem and orders them by sport.sort ascending;
 * a non-SportItem argument throws ClassCastException.
 */
package biz.cylevik.winline.presentation

import biz.cylevik.winline.presentation.navigationview.SportItem

import kotlin.comparisons.compareValues

class MainPresenterSortSportItemsInlinedSortedByClosure<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int = compareValues((a as SportItem).sport.sort, (b as SportItem).sport.sort)

}
