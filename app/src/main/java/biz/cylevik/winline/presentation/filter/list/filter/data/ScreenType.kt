/*
 * Parcelable base that carries an optional sport id. It writes a flag int, 0 for null and 1
 * otherwise, followed by the id only when one is present. Subclasses write this prefix first
 * through super and then append their own fields.
 */
package biz.cylevik.winline.presentation.filter.list.filter.data

import android.os.Parcel
import android.os.Parcelable

open class ScreenType(val sportId: Int?) : Parcelable {
    /**
     * The flag is read first, and the id only when the flag is non-zero, which matches the order
     * used by writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (sportId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sportId)
        }
    }

    companion object CREATOR : Parcelable.Creator<ScreenType> {
        override fun createFromParcel(parcel: Parcel): ScreenType {
            return ScreenType(parcel)
        }

        override fun newArray(size: Int): Array<ScreenType?> {
            return arrayOfNulls(size)
        }
    }
}
