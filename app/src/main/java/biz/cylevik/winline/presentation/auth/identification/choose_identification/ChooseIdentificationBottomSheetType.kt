/*
 * Lists three identification choices and makes them Parcelable by writing only each constant's
 * name, which the nested Creator reads back through valueOf.
 */
package biz.cylevik.winline.presentation.auth.identification.choose_identification

import android.os.Parcel
import android.os.Parcelable

enum class ChooseIdentificationBottomSheetType : Parcelable {
    GOSUSLUGI,
    PASSPORT,
    TINKOFF;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class Creator :
        Parcelable.Creator<ChooseIdentificationBottomSheetType> {
        override fun createFromParcel(parcel: Parcel): ChooseIdentificationBottomSheetType =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<ChooseIdentificationBottomSheetType?> =
            arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android requires in order to find the
         * Parcelable creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChooseIdentificationBottomSheetType> = Creator()
    }
}
