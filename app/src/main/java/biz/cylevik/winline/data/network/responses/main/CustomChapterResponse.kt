/*
 * Models one chapter entry received from the network and lets it pass between Android components
 * as a Parcelable. Behaviour flags come from the filter string: the code finds a two-letter key
 * and reads the single character three positions after the key starts as a digit. ChapterType and
 * ShowingType turn integer codes into enums, with a fallback for unknown codes. writeToParcel and
 * Creator must write and read the fields in the same order, with type stored by enum name and
 * listId stored as a count followed by its values.
 */
package biz.cylevik.winline.data.network.responses.main

import android.os.Parcel
import android.os.Parcelable

data class CustomChapterResponse(
    val id: Int,
    val type: ChapterType,
    val text: String,
    val imageUrl: String,
    val filter: String,
    val listId: List<Int>
) : Parcelable {

    enum class ChapterType(val value: Int) {
        SPORT(1),//вид спорта
        COUNTRY(2), //страна
        CHAMP(3), //лига
        EVENT(4);//матч

        companion object {
            /**
             * Unknown codes fall back to SPORT, so a code of 7 yields SPORT rather than an error.
             */
            fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: SPORT
        }
    }

    enum class ShowingType(val value: Int) {
        ONLY_EVENT(0), //Только обычные события
        ONLY_OUTRIGHT(1), // Только аутрайты
        ALL(2); //В любом случае

        companion object {
            /**
             * Unknown codes map to ALL, including the -1 that getShowingFilter passes when the
             * filter digit is not a number.
             */
            fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: ALL
        }
    }

    override fun toString(): String =
        "type = ${type.name} text = $text, imageUrl = $imageUrl, filter = $filter, listId = ${listId.joinToString()}"

    fun isNeedShowIconInTabAdapter(): Boolean {
        // For a filter such as "TF=1", index is 0 and the digit is read at index 3, giving true; a
        // filter without "TF" gives false.
        val index = filter.indexOf("TF")
        if (index < 0) return false

        val indexValue = index + 3

        // A non-digit at that position makes toIntOrNull return null, so the elvis yields false.
        return filter.substring(indexValue, indexValue + 1).toIntOrNull()?.let { flag ->
            return flag == 1
        } ?: false
    }

    fun isMainRules(): Boolean {
        val index = filter.indexOf("TF")
        if (index < 0) return false

        val indexValue = index + 3

        // Reads the same TF digit as isNeedShowIconInTabAdapter but tests for 0, so the two are
        // never both true; a missing key or a non-digit makes both false.
        return filter.substring(indexValue, indexValue + 1).toIntOrNull()?.let { flag ->
            return flag == 0
        } ?: false
    }

    private fun getShowingFilter(): ShowingType {
        // Same layout under the key OU: digit 0 gives ONLY_EVENT, 1 gives ONLY_OUTRIGHT, and no
        // key or a non-digit gives ALL.
        val index = filter.indexOf("OU")
        if (index < 0) return ShowingType.ALL

        val indexValue = index + 3
        return filter.substring(indexValue, indexValue + 1).toIntOrNull().let { flag ->
            return@let ShowingType.fromInt(flag ?: -1)
        }
    }

    fun isApplyOnEvent() =
        getShowingFilter() == ShowingType.ALL || getShowingFilter() == ShowingType.ONLY_EVENT

    fun isApplyOnOutright() =
        getShowingFilter() == ShowingType.ALL || getShowingFilter() == ShowingType.ONLY_OUTRIGHT

    fun isApplyOnlyOutright() =
        getShowingFilter() == ShowingType.ONLY_OUTRIGHT

    override fun describeContents() = 0

    /**
     * Compares the same six fields that hashCode mixes, so equal objects always have equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomChapterResponse) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (text != other.text) return false
        if (imageUrl != other.imageUrl) return false
        if (filter != other.filter) return false
        if (listId != other.listId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + type.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + filter.hashCode()
        result = 31 * result + listId.hashCode()
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(id)
        // Stored by name and restored with valueOf, so the string read back must match a
        // ChapterType constant exactly.
        writeString(type.name)
        writeString(text)
        writeString(imageUrl)
        writeString(filter)
        // The size is written before the values so the reader knows how many ints to take.
        writeInt(listId.size)
        listId.forEach { writeInt(it) }
    }

    class Creator : Parcelable.Creator<CustomChapterResponse> {
        override fun createFromParcel(parcel: Parcel): CustomChapterResponse = with(parcel) {
            CustomChapterResponse(
                id = readInt(),
                type = ChapterType.valueOf(readString()!!),
                text = readString()!!,
                imageUrl = readString()!!,
                filter = readString()!!,
                listId = mutableListOf<Int>().apply {
                    // readInt runs once for the count and then once per element, matching the
                    // write order.
                    repeat(readInt()) {
                        add(readInt())
                    }
                })
        }

        override fun newArray(size: Int): Array<CustomChapterResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for the Creator
         * when reading a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CustomChapterResponse> = Creator()
    }
}
