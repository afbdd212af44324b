/*
 * Parameterless use case that returns the data source's stream of championship favourite-status
 * changes as is. It adds no filtering, mapping or threading, so subscribers see exactly what that
 * Observable emits.
 */
package biz.cylevik.winline.domain.favourite.usecases

import biz.cylevik.base.ObservableUseCase
import biz.cylevik.winline.domain.favourite.ChangedChampionshipStatusEvent
import biz.cylevik.winline.domain.favourite.FavouriteDataSource

import io.reactivex.Observable

class ListeningChampionshipsFavoriteStatusChanging(
  private val favouriteDataSource: FavouriteDataSource
) : ObservableUseCase<ChangedChampionshipStatusEvent, Void?>() {
  override fun execute(params: Void?): Observable<ChangedChampionshipStatusEvent> {
    return favouriteDataSource.listeningFavoritedChampionshipsChanging()
  }
}
