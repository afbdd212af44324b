/*
 * A favourite championship id together with the event ids excluded from it.
 */
package biz.cylevik.winline.domain.favourite

data class FavouriteChampionship(
    val champId: Int,
    val excludedEvents: List<Int>
)
