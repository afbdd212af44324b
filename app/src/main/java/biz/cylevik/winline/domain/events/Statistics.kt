/*
 * Holds per-team counts of red cards, yellow cards and corners, made Parcelable so it can be
 * passed between Android components. writeToParcel writes the six ints in constructor order, and
 * CREATOR reads them back in that same order, so the two must stay in step.
 */
package biz.cylevik.winline.domain.events

import android.os.Parcel
import android.os.Parcelable

data class Statistics(
    val redCardsTeam1: Int,
    val redCardsTeam2: Int,
    val yellowCardsTeam1: Int,
    val yellowCardsTeam2: Int,
    val cornersTeam1: Int,
    val cornersTeam2: Int
) : Parcelable {    // TODO дополнить параметры статистики

    /**
     * Only the two red card counts are reported; for 1 and 0 the result is "redCardsTeam1 = 1
     * redCardsTeam2 = 0".
     */
    override fun toString(): String {
        var s = ""
        s += "redCardsTeam1 = $redCardsTeam1 "
        s += "redCardsTeam2 = $redCardsTeam2"
        return s
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(redCardsTeam1)
        parcel.writeInt(redCardsTeam2)
        parcel.writeInt(yellowCardsTeam1)
        parcel.writeInt(yellowCardsTeam2)
        parcel.writeInt(cornersTeam1)
        parcel.writeInt(cornersTeam2)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Statistics> {
        override fun createFromParcel(parcel: Parcel): Statistics {
            // Kotlin evaluates arguments left to right, so each read fills the field written at
            // the same position.
            return Statistics(
                parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readInt(), parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Statistics?> = arrayOfNulls(size)
    }
}
