/*
 * Ignores an event and then drops it from favourites. The removal is subscribed only after the
 * ignore step completes, so a failed ignore skips it.
 */
package biz.cylevik.winline.domain.favourite.usecases

import biz.cylevik.base.CompletableUseCase
import biz.cylevik.winline.domain.favourite.FavouriteDataSource

import io.reactivex.Completable

class AddEventToIgnore(
  private val favouriteDataSource: FavouriteDataSource
) : CompletableUseCase<AddEventToIgnore.Params>() {
  override fun execute(params: Params): Completable {
    return favouriteDataSource.addIgnoredEvent(params.eventId, params.champId)
      .andThen(Completable.defer {
        favouriteDataSource.removeEventFromFavourite(params.eventId, params.champId)
      })
  }
  
  /**
   * The constructor order is champId then eventId, the reverse of the data source arguments.
   */
  class Params(val champId: Int, val eventId: Int)
}
