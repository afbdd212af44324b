/*
 * A ScreenType that adds a required champId after the base sport-id prefix. Example: sport 3 with
 * champ 17 is written as 1, 3, 17, and no sport with champ 17 as 0, 17.
 */
package biz.cylevik.winline.presentation.filter.list.filter.data

import android.os.Parcel
import android.os.Parcelable

class TypeEventsOfChampionship(sportId: Int?, val champId: Int) : ScreenType(sportId), Parcelable {
    /**
     * The base prefix is read inline here and then champId, which must stay in step with
     * super.writeToParcel plus the appended int.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(champId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TypeEventsOfChampionship> {
        override fun createFromParcel(parcel: Parcel): TypeEventsOfChampionship {
            return TypeEventsOfChampionship(parcel)
        }

        override fun newArray(size: Int): Array<TypeEventsOfChampionship?> {
            return arrayOfNulls(size)
        }
    }
}
