/*
 * Room row recording one favourited championship by its id, which is also the primary key.
 */
package biz.cylevik.winline.data.favourite

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favourited_championship")
class FavouritedChampionshipEntity(@ColumnInfo(name = "id") @PrimaryKey val id: Int)
