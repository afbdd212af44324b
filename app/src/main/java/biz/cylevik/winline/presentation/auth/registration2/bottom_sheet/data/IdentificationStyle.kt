/*
 * Describes the content of each identification bottom sheet: every subclass fixes one set of
 * Android resource ids for the icon, title, subtitle, subtitle colour, description lines and
 * button labels. No subclass takes constructor arguments, so all of an instance's data is known
 * from its class alone. That is why the Parcelable code stays minimal: writeToParcel stores one
 * int, and the matching creator reads that int back and builds a fresh instance. The write and the
 * read must stay balanced, one int each, or later values in the same parcel are read from the
 * wrong position.
 */
package biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import biz.cylevik.winline.R

/**
 * Every field holds resource ids, not resolved text or colours. listDescription is an ordered list
 * of string ids. buttons holds the button label ids in display order and may be empty. Subclasses
 * do not override equals, so two instances of the same subclass are not equal; tell variants apart
 * with `is` checks.
 */
sealed class IdentificationStyle(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    @StringRes val subTitle: Int,
    @ColorRes val subTitleColor: Int,
    val listDescription: List<Int>,
    val buttons: List<Int>
) : Parcelable {

    /**
     * Has two button labels, so any code that builds buttons from the list gets two entries here.
     */
    class PassportIdentification : IdentificationStyle(
        R.drawable.ic_passport_identification,
        R.string.identification_by_passport_bottom_sheet_title,
        R.string.identification_by_passport_bottom_sheet_subtitle,
        R.color.black,
        listOf(
            R.string.identification_by_passport_first,
            R.string.identification_by_passport_second,
            R.string.identification_by_passport_third,
        ),
        listOf(
            R.string.edit_dialog_make_photo,
            R.string.identification_photos_passport_upload_card_btn_text_download
        )
    ), Parcelable {
        override fun describeContents() = 0

        /**
         * Writes only the int 1. Every field comes from the fixed constructor arguments, so
         * nothing else needs storing.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<PassportIdentification> {
            /**
             * Reads the single int so the parcel position matches what writeToParcel wrote,
             * ignores its value, and returns a new instance with the same constants.
             */
            override fun createFromParcel(parcel: Parcel): PassportIdentification {
                parcel.readInt()
                return PassportIdentification()
            }

            /**
             * Required by Parcelable.Creator for typed arrays; every slot starts as null.
             */
            override fun newArray(size: Int): Array<PassportIdentification?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Uses the same icon and description list as PassportIdentification. The title and subtitle
     * differ, the subtitle colour is orange, and the buttons list is empty, so this sheet shows no
     * action buttons.
     */
    class PassportIdentificationStart : IdentificationStyle(
        R.drawable.ic_passport_identification,
        R.string.identification_by_passport_start_bottom_sheet_title,
        R.string.identification_by_passport_start_bottom_sheet_subtitle,
        R.color.orange_ff6a13,
        listOf(
            R.string.identification_by_passport_first,
            R.string.identification_by_passport_second,
            R.string.identification_by_passport_third,
        ),
        emptyList()
    ), Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<PassportIdentificationStart> {
            override fun createFromParcel(parcel: Parcel): PassportIdentificationStart {
                parcel.readInt()
                return PassportIdentificationStart()
            }

            override fun newArray(size: Int): Array<PassportIdentificationStart?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Has a single button label and a black subtitle, like PassportIdentification.
     */
    class GosServicesIdentification : IdentificationStyle(
        R.drawable.ic_gos_service,
        R.string.identification_by_gos_services_bottom_sheet_title,
        R.string.identification_by_gos_services_bottom_sheet_subtitle,
        R.color.black,
        listOf(
            R.string.identification_by_gos_services_first,
            R.string.identification_by_gos_services_second,
            R.string.identification_by_gos_services_third,
        ),
        listOf(
            R.string.go_to_gos_services
        )
    ), Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<GosServicesIdentification> {
            override fun createFromParcel(parcel: Parcel): GosServicesIdentification {
                parcel.readInt()
                return GosServicesIdentification()
            }

            override fun newArray(size: Int): Array<GosServicesIdentification?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * subTitle is -1 here instead of a string resource id. Code that resolves subTitle has to
     * check for -1 first, because an Android resource lookup with that id throws.
     */
    class TinkoffIdentification : IdentificationStyle(
        R.drawable.ic_tinkoff_id,
        R.string.identification_by_tinkoff_bottom_sheet_title,
        -1,
        R.color.black,
        listOf(
            R.string.identification_by_tinkoff_first,
            R.string.identification_by_tinkoff_second,
            R.string.identification_by_tinkoff_third,
        ),
        listOf(
            R.string.go_to_tinkoff
        )
    ), Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<TinkoffIdentification> {
            override fun createFromParcel(parcel: Parcel): TinkoffIdentification {
                parcel.readInt()
                return TinkoffIdentification()
            }

            override fun newArray(size: Int): Array<TinkoffIdentification?> {
                return arrayOfNulls(size)
            }
        }
    }
}
