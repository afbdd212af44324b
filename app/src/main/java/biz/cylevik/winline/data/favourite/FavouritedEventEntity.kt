/*
 * Room row for one favourited event, keyed by event id. The row is linked to its championship
 * through champId, which the DAO uses to drop all of a championship's events at once.
 */
package biz.cylevik.winline.data.favourite

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The subscribedToEvent column is read and updated in place by the DAO. Both player names are
 * non-null, while sport, start date and radar ids may be null.
 */
@Entity(tableName = "favourited_event")
class FavouritedEventEntity (@PrimaryKey @ColumnInfo(name = "id") val id: Int,
                             @ColumnInfo(name = "champId") val champId: Int,
                             @ColumnInfo(name = "sportId") val sportId: Int?,
                             @ColumnInfo(name = "subscribedToEvent") val isSubscribedToEvent: Boolean,
                             @ColumnInfo(name = "startDate") val startDate: Int?,
                             @ColumnInfo(name = "radarId") val radarId: Int?,
                             @ColumnInfo(name = "firstPlayer") val firstPlayer: String,
                             @ColumnInfo(name = "secondPlayer") val secondPlayer: String)
