/*
 * Carries a dated cashback accrual between Android components as a Parcelable. The date is written
 * as its ISO string, followed by percent and sum, and the fields are read back in that same order.
 */
package biz.cylevik.winline.domain.cashback

import android.os.Parcel
import android.os.Parcelable

import java.time.LocalDateTime

data class CashbackAccrual(
    val date: LocalDateTime,
    val percent: Int,
    val sum: Int,
) : Parcelable {

    /**
     * Fields are read in the order writeToParcel wrote them. Reordering either side would swap
     * percent and sum.
     */
    constructor(parcel: Parcel) : this(
        LocalDateTime.parse(parcel.readString()),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date.toString())
        parcel.writeInt(percent)
        parcel.writeInt(sum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CashbackAccrual> {
        override fun createFromParcel(parcel: Parcel): CashbackAccrual {
            return CashbackAccrual(parcel)
        }

        override fun newArray(size: Int): Array<CashbackAccrual?> {
            return arrayOfNulls(size)
        }
    }
}
