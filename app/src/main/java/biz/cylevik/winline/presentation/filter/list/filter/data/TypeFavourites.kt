/*
 * A ScreenType whose sport id is always null and which has no fields of its own, so its parcel
 * form is the single flag int 0.
 */
package biz.cylevik.winline.presentation.filter.list.filter.data

import android.os.Parcel
import android.os.Parcelable

class TypeFavourites() : ScreenType(null), Parcelable {
    /**
     * Only the null flag is read back, because it is the only written value.
     */
    constructor(parcel: Parcel) : this() {
        parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing through the base puts the one flag int in the parcel, which the Parcel
        // constructor then consumes.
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
