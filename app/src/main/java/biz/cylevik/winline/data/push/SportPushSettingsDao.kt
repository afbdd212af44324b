/*
 * Room queries on push settings rows keyed by user and sport. They load rows by user, load a
 * single row by user and sport, overwrite the settings string, or insert a new row.
 */
package biz.cylevik.winline.data.push

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SportPushSettingsDao {

    @Query("SELECT * FROM PushSportSettingsEntity WHERE userId=:userId")
    suspend fun loadAllItemsByUserId(userId: Int): List<PushSportSettingsEntity>

    /**
     * Changes nothing when no row matches, so the row must be inserted first.
     */
    @Query("UPDATE PushSportSettingsEntity SET settings=:settings WHERE userId=:userId AND sportId=:sportId")
    suspend fun updateSettings(userId: Int, sportId: Int, settings: String)

    /**
     * Returns null when no row matches this user and sport.
     */
    @Query("SELECT * FROM PushSportSettingsEntity WHERE userId=:userId AND sportId=:sportId")
    suspend fun loadAllItems(userId: Int, sportId: Int): PushSportSettingsEntity?

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertEmptyPushSettings(pushSportSettingsEntity: PushSportSettingsEntity)
}
