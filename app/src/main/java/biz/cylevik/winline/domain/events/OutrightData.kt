/*
 * Holds an outright market: live and yes/no flags, a title, its lines and a sort key. It is made
 * Parcelable by hand, so writeToParcel and CREATOR must handle fields in the same order. Lines
 * travel as a count followed by each Line written as a parcelable.
 */
package biz.cylevik.winline.domain.events

import android.os.Parcel
import android.os.Parcelable

data class OutrightData(
    val isLiveOutright: Boolean,
    val isYesNoType: Boolean,
    val title: String,
    val lines: List<Line>,
    val sort: Int
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are written as 1 or 0. The reader treats any value other than 0 as true.
        dest.writeInt(if (isLiveOutright) 1 else 0)
        dest.writeInt(if (isYesNoType) 1 else 0)
        dest.writeString(title)
        dest.writeInt(lines.size)
        lines.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeInt(sort)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OutrightData> {
            override fun createFromParcel(parcel: Parcel): OutrightData {
                val isLiveOloutright = parcel.readInt() != 0
                val isYesNoType = parcel.readInt() != 0
                // The title is always written from a non-null String, so reading it back asserts
                // non-null.
                val title = parcel.readString()!!
                val linesSize = parcel.readInt()
                val lines = mutableListOf<Line>()
                repeat(linesSize) {
                    // The OutrightData class loader is passed so each Line parcelable can be
                    // rebuilt. A null entry throws here.
                    lines += parcel.readParcelable<Line>(OutrightData::class.java.classLoader)!!
                }
                val sort = parcel.readInt()
                return OutrightData(isLiveOloutright, isYesNoType, title, lines, sort)
            }

            override fun newArray(size: Int): Array<OutrightData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Builds an instance with false flags, an empty title, no lines and sort 0.
         */
        fun ofFake(): OutrightData {
            return OutrightData(
                isLiveOutright = false,
                isYesNoType = false,
                title = "",
                lines = emptyList(),
                sort = 0
            )
        }
    }
}
