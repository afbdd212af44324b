/*
 * Carries the eventId, champId, sportId and countryId integers as a Parcelable, so they can go
 * into a Bundle or Intent and be rebuilt on the other side.
 */
package biz.cylevik.winline.presentation.filter.list.filter.data

import android.os.Parcel
import android.os.Parcelable

class VideoKoefParams(
    val eventId: Int,
    val champId: Int,
    val sportId: Int,
    val countryId: Int
) : Parcelable {
    /**
     * Reads the ints in the same order writeToParcel writes them; changing either order alone
     * would swap the ids.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(eventId)
        parcel.writeInt(champId)
        parcel.writeInt(sportId)
        parcel.writeInt(countryId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoKoefParams> {
            override fun createFromParcel(parcel: Parcel): VideoKoefParams {
                return VideoKoefParams(parcel)
            }

            override fun newArray(size: Int): Array<VideoKoefParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
