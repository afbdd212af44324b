/*
 * Models a custom screen entry with its chapters and extra option, and makes it parcelable for
 * passing between Android components. Two boolean flags come from the filter string: the code
 * finds a two-letter key and takes the digit three characters after it. Parcelling nests each
 * chapter's own writeToParcel and CREATOR and writes the extra option last, so the write and read
 * orders must stay matched.
 */
package biz.cylevik.winline.data.network.responses.main

import android.os.Parcel
import android.os.Parcelable

class CustomScreenResponse(
    val id: Int,
    val type: CustomType,
    val text: String,
    val imageUrl: String,
    val filter: String,
    val chapters: List<CustomChapterResponse>,
    val extraOption: MainExtraOption
) : Parcelable {
    enum class CustomType(val value: Int) {
        BUTTON(0),  //кнопка
        TOP_EVENT(1), // топовые события
        VISUAL(2);//визульная кнопка

        companion object {
            /**
             * Codes outside 0 to 2 fall back to BUTTON.
             */
            fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: BUTTON
        }
    }

    val needFilterLive: Boolean
        get() {
            // For "LV=1" the digit at index 3 is 1, giving true; a missing key, a non-digit or any
            // other digit gives false.
            val index = filter.indexOf("LV")
            if (index < 0) return false

            val indexValue = index + 3

            return filter.substring(indexValue, indexValue + 1).toIntOrNull()?.let { flag ->
                return flag == 1
            } ?: false
        }

    val needFilterTranslation: Boolean
        get() {
            // Same parsing as needFilterLive, but under the key TV.
            val index = filter.indexOf("TV")
            if (index < 0) return false

            val indexValue = index + 3

            return filter.substring(indexValue, indexValue + 1).toIntOrNull()?.let { flag ->
                return flag == 1
            } ?: false
        }


    /**
     * Returns a new instance with only extraOption replaced; the same chapters list is passed
     * along, not rebuilt.
     */
    fun copy(newExtraOption: MainExtraOption) =
        CustomScreenResponse(id, type, text, imageUrl, filter, chapters, newExtraOption)


    override fun toString(): String =
        "id = $id, text = $text, type = ${type.name}, imageUrl = $imageUrl, filter = $filter , chapters = ${chapters.joinToString()}, extra = $extraOption \n"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(id)
        writeString(type.name)
        writeString(text)
        writeString(imageUrl)
        writeString(filter)
        // The chapter count comes before the chapters so the Creator knows how many to read back.
        writeInt(chapters.size)
        chapters.forEach { it.writeToParcel(out, flags) }
        extraOption.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<CustomScreenResponse> {
        override fun createFromParcel(parcel: Parcel): CustomScreenResponse {
            // Kotlin evaluates positional arguments left to right, which keeps these reads in the
            // same order as writeToParcel.
            return CustomScreenResponse(
                parcel.readInt(),
                CustomType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                mutableListOf<CustomChapterResponse>().apply {
                    repeat(parcel.readInt()) {
                        add(CustomChapterResponse.CREATOR.createFromParcel(parcel))
                    }
                },
                MainExtraOption.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CustomScreenResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomScreenResponse> = Creator()
    }
}
