/*
 * Gson model for a promo with a title, text and banner link, made Parcelable so it can travel in
 * Android bundles.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class NewRegPromoInfo(
    @SerializedName("title") val title: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("banner_link") val bannerLink: String?
) : Parcelable {

    /**
     * Writes the strings in constructor order, and createFromParcel must read them in that same
     * order or the fields swap.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(bannerLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NewRegPromoInfo> {
        override fun createFromParcel(parcel: Parcel): NewRegPromoInfo {
            return NewRegPromoInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NewRegPromoInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewRegPromoInfo> = Creator()
    }

}
