/*
 * Defines the fixed set of error bottom-sheet layouts as a sealed hierarchy. Each subclass passes
 * the shared base constructor a title string, a description string, an ordered list of
 * button-label strings and a title drawable. Each subclass implements Parcelable by hand.
 * Subclasses without fields write one int and, on read, discard it and build a fresh instance.
 * ConfirmationINN writes and reads its inn string instead. Equality depends only on the concrete
 * type, and hashCode mixes resource IDs that are constant per type, so the two stay consistent.
 */
package biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import biz.cylevik.winline.R

/**
 * All four values are Android resource IDs: three Int fields plus a List of Int, so the compiler
 * cannot catch a swapped title and description. Subclasses that pass them by position depend on
 * this parameter order. As a sealed, and so abstract, class, the base leaves describeContents and
 * writeToParcel for each subclass to implement, and each subclass also declares its own CREATOR.
 */
sealed class ErrorStyle(
    @StringRes
    val title: Int,
    @StringRes
    val description: Int,
    @StringRes
    val buttons: List<Int>,
    @DrawableRes
    val titleImage: Int
) : Parcelable {
    /**
     * Subclasses are classes, not objects, so every construction yields a new instance; the equals
     * override at the end still makes any two TSUPISBlocked instances equal. Named arguments here
     * keep the same-typed Int parameters from being mixed up.
     */
    class TSUPISBlocked() : ErrorStyle(
        title = R.string.tsupis_blocked_bottom_sheet_title,
        description = R.string.tsupis_blocked_bottom_sheet_description,
        buttons = listOf(
            R.string.contact_support_service
        ),
        titleImage = R.drawable.ic_attention
    ) {
        /**
         * Zero means the parcel holds no file descriptors, as the Parcelable contract defines;
         * every subclass returns the same.
         */
        override fun describeContents(): Int = 0
        /**
         * The written int carries no state and flags are ignored. createFromParcel must still
         * consume exactly one int so the read position matches what was written for any data that
         * follows.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TSUPISBlocked> {
                override fun createFromParcel(parcel: Parcel): TSUPISBlocked {
                    // Reads and discards the int written by writeToParcel. The returned object
                    // comes from the constructor, so its resource IDs come from this code, never
                    // from the parcel.
                    parcel.readInt()
                    return TSUPISBlocked()
                }

                // Gives the framework an empty typed array of the requested size to fill; a size
                // of zero gives an empty array.
                override fun newArray(size: Int): Array<TSUPISBlocked?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Same button and image as TSUPISBlocked; only title and description differ, and equals still
     * tells them apart because it compares concrete classes, not resource values.
     */
    class PersonalAccountBlocked() : ErrorStyle(
        title = R.string.personal_account_blocked_bottom_sheet_title,
        description = R.string.personal_account_blocked_bottom_sheet_description,
        buttons = listOf(
            R.string.contact_support_service
        ),
        titleImage = R.drawable.ic_attention
    ) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PersonalAccountBlocked> {
                override fun createFromParcel(parcel: Parcel): PersonalAccountBlocked {
                    parcel.readInt()
                    return PersonalAccountBlocked()
                }

                override fun newArray(size: Int): Array<PersonalAccountBlocked?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Shares its single button label with CheckBirthday. The same marker-int parceling applies to
     * every field-less subclass below.
     */
    class NeedReInitData() : ErrorStyle(
        title = R.string.need_update_personal_data_bottom_sheet_title,
        description = R.string.need_update_personal_data_bottom_sheet_description,
        buttons = listOf(
            R.string.registration_continue
        ),
        titleImage = R.drawable.ic_attention
    ) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<NeedReInitData> {
                override fun createFromParcel(parcel: Parcel): NeedReInitData {
                    parcel.readInt()
                    return NeedReInitData()
                }

                override fun newArray(size: Int): Array<NeedReInitData?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class CheckBirthday() : ErrorStyle(
        title = R.string.check_birthday_bottom_sheet_title,
        description = R.string.check_birthday_bottom_sheet_description,
        buttons = listOf(
            R.string.registration_continue
        ),
        titleImage = R.drawable.ic_attention
    ) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CheckBirthday> {
                override fun createFromParcel(parcel: Parcel): CheckBirthday {
                    parcel.readInt()
                    return CheckBirthday()
                }

                override fun newArray(size: Int): Array<CheckBirthday?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Arguments here are positional, so they map to title, description, buttons and titleImage by
     * order alone. Reordering the base constructor parameters would still compile and silently
     * swap these IDs. Unlike the next two styles, this one has its own title string and only one
     * button.
     */
    class AlreadyExist35() : ErrorStyle(
        R.string.registration_error_account_already_exist_title,
        R.string.registration_error_account_already_exist_35,
        listOf(
            R.string.registration_new_error_btn1
        ),
        R.drawable.ic_account
    ) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<AlreadyExist35> {
                override fun createFromParcel(parcel: Parcel): AlreadyExist35 {
                    parcel.readInt()
                    return AlreadyExist35()
                }

                override fun newArray(size: Int): Array<AlreadyExist35?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Same title and the same two buttons, in the same order, as AlreadyExistFrom37to41; only the
     * description differs.
     */
    class AlreadyExist36() : ErrorStyle(
        R.string.registration_new_error_title,
        R.string.registration_error_account_already_exist_36,
        listOf(
            R.string.registration_new_error_btn1,
            R.string.registration_new_error_btn2
        ),
        R.drawable.ic_account
    ) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<AlreadyExist36> {
                override fun createFromParcel(parcel: Parcel): AlreadyExist36 {
                    parcel.readInt()
                    return AlreadyExist36()
                }

                override fun newArray(size: Int): Array<AlreadyExist36?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class AlreadyExistFrom37to41() : ErrorStyle(
        R.string.registration_new_error_title,
        R.string.registration_error_account_already_exist_37_38_39,
        listOf(
            R.string.registration_new_error_btn1,
            R.string.registration_new_error_btn2
        ),
        R.drawable.ic_account
    ) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<AlreadyExistFrom37to41> {
                override fun createFromParcel(parcel: Parcel): AlreadyExistFrom37to41 {
                    parcel.readInt()
                    return AlreadyExistFrom37to41()
                }

                override fun newArray(size: Int): Array<AlreadyExistFrom37to41?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The list keeps the order written here, so moving an entry changes which position each label
     * occupies in buttons.
     */
    class IncorrectData() : ErrorStyle(
        R.string.incorrect_data_bottom_sheet_title,
        R.string.incorrect_data_bottom_sheet_description,
        listOf(
            R.string.auth_error_popup_retry,
            R.string.registration_error_restore
        ),
        R.drawable.ic_attention
    ) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<IncorrectData> {
                override fun createFromParcel(parcel: Parcel): IncorrectData {
                    parcel.readInt()
                    return IncorrectData()
                }

                override fun newArray(size: Int): Array<IncorrectData?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Pairs the account drawable with a single support button, while the blocked styles above use
     * the attention drawable with that same button.
     */
    class UserAlreadyExist() : ErrorStyle(
        title = R.string.user_already_exist_bottom_sheet_title,
        description = R.string.user_already_exist_bottom_sheet_description,
        buttons = listOf(
            R.string.contact_support_service
        ),
        titleImage = R.drawable.ic_account
    ) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<UserAlreadyExist> {
                override fun createFromParcel(parcel: Parcel): UserAlreadyExist {
                    parcel.readInt()
                    return UserAlreadyExist()
                }

                override fun newArray(size: Int): Array<UserAlreadyExist?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * IncorrectBirthdayData below passes identical buttons and image; the two differ only in title
     * and description.
     */
    class IncorrectPhoneData() : ErrorStyle(
        R.string.incorrect_phone_data_bottom_sheet_title,
        R.string.incorrect_phone_data_bottom_sheet_description,
        listOf(
            R.string.registration_fast_action,
            R.string.contact_support_service
        ),
        R.drawable.ic_attention
    ) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<IncorrectPhoneData> {
                override fun createFromParcel(parcel: Parcel): IncorrectPhoneData {
                    parcel.readInt()
                    return IncorrectPhoneData()
                }

                override fun newArray(size: Int): Array<IncorrectPhoneData?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class IncorrectBirthdayData() : ErrorStyle(
        R.string.incorrect_birth_data_bottom_sheet_title,
        R.string.incorrect_birth_data_bottom_sheet_description,
        listOf(
            R.string.registration_fast_action,
            R.string.contact_support_service
        ),
        R.drawable.ic_attention
    ) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<IncorrectBirthdayData> {
                override fun createFromParcel(parcel: Parcel): IncorrectBirthdayData {
                    parcel.readInt()
                    return IncorrectBirthdayData()
                }

                override fun newArray(size: Int): Array<IncorrectBirthdayData?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * PassportExpired below passes the same two buttons in the same order and the same image.
     */
    class PassportUnreadable() : ErrorStyle(
        R.string.passport_unreadable_bottom_sheet_title,
        R.string.passport_unreadable_bottom_sheet_description,
        listOf(
            R.string.take_picture_again,
            R.string.choose_different_identification_method
        ),
        R.drawable.ic_attention
    ) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PassportUnreadable> {
                override fun createFromParcel(parcel: Parcel): PassportUnreadable {
                    parcel.readInt()
                    return PassportUnreadable()
                }

                override fun newArray(size: Int): Array<PassportUnreadable?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class CannotAllowToPlay() : ErrorStyle(
        R.string.can_not_allow_you_play_bottom_sheet_title,
        R.string.can_not_allow_you_play_bottom_sheet_description,
        listOf(
            R.string.registration_input_passport_snils_info_position_btn
        ),
        R.drawable.ic_attention
    ) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CannotAllowToPlay> {
                override fun createFromParcel(parcel: Parcel): CannotAllowToPlay {
                    parcel.readInt()
                    return CannotAllowToPlay()
                }

                override fun newArray(size: Int): Array<CannotAllowToPlay?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class QuestionINN() : ErrorStyle(
        R.string.question_inn_bottom_sheet_title,
        R.string.question_inn_bottom_sheet_description1,
        listOf(
            R.string.question_inn_bottom_sheet_tetx_btn
        ),
        R.drawable.ic_account
    ) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<QuestionINN> {
                override fun createFromParcel(parcel: Parcel): QuestionINN {
                    parcel.readInt()
                    return QuestionINN()
                }

                override fun newArray(size: Int): Array<QuestionINN?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * ConfirmationINN below reuses this button label and drawable but carries an inn value.
     */
    class ConfirmationRequired() : ErrorStyle(
        R.string.confirmation_required_bottom_sheet_title,
        R.string.confirmation_required_bottom_sheet_description,
        listOf(
            R.string.confirmation_required_bottom_sheet_tetx_btn
        ),
        R.drawable.ic_account
    ) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ConfirmationRequired> {
                override fun createFromParcel(parcel: Parcel): ConfirmationRequired {
                    parcel.readInt()
                    return ConfirmationRequired()
                }

                override fun newArray(size: Int): Array<ConfirmationRequired?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * This is the only subclass with state. inn is a public property but takes no part in equals
     * or hashCode, so two ConfirmationINN values with different inn strings compare equal and hash
     * alike.
     */
    class ConfirmationINN(val inn: String) : ErrorStyle(
        R.string.confirmation_inn_bottom_sheet_title,
        R.string.confirmation_inn_bottom_sheet_description1,
        listOf(
            R.string.confirmation_required_bottom_sheet_tetx_btn
        ),
        R.drawable.ic_account
    ) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes inn in place of the int, so the read side must call readString, not readInt.
            // Any added field must be written and read at the same position.
            dest.writeString(inn)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ConfirmationINN> {
                override fun createFromParcel(parcel: Parcel): ConfirmationINN {
                    val inn = parcel.readString()
                    // inn is a non-null String, so if readString yields null, the !! throws
                    // NullPointerException and no instance is built.
                    return ConfirmationINN(inn!!)
                }

                override fun newArray(size: Int): Array<ConfirmationINN?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class PassportExpired() : ErrorStyle(
        R.string.passport_expired_bottom_sheet_title,
        R.string.passport_expired_bottom_sheet_description,
        listOf(
            R.string.take_picture_again,
            R.string.choose_different_identification_method
        ),
        R.drawable.ic_attention
    ) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PassportExpired> {
                override fun createFromParcel(parcel: Parcel): PassportExpired {
                    parcel.readInt()
                    return PassportExpired()
                }

                override fun newArray(size: Int): Array<PassportExpired?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class FailedCompleteIdentification() : ErrorStyle(
        R.string.failed_complete_identification_bottom_sheet_title,
        R.string.failed_complete_identification_bottom_sheet_description,
        listOf(
            R.string.choose_different_method
        ),
        R.drawable.ic_attention
    ) {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FailedCompleteIdentification> {
                override fun createFromParcel(parcel: Parcel): FailedCompleteIdentification {
                    parcel.readInt()
                    return FailedCompleteIdentification()
                }

                override fun newArray(size: Int): Array<FailedCompleteIdentification?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // Two styles are equal when they are of the same concrete type
    override fun equals(other: Any?): Boolean {
        // A null other makes the safe call yield null, which never equals this class, so the
        // result is false. The resource fields and ConfirmationINN's inn are not compared.
        return other?.javaClass == this.javaClass
    }

    /**
     * Uses the usual 31-multiplier hash over the four base fields; Int arithmetic wraps on
     * overflow, and the List hash depends on element order. For title 1, description 2, a buttons
     * hash h and titleImage 3: start at 1, then 31*1+2=33, then 31*33+h=1023+h, then
     * 31*(1023+h)+3=31716+31h. Each subclass passes fixed IDs, so instances that equals calls
     * equal also hash equal.
     */
    override fun hashCode(): Int {
        var result = title
        result = 31 * result + description
        result = 31 * result + buttons.hashCode()
        result = 31 * result + titleImage
        return result
    }
}
