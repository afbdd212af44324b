/*
 * Carries three optional yes/no switches for tournament popups and packs them into an Android
 * Parcel. Each switch is stored as two ints, a presence flag and then the value, so that null
 * survives the round trip. The parcel constructor must read in exactly the order that
 * writeToParcel writes.
 */
package biz.cylevik.winline.presentation.tournaments.popup

import android.os.Parcel
import android.os.Parcelable

class PopupAdditionalData(
    val isPopupAnnounced: Boolean?,
    val isPopupStart: Boolean?,
    val isPopupFinish: Boolean?
): Parcelable {
    /**
     * Kotlin evaluates the arguments left to right, so each pair is read flag first. A flag of 0
     * gives null, and any other flag lets the next int decide true or false.
     */
    constructor(parcel: Parcel) : this(
        if(parcel.readInt() == 0) null else parcel.readInt() != 0,
        if(parcel.readInt() == 0) null else parcel.readInt() != 0,
        if(parcel.readInt() != 0) parcel.readInt() != 0 else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, false is written as 1, 0, while null is written as a single 0.
        if(isPopupAnnounced == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if(isPopupAnnounced) 1 else 0)
        }
        if(isPopupStart == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if(isPopupStart) 1 else 0)
        }
        if(isPopupFinish == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if(isPopupFinish) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PopupAdditionalData> {
        override fun createFromParcel(parcel: Parcel): PopupAdditionalData {
            return PopupAdditionalData(parcel)
        }

        override fun newArray(size: Int): Array<PopupAdditionalData?> {
            return arrayOfNulls(size)
        }
    }
}
