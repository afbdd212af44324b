/*
 * Describes one store item read by Gson and links it to its StoreProduct, which must be assigned
 * separately. It is Parcelable: writeToParcel and the Parcel constructor handle the six
 * constructor fields in the same order, so the two must change together. storeProduct and the
 * three priority flags are not parcelled and come back unset or false.
 */
package biz.cylevik.winline.data.network.responses.favourite_team

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class StoreProductInfo(
    @SerializedName("type")
    val type: Int,
    @SerializedName("image")
    val image: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("is_test")
    val isTest: Int?,
    @SerializedName("link")
    val link: String,
    @SerializedName("description")
    val description: String?,
) : Parcelable {

    /**
     * Neither constructor sets it, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var storeProduct: StoreProduct

    /** Priority flags of the store's JSON; the store list sorts flagged items ahead. Not parcelled. */
    @SerializedName("is_high_priority_sub")
    var isHighPrioritySub: Boolean = false
    @SerializedName("is_high_priority_action")
    var isHighPriorityAction: Boolean = false
    @SerializedName("is_high_priority_price")
    var isHighPriorityPrice: Boolean = false

    /**
     * Only the value 1 counts as a test item; null or any other number gives false.
     */
    fun isTest() = isTest == 1

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readValue(Int::class.java.classLoader) as? Int?,
        parcel.readString()!!,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(image)
        parcel.writeString(name)
        parcel.writeValue(isTest)
        parcel.writeString(link)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoreProductInfo> {
        const val TYPE_MERCH = 0
        const val TYPE_IMPRESSION = 1
        const val TYPE_ALL = -1

        /**
         * Returns a placeholder with type -1 (the TYPE_ALL value), empty strings, isTest 1 and a
         * zero-price StoreProduct, so storeProduct is already set.
         */
        fun getDefaultItem(): StoreProductInfo {
            val product = StoreProductInfo(-1, "", "", 1, "", "")
            product.storeProduct = StoreProduct("", 0)
            return product
        }

        override fun createFromParcel(parcel: Parcel): StoreProductInfo {
            return StoreProductInfo(parcel)
        }

        override fun newArray(size: Int): Array<StoreProductInfo?> {
            return arrayOfNulls(size)
        }
    }

}
