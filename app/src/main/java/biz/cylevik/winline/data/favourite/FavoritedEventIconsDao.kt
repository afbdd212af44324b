/*
 * Room DAO for per-event icon data, keyed by event id. It offers a lookup, a full read, an upsert
 * and a delete, all returned as lazy Rx types.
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
interface FavoritedEventIconsDao {
    /**
     * When no row matches, Room's Single fails with EmptyResultSetException instead of emitting a
     * value.
     */
    @Query("SELECT * FROM favorited_event_icons WHERE event_id = (:eventId)")
    fun getFavoritedEventIconsById(eventId: Int): Single<FavoritedEventIconsEntity>

    @Query("SELECT * FROM favorited_event_icons")
    fun loadAllItems(): Single<List<FavoritedEventIconsEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: FavoritedEventIconsEntity): Completable

    @Delete
    fun delete(entity: FavoritedEventIconsEntity): Completable
}
