package biz.cylevik.winline.data.push

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per id; settings_matches holds the match settings as a single string.
 */
@Entity(tableName = "match_values")
class PushSportSettingsEntity(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "user_id") val userId: Int,
    @ColumnInfo(name = "sport_id") val sportId: Int,
    @ColumnInfo(name = "settings_matches") val settings: String
)
