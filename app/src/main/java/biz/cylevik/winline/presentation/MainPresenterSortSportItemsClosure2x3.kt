/*
 * Matches countries whose continent is neither 0 nor 6, so with the predicates for 0 and 6 every
 * item falls into exactly one group.
 */
package biz.cylevik.winline.presentation

import biz.cylevik.winline.presentation.navigationview.CountryItem

internal object MainPresenterSortSportItemsClosure2x3 : (CountryItem) -> Boolean {

    override fun invoke(item: CountryItem): Boolean {
        return item.country.continent.toInt() != 6 && item.country.continent.toInt() != 0
    }

}
