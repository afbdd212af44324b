/*
 * Describes each identification banner variant as a fixed set of Android resource ids: a title and
 * description string, the button labels in display order, an illustration drawable and the
 * matching State value. Every subclass takes no arguments and hard-codes its values in the call to
 * the private superclass constructor, so a banner's content is determined by its subclass alone.
 * Parceling writes a single int per instance whose value is never used. Each subclass's creator
 * reads that int back, discards it and builds a new instance, so only the concrete class carries
 * information through a parcel.
 */
package biz.cylevik.winline.presentation.profile.identification_banner

import android.os.Parcel
import android.os.Parcelable
import biz.cylevik.winline.R

/**
 * The constructor is private, so only the nested subclasses below can supply these values. Title,
 * description and each buttons entry are string resource ids, and image is a drawable id. An empty
 * buttons list means the variant carries no button labels, and multiple entries keep their listed
 * order.
 */
sealed class IdentificationState private constructor(
    val title: Int,
    val description: Int,
    val buttons: List<Int>,
    val image: Int,
    val state: State
) : Parcelable {

    /**
     * Shares ic_scan with Processing but, unlike it, carries one continue button label.
     */
    class Continue : IdentificationState(
        title = R.string.registration_banner_menu_continue_title,
        description = R.string.registration_banner_menu_continue_description,
        buttons = listOf(R.string.registration_banner_btn_text_continue),
        image = R.drawable.ic_scan,
        State.Continue
    ) {

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<Continue> {
                override fun createFromParcel(parcel: Parcel): Continue {
                    // Consumes the int written by writeToParcel so the parcel's read position
                    // stays aligned with anything written after this object; the value itself is
                    // ignored.
                    parcel.readInt()
                    return Continue()
                }
                // Returns an array of the requested size with every slot null, as
                // Parcelable.Creator requires.
                override fun newArray(size: Int): Array<Continue?> = arrayOfNulls(size)
            }
        }

        /**
         * Zero, because the parcel holds no file descriptors.
         */
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes one int and no fields, because createFromParcel rebuilds every value from the
            // subclass itself. Removing this write requires removing the matching readInt in the
            // creator.
            out.writeInt(1)
        }
    }

    /**
     * Has no buttons. Processing, Success and ProfileRefus are the three variants whose buttons
     * list is empty.
     */
    class Processing : IdentificationState(
        title = R.string.registration_banner_menu_processing_title,
        description = R.string.registration_banner_menu_processing_description,
        buttons = emptyList(),
        image = R.drawable.ic_scan,
        State.Processing
    ) {

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<Processing> {
                override fun createFromParcel(parcel: Parcel): Processing {
                    parcel.readInt()
                    return Processing()
                }
                override fun newArray(size: Int): Array<Processing?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * The only variant that uses the ic_check image.
     */
    class Success : IdentificationState(
        title = R.string.registration_banner_menu_success_title,
        description = R.string.registration_banner_menu_success_description,
        buttons = emptyList(),
        image = R.drawable.ic_check,
        State.Success
    ) {

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<Success> {
                override fun createFromParcel(parcel: Parcel): Success {
                    parcel.readInt()
                    return Success()
                }
                override fun newArray(size: Int): Array<Success?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Has two buttons, with replace first and another second. PassportExpired uses the same pair
     * and image and differs only in title, description and State.
     */
    class PassportUnreadable : IdentificationState(
        title = R.string.registration_banner_menu_bad_docs_title,
        description = R.string.registration_banner_menu_bad_docs_description,
        buttons = listOf(
            R.string.registration_banner_btn_text_replace,
            R.string.registration_banner_btn_text_another,
        ),
        image = R.drawable.ic_attention,
        State.Unreadable
    ) {

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<PassportUnreadable> {
                override fun createFromParcel(parcel: Parcel): PassportUnreadable {
                    parcel.readInt()
                    return PassportUnreadable()
                }
                override fun newArray(size: Int): Array<PassportUnreadable?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    class PassportExpired : IdentificationState(
        title = R.string.registration_banner_menu_expired_title,
        description = R.string.registration_banner_menu_expired_description,
        buttons = listOf(
            R.string.registration_banner_btn_text_replace,
            R.string.registration_banner_btn_text_another,
        ),
        image = R.drawable.ic_attention,
        State.Expired
    ) {

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<PassportExpired> {
                override fun createFromParcel(parcel: Parcel): PassportExpired {
                    parcel.readInt()
                    return PassportExpired()
                }
                override fun newArray(size: Int): Array<PassportExpired?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Uses the attention image and carries no button labels.
     */
    class ProfileRefus : IdentificationState(
        title = R.string.registration_banner_menu_refus_title,
        description = R.string.registration_banner_menu_refus_description,
        buttons = emptyList(),
        image = R.drawable.ic_attention,
        State.Refus
    ) {

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<ProfileRefus> {
                override fun createFromParcel(parcel: Parcel): ProfileRefus {
                    parcel.readInt()
                    return ProfileRefus()
                }
                override fun newArray(size: Int): Array<ProfileRefus?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * InputEmail and InputBirthday share the continue button and attention image and differ only
     * in text and State.
     */
    class InputEmail : IdentificationState(
        title = R.string.registration_banner_menu_email_title,
        description = R.string.registration_banner_menu_email_description,
        buttons = listOf(R.string.registration_banner_btn_text_continue),
        image = R.drawable.ic_attention,
        State.Email
    ) {

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<InputEmail> {
                override fun createFromParcel(parcel: Parcel): InputEmail {
                    parcel.readInt()
                    return InputEmail()
                }
                override fun newArray(size: Int): Array<InputEmail?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    class InputBirthday : IdentificationState(
        title = R.string.registration_banner_menu_birthday_title,
        description = R.string.registration_banner_menu_birthday_description,
        buttons = listOf(R.string.registration_banner_btn_text_continue),
        image = R.drawable.ic_attention,
        State.Birthday
    ) {

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<InputBirthday> {
                override fun createFromParcel(parcel: Parcel): InputBirthday {
                    parcel.readInt()
                    return InputBirthday()
                }
                override fun newArray(size: Int): Array<InputBirthday?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * The only variant whose text comes from verification_kyc resources rather than
     * registration_banner ones, and the only one using ic_menu_se. It passes state by name where
     * the others pass it by position, with the same effect.
     */
    class SmartEngine : IdentificationState(
        title = R.string.verification_kyc_title,
        description = R.string.verification_kyc_description,
        buttons = listOf(R.string.verification_kyc_btn),
        image = R.drawable.ic_menu_se,
        state = State.SE
    ) {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SmartEngine> {
                override fun createFromParcel(parcel: Parcel): SmartEngine {
                    // Follows the same read-and-discard step as every other creator here, keeping
                    // reads matched to the single writeInt below.
                    parcel.readInt()
                    return SmartEngine()
                }
                override fun newArray(size: Int): Array<SmartEngine?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

    }
}
