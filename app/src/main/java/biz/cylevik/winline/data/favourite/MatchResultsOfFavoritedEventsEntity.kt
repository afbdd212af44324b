/*
 * Room row storing one favourited event's match result: the score, the event and push dates, and
 * both player names. All of these are kept as non-null strings with no parsing here. The row is
 * keyed on eventId, so inserting a newer result replaces the earlier one.
 */
package biz.cylevik.winline.data.favourite

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "match_of_favorited_event_results")
data class MatchResultsOfFavoritedEventsEntity(@ColumnInfo(name = "eventId") @PrimaryKey val eventId: Int,
                                               @ColumnInfo(name = "score") val score: String,
                                               @ColumnInfo(name = "eventDate") val eventDate: String,
                                               @ColumnInfo(name = "pushDate") val pushDate: String,
                                               @ColumnInfo(name = "firstPlayer") val firstPlayer: String,
                                               @ColumnInfo(name = "secondPlayer") val secondPlayer: String)
