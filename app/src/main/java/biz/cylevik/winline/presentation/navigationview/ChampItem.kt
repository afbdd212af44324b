/*
 * Immutable row model for one championship in the navigation lists, with event counts, flags and a
 * nullable type that decides the special-bet flag.
 */
package biz.cylevik.winline.presentation.navigationview

data class ChampItem(
    val id: Int,
    val sort: Int,
    val sortLevel: Int,
    val sample: Int,
    val type: Int?,
    val sportId: Int,
    val countryId: Int,
    val title: String,
    val isFavourited: Boolean,
    val hasEvents: Boolean,
    val countLiveEvents: Int,
    val countPrematchEvents: Int,
    val hasHeadToHeadEvents: Boolean,
    val hasLiveOutrightEvents: Boolean,
    val isChampContainsLiveOutrightEvents: Boolean,
    val isCurrentSelection: Boolean
) {

    /**
     * A null type counts as 0, so only a positive type marks a special bet.
     */
    val hasSpecialBet: Boolean get() = (type?:0) > 0
}
