/*
 * Declares the reactive contract for favourite championships, favourite events and ignored events.
 * Two Observables push changes as they happen, Singles load current lists, and Completables apply
 * add, remove and invalidate operations.
 */
package biz.cylevik.winline.domain.favourite

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface FavouriteDataSource {
  fun listeningFavoriteEventsCountChanging(): Observable<FavouriteCountUpdate>
  fun listeningFavoritedChampionshipsChanging(): Observable<ChangedChampionshipStatusEvent>
  fun loadFavourited(): Single<List<FavouriteChampionship>>
  fun loadFavouritedEvents(): Single<List<EventItem>>
  fun loadIgnoredEvents(): Single<List<EventItem>>
  fun addChampionshipToFavourite(champId: Int): Completable
  fun removeChampionshipFromFavourite(champId: Int): Completable
  /**
   * Event-level operations take both the event id and its championship id.
   */
  fun addEventToFavourite(eventId: Int, champId: Int): Completable
  fun removeEventFromFavourite(eventId: Int, champId: Int): Completable
  fun addIgnoredEvent(eventId: Int, champId: Int): Completable
  fun removeIgnoredEvent(eventId: Int, champId: Int): Completable
  fun invalidateFavourites(): Completable
  /**
   * Takes a whole set in one call, unlike removeIgnoredEvent, which handles a single id pair.
   */
  fun removeIgnoredEvents(events: Set<EventItem>): Completable
}
