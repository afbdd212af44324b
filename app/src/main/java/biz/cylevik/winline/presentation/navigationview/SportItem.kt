/*
 * Holds one sport's country list and event counts for the navigation menu, and derives which
 * subcategory buttons that sport shows.
 */
package biz.cylevik.winline.presentation.navigationview

import biz.cylevik.winline.domain.events.Sport

data class SportItem(
    val sport: Sport,
    val countries: List<CountryItem>,
    val hasTodayEvents: Boolean,
    val countLiveEvents: Int,
    val countPrematchEvents: Int,
    val countTodayLiveEvents: Int,
    val countTodayPrematchEvents: Int,
    val countCyberLive: Int
) {
    /**
     * Rebuilt on each read, in the order LIVE, TODAY, ALL_CYBER. Only ALL_CYBER carries a live
     * count; the others pass 0.
     */
    val sportSubcategoryButtons: List<SportSubcategory>
        get() = mutableListOf<SportSubcategory>().apply {
            if (countLiveEvents > 0) {
                add(SportSubcategory(SportSubcategoryType.LIVE, sport, 0))
            }
            if (hasTodayEvents) {
                add(SportSubcategory(SportSubcategoryType.TODAY, sport, 0))
            }
            if (sport.id == 205) {
                add(SportSubcategory(SportSubcategoryType.ALL_CYBER, sport, countCyberLive))
            }
        }

    /**
     * Equality and hash use sport.id alone, so items that differ only in counts or countries
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is SportItem && other.sport.id == sport.id
    }

    override fun hashCode(): Int {
        return sport.id
    }
}
