/*
 * Room row holding one favourited event's start date, optional sport id and country flag X/Y
 * values. The start date is a non-null Int, while the other three columns may be null. It is keyed
 * on event_id, so inserting the same event again through the REPLACE insert overwrites the row.
 */
package biz.cylevik.winline.data.favourite

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favorited_event_icons")
data class FavoritedEventIconsEntity(@ColumnInfo(name = "event_id") @PrimaryKey val eventId: Int,
                                     @ColumnInfo(name = "event_start_date") val eventStartDate: Int,
                                     @ColumnInfo(name = "sport_id") val sportId: Int?,
                                     @ColumnInfo(name = "country_flag_x") val countryFlagX: Int?,
                                     @ColumnInfo(name = "country_flag_y") val countryFlagY: Int?)
