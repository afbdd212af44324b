/*
 * Lists the kinds of subcategory button, each tied to the string resource used as its label.
 */
package biz.cylevik.winline.presentation.navigationview

import biz.cylevik.winline.R

enum class SportSubcategoryType(
    val textResId: Int
) {
    LIVE(R.string.nav_menu_sport_live),
    TODAY(R.string.nav_menu_sport_today),
    ALL_CYBER(R.string.nav_menu_sport_all_cyber)
}
