/*
 * Room DAO that lists, adds and removes favourited championships. Each call is a lazy Single or
 * Completable that touches the database only on subscribe.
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
interface FavouritedChampionshipsDao {
    @Query("SELECT * FROM favourited_championship")
    fun loadAllItems(): Single<List<FavouritedChampionshipEntity>>

    /**
     * With REPLACE, favouriting an id that is already stored overwrites its row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: FavouritedChampionshipEntity): Completable

    @Delete
    fun delete(entity: FavouritedChampionshipEntity): Completable
}
