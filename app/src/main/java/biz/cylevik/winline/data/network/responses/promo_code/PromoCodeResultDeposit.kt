/*
 * Carries a deposit outcome's sum, date and text, and implements Parcelable by hand so it can be
 * passed in Android bundles.
 */
package biz.cylevik.winline.data.network.responses.promo_code

import android.os.Parcel
import android.os.Parcelable

class PromoCodeResultDeposit(
    val sum: Int,
    val date: Int,
    val text: String): Parcelable {
    override fun describeContents() = 0

    /**
     * The write order here must match the private constructor's read order: sum, date, then text.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sum)
        parcel.writeInt(date)
        parcel.writeString(text)
    }

    /**
     * The Android framework looks up a field named CREATOR to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<PromoCodeResultDeposit> {
        override fun createFromParcel(parcel: Parcel): PromoCodeResultDeposit {
            return PromoCodeResultDeposit(parcel)
        }

        override fun newArray(size: Int): Array<PromoCodeResultDeposit?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads values back in write order; the non-null assertion throws if the parcel holds a null
     * string where text should be.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    )
}
