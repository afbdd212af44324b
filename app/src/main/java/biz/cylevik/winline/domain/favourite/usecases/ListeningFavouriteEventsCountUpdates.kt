/*
 * Parameterless use case that exposes the data source's favourite events count updates directly.
 * It applies no filtering or mapping, so each emitted difference reaches subscribers as is.
 */
package biz.cylevik.winline.domain.favourite.usecases

import biz.cylevik.base.ObservableUseCase
import biz.cylevik.winline.domain.favourite.FavouriteCountUpdate
import biz.cylevik.winline.domain.favourite.FavouriteDataSource

import io.reactivex.Observable

class ListeningFavouriteEventsCountUpdates(
        private val favouriteDataSource: FavouriteDataSource
) : ObservableUseCase<FavouriteCountUpdate, Void?>() {
    override fun execute(params: Void?): Observable<FavouriteCountUpdate> {
        return favouriteDataSource.listeningFavoriteEventsCountChanging()
    }
}
