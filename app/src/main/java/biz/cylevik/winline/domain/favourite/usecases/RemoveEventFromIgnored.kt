/*
 * Removes several ignored events in one data-source call. The whole set is passed through as one
 * batch rather than event by event.
 */
package biz.cylevik.winline.domain.favourite.usecases

import biz.cylevik.base.CompletableUseCase
import biz.cylevik.winline.domain.favourite.EventItem
import biz.cylevik.winline.domain.favourite.FavouriteDataSource

import io.reactivex.Completable

class RemoveEventFromIgnored(
  private val favouriteDataSource: FavouriteDataSource
) : CompletableUseCase<Set<EventItem>>() {
  override fun execute(params: Set<EventItem>): Completable {
    return favouriteDataSource.removeIgnoredEvents(params)
  }
}
