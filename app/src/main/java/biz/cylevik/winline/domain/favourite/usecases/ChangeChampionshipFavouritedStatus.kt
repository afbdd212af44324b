/*
 * Turns a championship's requested favourite state into one repository call that adds it when the
 * flag is true and removes it otherwise, returned as a Completable.
 */
package biz.cylevik.winline.domain.favourite.usecases

import biz.cylevik.winline.data.favourite.FavouriteRepository

import io.reactivex.rxjava3.core.Completable

class ChangeChampionshipFavouritedStatus(
    private val favouriteRepository: FavouriteRepository,
) {
    /**
     * Both branches pass only champId, and any error comes from the repository's Completable
     * unchanged.
     */
    fun execute(params: Params): Completable {
        return if (params.isInFavorited) {
            favouriteRepository.addChampionshipToFavourite(params.champId)
        } else {
            favouriteRepository.removeChampionshipFromFavourite(params.champId)
        }
    }

    class Params(
        val champId: Int,
        val isInFavorited: Boolean,
    )
}
