package biz.cylevik.winline.presentation.filter.list.filter.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Always has a null sportId, so its parcel holds only the single 0 flag written by ScreenType.
 */
class TypeFavourites() : ScreenType(null), Parcelable {
    /**
     * Nothing is read back because the only written value is the null flag.
     */
    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TypeFavourites> {
        override fun createFromParcel(parcel: Parcel): TypeFavourites {
            return TypeFavourites(parcel)
        }

        override fun newArray(size: Int): Array<TypeFavourites?> {
            return arrayOfNulls(size)
        }
    }
}
