/*
 * Holds one battle-pass reward and makes it Parcelable so Android can pass it between components.
 * writeToParcel and the Parcel constructor must handle fields in the same order. Each nullable
 * number is written as a flag int, 1 for present or 0 for absent, and the value follows only when
 * present. Strings go through writeString/readString, which carry null themselves. CREATOR
 * rebuilds instances through the Parcel constructor.
 */
package biz.cylevik.winline.data.network.responses.battle_pass.seasons

import android.os.Parcel
import android.os.Parcelable

data class RewardItem(
    /** ID награды */                              val rewardId: Int?,
    /** Название */                                val name: String?,
    /** Описание */                                val description: String?,
    /** Изображение */                             val imageUrl: String?,
    /** Цена в маркете */                          val marketPrice: Double?,
    /** Игра */                                    val game: String?,
    /** Тип */                                     val type: String?,
    /** Группа */                                  val `group`: String?,
    /** Категория */                               val category: String?,
    /** Редкость */                                val scarcity: String?,
    /** Scar value */                              val scarValue: Int?,
    /** Качество */                                val quality: String?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel wrote them. Reordering, or adding a field on
     * one side only, shifts every later read. Example: a null rewardId writes just 0, so the next
     * read is the name string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it != 0) parcel.readDouble() else null },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readString(),
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A non-null rewardId 7 writes 1 then 7. A null writes only 0, which the constructor turns
        // back into null.
        rewardId.let { if(it != null) {parcel.writeInt(1); parcel.writeInt(it)} else parcel.writeInt(0); }
        parcel.writeString(name);
        parcel.writeString(description);
        parcel.writeString(imageUrl);
        // marketPrice uses the same flag scheme, with a double after the flag.
        marketPrice.let { if(it != null) {parcel.writeInt(1); parcel.writeDouble(it)} else parcel.writeInt(0); }
        parcel.writeString(game);
        parcel.writeString(type);
        parcel.writeString(group);
        parcel.writeString(category);
        parcel.writeString(scarcity);
        // scarValue also uses the flag scheme. It must stay between scarcity and quality to match
        // the read order.
        scarValue.let { if(it != null) {parcel.writeInt(1); parcel.writeInt(it)} else parcel.writeInt(0); }
        parcel.writeString(quality)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks for a static CREATOR field on Parcelable classes, and a companion object named
     * CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<RewardItem> {
        override fun createFromParcel(parcel: Parcel): RewardItem {
            return RewardItem(parcel)
        }

        /**
         * The array is filled with nulls; the caller fills the slots.
         */
        override fun newArray(size: Int): Array<RewardItem?> {
            return arrayOfNulls(size)
        }
    }
}
