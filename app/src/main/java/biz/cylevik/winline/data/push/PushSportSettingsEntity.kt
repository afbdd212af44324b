package biz.cylevik.winline.data.push

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per id; settings holds the match settings as a single string.
 */
@Entity
class PushSportSettingsEntity(
    @PrimaryKey val id: Int,
    val userId: Int,
    val sportId: Int,
    val settings: String
)
