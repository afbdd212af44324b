/*
 * Holds a purchase result (status, promo code and bonus counts) and flattens it into a Parcel and
 * back through CREATOR.
 */
package biz.cylevik.winline.data.network.responses.favourite_team

import android.os.Parcel
import android.os.Parcelable

class BuyStoreProductResponse(
    val status: Int,
    val promoCode: String,
    val countSpentBonuses: Int,
    val favoriteTeamBonuses: Int
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, so reordering either side
     * mixes up the values; the !! throws if promoCode was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeString(promoCode)
        parcel.writeInt(countSpentBonuses)
        parcel.writeInt(favoriteTeamBonuses)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BuyStoreProductResponse> {
        override fun createFromParcel(parcel: Parcel): BuyStoreProductResponse {
            return BuyStoreProductResponse(parcel)
        }

        override fun newArray(size: Int): Array<BuyStoreProductResponse?> {
            return arrayOfNulls(size)
        }
    }
}
