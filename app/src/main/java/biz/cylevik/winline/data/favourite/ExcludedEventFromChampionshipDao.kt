/*
 * Room DAO for events that are excluded from a favourited championship. It reads every row,
 * bulk-deletes one championship's rows, and inserts or deletes single rows.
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
interface ExcludedEventFromChampionshipDao {
    @Query("SELECT * FROM excluded_favourited_event_in_championship")
    fun loadAllItems(): Single<List<ExcludedEventFromChampionshipEntity>>

    @Query("DELETE from excluded_favourited_event_in_championship where champId = :championshipId")
    fun deleteChampsEvents(championshipId: Int): Completable

    /**
     * Blocking call, so Room requires it to run off the main thread unless main-thread queries are
     * allowed. Under REPLACE, excluding an existing eventId again overwrites its row, including
     * its champId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: ExcludedEventFromChampionshipEntity)

    @Delete
    fun delete(entity: ExcludedEventFromChampionshipEntity)
}
