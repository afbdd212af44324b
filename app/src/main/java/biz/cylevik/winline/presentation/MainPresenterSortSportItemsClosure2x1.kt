/*
 * Filter predicate selecting country items whose continent value, converted to Int, equals zero.
 */
package biz.cylevik.winline.presentation

import biz.cylevik.winline.presentation.navigationview.CountryItem

internal object MainPresenterSortSportItemsClosure2x1: (CountryItem) -> Boolean {
    override fun invoke(item: CountryItem): Boolean {
        return item.country.continent.toInt() == 0
    }
}
