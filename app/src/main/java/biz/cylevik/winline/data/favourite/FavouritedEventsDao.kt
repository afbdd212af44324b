/*
 * Room DAO for favourited events. It reads all rows, reads single columns by event id, updates
 * radarId and the subscription flag in place, and deletes by event, by championship or by entity.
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
interface FavouritedEventsDao {
    @Query("SELECT * FROM favourited_event")
    fun loadAllItems(): Single<List<FavouritedEventEntity>>

    /**
     * Blocking call that returns null both when no row matches and when the stored sportId is
     * null.
     */
    @Query("SELECT sportId from favourited_event where id = :eventId")
    fun getSportIdByEventId(eventId: Int): Int?

    @Query("SELECT subscribedToEvent from favourited_event where id = :eventId")
    fun getEventSubscriptionStatusById(eventId: Int): Single<Boolean>

    /**
     * Blocking call with the same null rules as the sportId lookup, here applied to radarId.
     */
    @Query("SELECT radarId from favourited_event where id = :eventId")
    fun getRadarIdByEventId(eventId: Int): Int?

    @Query("DELETE from favourited_event where id = :eventId")
    fun deleteEventByEventId(eventId: Int): Completable

    /**
     * Changes only radarId and leaves the other columns as they are. An unknown eventId updates
     * zero rows and still completes.
     */
    @Query("UPDATE favourited_event SET radarId = :radarId WHERE id = :eventId")
    fun updateRadarId(eventId: Int, radarId: Int?): Completable

    @Query("UPDATE favourited_event SET subscribedToEvent = :isSubscribedToEvent WHERE id = :eventId")
    fun updateSubscribedToEvent(eventId: Int, isSubscribedToEvent: Boolean): Completable

    /**
     * Blocking call. REPLACE rewrites the whole row for an existing id, which resets any radarId
     * or subscription flag that was updated earlier.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: FavouritedEventEntity)

    /**
     * Removes every event whose champId matches. Rows in the exclusion table with the same champId
     * are not touched here.
     */
    @Query("DELETE from favourited_event where champId = :championshipId")
    fun deleteChampsEvents(championshipId: Int): Completable

    @Delete
    fun delete(entity: FavouritedEventEntity)
}
