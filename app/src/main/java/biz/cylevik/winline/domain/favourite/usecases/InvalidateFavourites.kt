/*
 * Parameterless use case; params is unused. It returns the favourite data source's
 * invalidateFavourites Completable unchanged.
 */
package biz.cylevik.winline.domain.favourite.usecases

import biz.cylevik.base.CompletableUseCase
import biz.cylevik.winline.domain.favourite.FavouriteDataSource

import io.reactivex.Completable

class InvalidateFavourites(
  private val favouriteDataSource: FavouriteDataSource
) : CompletableUseCase<Void?>() {
  override fun execute(params: Void?): Completable {
    return favouriteDataSource.invalidateFavourites()
  }
}
