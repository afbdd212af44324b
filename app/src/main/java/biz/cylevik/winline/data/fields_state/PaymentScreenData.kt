/*
 * Keeps a payment screen's selected page and its cash-in and cash-out inputs, and writes them to
 * and reads them from an Android Parcel by hand. writeToParcel writes the page index, then has
 * each Item write its two nullable strings. Creator reads the values back in the same order. Any
 * change to the fields must be made on both sides so the order still matches.
 */
package biz.cylevik.winline.data.fields_state

import android.os.Parcel
import android.os.Parcelable

data class PaymentScreenData(
    val curSelectedPage: Int,
    val cashInData: Item,
    val cashOutData: Item
) :Parcelable{

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(curSelectedPage)
        // Items are written inline, with no class name written before them, so the reader must
        // call Item.CREATOR directly, as it does.
        cashInData.writeToParcel(out, flags)
        cashOutData.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    data class Item(
        val inputSum: String?,
        val selectedPaymentMethodTechName: String?
    ) :Parcelable{
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(inputSum)
            out.writeString(selectedPaymentMethodTechName)
        }

        class Creator : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item {
                // Reads inputSum first, then the method name; a null written by writeString comes
                // back as null.
                return Item(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Item> = Creator()
        }
    }


    class Creator : Parcelable.Creator<PaymentScreenData> {
        override fun createFromParcel(parcel: Parcel): PaymentScreenData {
            return PaymentScreenData(
                curSelectedPage = parcel.readInt(),
                cashInData = Item.CREATOR.createFromParcel(parcel),
                cashOutData = Item.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PaymentScreenData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentScreenData> = Creator()
    }
}
