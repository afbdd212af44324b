/*
 * Makes a tour id and its X5Tour.State parcelable as one value. ScreenStateRepository also
 * restores this class from JSON under "X5Fragment.Data".
 */
package biz.cylevik.winline.data.fields_state

import android.os.Parcel
import android.os.Parcelable

import biz.cylevik.winline.domain.x5.X5Tour

data class X5ScreenData(val tourId: Int, val state: X5Tour.State) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tourId)
        state.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<X5ScreenData> = object : Parcelable.Creator<X5ScreenData> {

            override fun createFromParcel(parcel: Parcel): X5ScreenData {
                // The read order must mirror writeToParcel: first the int tourId, then State
                // through its own CREATOR. Swapping either side corrupts the restored value.
                return X5ScreenData(
                    parcel.readInt(), X5Tour.State.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<X5ScreenData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
