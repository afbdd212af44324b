/*
 * Room DAO with three queries, each of which empties one whole favourites table. Each returns a
 * Completable, so the delete runs only when something subscribes.
 */
package biz.cylevik.winline.data.favourite

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.rxjava3.core.Completable

@Dao
interface ClearFavouritedDao {
    @Query("DELETE from favourited_championship")
    fun delFavouritedChampionship(): Completable
    @Query("DELETE from favourited_event")
    fun delFavouritedEvent(): Completable
    @Query("DELETE from excluded_favourited_event_in_championship")
    fun delExcludedEventFromChampionship(): Completable
}
