/*
 * Reports a championship id and whether it is now among the favourites.
 */
package biz.cylevik.winline.domain.favourite

data class ChangedChampionshipStatusEvent(
    val champId: Int,
    val isInFavourited: Boolean
)
