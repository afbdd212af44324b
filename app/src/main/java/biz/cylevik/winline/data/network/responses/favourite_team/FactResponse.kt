package biz.cylevik.winline.data.network.responses.favourite_team

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One fact about an event: a title and its text. Both are nullable because Gson leaves absent keys
 * as null. Written to a parcel by hand, since EventViewModel reads it through [CREATOR].
 */
class FactResponse(
    @SerializedName("title")
    val title: String?,
    @SerializedName("text")
    val text: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FactResponse> {
            override fun createFromParcel(parcel: Parcel): FactResponse =
                FactResponse(parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<FactResponse?> = arrayOfNulls(size)
        }
    }
}
