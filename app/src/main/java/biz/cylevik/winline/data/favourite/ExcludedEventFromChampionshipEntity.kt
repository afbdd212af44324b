/*
 * Room row that excludes one event within a championship. It is keyed on eventId alone, so each
 * event holds at most one champId.
 */
package biz.cylevik.winline.data.favourite

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "excluded_favourited_event_in_championship")
class ExcludedEventFromChampionshipEntity(@ColumnInfo(name = "champId") val champId: Int,
                                          @ColumnInfo(name = "eventId") @PrimaryKey val eventId: Int)
