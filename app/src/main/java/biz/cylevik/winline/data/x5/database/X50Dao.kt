/*
 * Room access to X50DbEntity rows: both inserts overwrite any row with the same eventId, and each
 * query returns a Single that emits one list.
 */
package biz.cylevik.winline.data.x5.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.rxjava3.core.Single

@Dao
interface X50Dao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: X50DbEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<X50DbEntity>)

    /**
     * radarId is not the key, so this may emit several rows, or an empty list.
     */
    @Query(
        "SELECT * FROM X50DbEntity WHERE radarId = :id"
    )
    fun getEventByRadarId(id: Int): Single<List<X50DbEntity>>

    @Query(
        "SELECT * FROM X50DbEntity WHERE tourId = :id"
    )
    fun getEventsByTourId(id: Int): Single<List<X50DbEntity>>

    @Query(
        "SELECT * FROM X50DbEntity"
    )
    fun getAllEvents(): Single<List<X50DbEntity>>
}
