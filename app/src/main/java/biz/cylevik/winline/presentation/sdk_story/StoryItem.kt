/*
 * Holds one story feed entry and writes its Parcelable form by hand. writeToParcel writes the id,
 * the game flag as an int, the map size followed by key/value pairs, and then the deeplink. The
 * Creator reads the same fields in exactly that order, so any change must be made on both sides.
 */
package biz.cylevik.winline.presentation.sdk_story

import android.os.Parcel
import android.os.Parcelable

import java.util.LinkedHashMap

class StoryItem(
    val id: String,
    val isGameType: Boolean,
    val placeHolders: Map<String, String>,
    val deeplink: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // True is written as 1 and read back as any non-zero value.
        parcel.writeInt(if (isGameType) 1 else 0)
        parcel.writeInt(placeHolders.size)
        placeHolders.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
        parcel.writeString(deeplink)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<StoryItem> {
        override fun createFromParcel(parcel: Parcel): StoryItem {
            return StoryItem(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt().let { size ->
                    val map = LinkedHashMap<String?, String?>(size)
                    repeat(size) {
                        // The key is read before its value, matching the order used in
                        // writeToParcel.
                        map[parcel.readString()] = parcel.readString()
                    }
                    @Suppress("UNCHECKED_CAST")
                    (map as Map<String, String>)
                },
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<StoryItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoryItem> = Creator()
    }
}
