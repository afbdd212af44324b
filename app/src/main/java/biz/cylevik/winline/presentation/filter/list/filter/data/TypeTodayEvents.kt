/*
 * A ScreenType with an optional sport id and no extra fields. Its parcel form is exactly the base
 * prefix: 1, 4 for sport 4, or just 0 for none.
 */
package biz.cylevik.winline.presentation.filter.list.filter.data

import android.os.Parcel
import android.os.Parcelable

class TypeTodayEvents(sportId: Int?) : ScreenType(sportId), Parcelable {
    /**
     * The flag and id are read here rather than by the base constructor, in the same order the
     * base writes them.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TypeTodayEvents> {
        override fun createFromParcel(parcel: Parcel): TypeTodayEvents {
            return TypeTodayEvents(parcel)
        }

        override fun newArray(size: Int): Array<TypeTodayEvents?> {
            return arrayOfNulls(size)
        }
    }
}
