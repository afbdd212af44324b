/*
 * Predicate that matches only country items whose continent, as an Int, equals 6.
 */
package biz.cylevik.winline.presentation

import biz.cylevik.winline.presentation.navigationview.CountryItem

internal object MainPresenterSortSportItemsClosure2x2 : (CountryItem) -> Boolean {

    override fun invoke(item: CountryItem): Boolean {
        return item.country.continent.toInt() == 6
    }

}
