/*
 * A Parcelable tab filter that pairs a display title with an optional sport id. Identity depends
 * only on sportId, so tabs with the same id but different titles are equal. Creator reads the
 * fields back in exactly the order writeToParcel writes them.
 */
package biz.cylevik.winline.presentation.choice_favourite_team

import android.os.Parcel
import android.os.Parcelable

class SportTypeTabFilter(
    val title: String,
    val sportId: Int?
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        // A null sportId equals only another null sportId; the title is ignored.
        return (other is SportTypeTabFilter) && other.sportId == sportId
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, the same as id 0, which still agrees with equals.
        return sportId ?: 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // A 0/1 presence flag comes before the id, because writeInt cannot carry null; for
        // example, id 7 is written as 1 then 7.
        if (sportId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(sportId)
        }
    }

    class Creator : Parcelable.Creator<SportTypeTabFilter> {

        override fun createFromParcel(parcel: Parcel): SportTypeTabFilter {
            // The !! on the title relies on writeToParcel always writing a title, since that field
            // is non-null.
            return SportTypeTabFilter(
                parcel.readString()!!,
                if (parcel.readInt() != 0)  parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<SportTypeTabFilter?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SportTypeTabFilter> = Creator()
    }

}
