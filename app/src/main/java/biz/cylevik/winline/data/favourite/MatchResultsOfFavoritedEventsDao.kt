/*
 * Room DAO for the stored match results of favourited events, keyed by eventId. It offers a single
 * lookup, a full read, an upsert, and deletes either by id or by entity.
 */
package biz.cylevik.winline.data.favourite

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

@Dao
interface MatchResultsOfFavoritedEventsDao {
    /**
     * Because eventId is the primary key, at most one row matches. When none matches, the Single
     * fails with EmptyResultSetException.
     */
    @Query("SELECT * FROM match_of_favorited_event_results WHERE eventId = (:eventId) LIMIT 1")
    fun getMatchResultByEventId(eventId: Int): Single<MatchResultsOfFavoritedEventsEntity>

    @Query("SELECT * FROM match_of_favorited_event_results")
    fun loadAllItems(): Single<List<MatchResultsOfFavoritedEventsEntity>>

    @Query("DELETE from match_of_favorited_event_results where eventId = :eventId")
    fun deleteByEventId(eventId: Int): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: MatchResultsOfFavoritedEventsEntity): Completable

    @Delete
    fun delete(entity: MatchResultsOfFavoritedEventsEntity): Completable
}
