/*
 * Loads favourite championships, favourite events and ignored events together and packs them into
 * one FavoritedData. Single.zip subscribes to all three loads and emits only when each has
 * succeeded, and the result fails if any of them fails.
 */
package biz.cylevik.winline.domain.favourite.usecases

import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.domain.favourite.EventItem
import biz.cylevik.winline.domain.favourite.FavoritedData
import biz.cylevik.winline.domain.favourite.FavouriteChampionship

import io.reactivex.rxjava3.core.Single

class LoadFavoritedData(
    private val favouriteRepository: FavouriteRepository
) {
    fun execute(): Single<FavoritedData> {
        return Single.zip(
            favouriteRepository.loadFavourited(),
            favouriteRepository.loadFavouritedEvents(),
            favouriteRepository.loadIgnoredEvents()
        ) { favChamps: List<FavouriteChampionship>,
            favEvents: List<EventItem>,
            ignoredEvents: List<EventItem> ->
            Triple(favChamps, favEvents, ignoredEvents)
        }.map { (favChamps, favEvents, ignoredEvents) ->
            FavoritedData(
                favChamps.mapTo(LinkedHashSet<Int>()) { it.champId },
                favEvents.toMutableSet(),
                ignoredEvents.toMutableSet()
            )
        }
    }
}
