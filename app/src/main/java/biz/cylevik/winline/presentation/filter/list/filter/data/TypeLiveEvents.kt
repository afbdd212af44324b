/*
 * A ScreenType with an optional sport id and a boolean isOnlyWithVideo. The parcel holds the base
 * prefix and then the boolean as an int, 1 for true and 0 for false. The Parcel constructor reads
 * them back in the same order.
 */
package biz.cylevik.winline.presentation.filter.list.filter.data

import android.os.Parcel
import android.os.Parcelable

class TypeLiveEvents(sportId: Int?, val isOnlyWithVideo: Boolean) : ScreenType(sportId), Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(if (isOnlyWithVideo) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TypeLiveEvents> {
        override fun createFromParcel(parcel: Parcel): TypeLiveEvents {
            return TypeLiveEvents(parcel)
        }

        override fun newArray(size: Int): Array<TypeLiveEvents?> {
            return arrayOfNulls(size)
        }
    }
}
