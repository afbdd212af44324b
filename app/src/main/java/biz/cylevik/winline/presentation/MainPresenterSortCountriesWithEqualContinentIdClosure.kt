/*
 * Compares countries by their sort field ascending, falling back to name when equal; for example,
 * sort 2 against 5 yields -3, placing the first earlier.
 */
package biz.cylevik.winline.presentation

import biz.cylevik.winline.presentation.navigationview.CountryItem

internal object MainPresenterSortCountriesWithEqualContinentIdClosure : Comparator<CountryItem> {
    override fun compare(o1: CountryItem, o2: CountryItem): Int {
        return if (o1.country.sort == o2.country.sort) o1.country.name.compareTo(o2.country.name)
        else o1.country.sort - o2.country.sort
    }
}
