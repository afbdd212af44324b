/*
 * Describes each screen state of the verification bottom sheet. Every subclass fixes an icon, a
 * title, whether the button is enabled, a JSON animation file name, an ordered list of
 * VerificationState steps, a timer value and a VerificationStyleType tag. There are nine
 * subclasses and nine type values, each used exactly once, so type identifies the subclass. All
 * values come from the parameterless constructors and the private companion constants. Parcelling
 * therefore writes one int and the creator reads it back and builds a new instance; the write and
 * read must stay paired.
 */
package biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import biz.cylevik.winline.R

/**
 * isButtonEnable is true only for the two processing styles and the two complete styles. listState
 * is empty only for the two complete styles. timeOut is 0 except in DataVerificationTimeout
 * (60000) and PassportVerification (120000). Both non-zero values are built from the factor 1000
 * in the companion constants. Subclasses do not override equals, so compare styles with `is`
 * checks or with type.
 */
sealed class VerificationStyle(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    val isButtonEnable: Boolean,
    val animation: String,
    val listState: List<VerificationState>,
    val timeOut: Int,
    val type: VerificationStyleType
) : Parcelable {

    /**
     * The only style with two steps, in this order: CHECKS_DATE, then ABOUT_TO_ANNOUNCE_RESULTS.
     * It shares its icon and animation with the other in-progress data styles.
     */
    class DateVerification : VerificationStyle(
        R.drawable.ic_data_verification,
        R.string.data_verification,
        false,
        ANIMATION_NAME,
        listOf(
            VerificationState.CHECKS_DATE,
            VerificationState.ABOUT_TO_ANNOUNCE_RESULTS,
        ),
        0,
        VerificationStyleType.DATE_VERIFICATION
    ), Parcelable {
        override fun describeContents() = 0

        /**
         * Writes only the int 1 because nothing varies per instance. Every subclass below follows
         * this same pattern.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<DateVerification> {
            /**
             * Reads and discards the one int so the parcel stays aligned with writeToParcel.
             * Changing one side without the other shifts every later read from the same parcel.
             */
            override fun createFromParcel(parcel: Parcel): DateVerification {
                parcel.readInt()
                return DateVerification()
            }

            override fun newArray(size: Int): Array<DateVerification?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Button enabled, timeOut 0, and one step using the timeout wording.
     * PassportProcessingVerification matches this apart from its icon, animation and type.
     */
    class DataProcessingVerification : VerificationStyle(
        R.drawable.ic_data_verification,
        R.string.data_processing_verification,
        true,
        ANIMATION_NAME,
        listOf(
            VerificationState.ABOUT_TO_ANNOUNCE_RESULTS_TIMEOUT,
        ),
        0,
        VerificationStyleType.DATA_PROCESSING_VERIFICATION
    ), Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<DataProcessingVerification> {
            override fun createFromParcel(parcel: Parcel): DataProcessingVerification {
                parcel.readInt()
                return DataProcessingVerification()
            }

            override fun newArray(size: Int): Array<DataProcessingVerification?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same icon, title, animation and single CHECKS_DATA step as DataVerification. Only timeOut
     * (60000) and type differ, so the timer value is what tells the two apart on screen.
     */
    class DataVerificationTimeout : VerificationStyle(
        R.drawable.ic_data_verification,
        R.string.data_verification,
        false,
        ANIMATION_NAME,
        listOf(
            VerificationState.CHECKS_DATA,
        ),
        FOR_TIMER_60_SEC,
        VerificationStyleType.DATA_VERIFICATION_TIME_OUT
    ), Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<DataVerificationTimeout> {
            override fun createFromParcel(parcel: Parcel): DataVerificationTimeout {
                parcel.readInt()
                return DataVerificationTimeout()
            }

            override fun newArray(size: Int): Array<DataVerificationTimeout?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Has its own title and the single CHECKS_COMPLETING_DATA step, with no timer and the button
     * disabled.
     */
    class DataSnilsVerification : VerificationStyle(
        R.drawable.ic_data_verification,
        R.string.data_completing_verification,
        false,
        ANIMATION_NAME,
        listOf(
            VerificationState.CHECKS_COMPLETING_DATA,
        ),
        0,
        VerificationStyleType.DATA_SNILS_VERIFICATION
    ), Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<DataSnilsVerification> {
            override fun createFromParcel(parcel: Parcel): DataSnilsVerification {
                parcel.readInt()
                return DataSnilsVerification()
            }

            override fun newArray(size: Int): Array<DataSnilsVerification?> {
                return arrayOfNulls(size)
            }
        }
    }

    class DataVerification : VerificationStyle(
        R.drawable.ic_data_verification,
        R.string.data_verification,
        false,
        ANIMATION_NAME,
        listOf(
            VerificationState.CHECKS_DATA,
        ),
        0,
        VerificationStyleType.DATA_VERIFICATION
    ), Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<DataVerification> {
            override fun createFromParcel(parcel: Parcel): DataVerification {
                parcel.readInt()
                return DataVerification()
            }

            override fun newArray(size: Int): Array<DataVerification?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Complete state: empty step list, button enabled, timeOut 0 and the success animation. It
     * uses the same title resource as PassportVerificationComplete but a different icon.
     */
    class DataVerificationComplete : VerificationStyle(
        R.drawable.ic_data_verification_complete,
        R.string.passport_verification_complete,
        true,
        SUCCESSFULLY_ANIMATION_NAME,
        emptyList(),
        0,
        VerificationStyleType.DATA_VERIFICATION_COMPLETE
    ), Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<DataVerificationComplete> {
            override fun createFromParcel(parcel: Parcel): DataVerificationComplete {
                parcel.readInt()
                return DataVerificationComplete()
            }

            override fun newArray(size: Int): Array<DataVerificationComplete?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The only style with four steps and the largest timeOut, 120000 (60000 * 2). It uses the
     * passport icon and animation shared with PassportProcessingVerification.
     */
    class PassportVerification : VerificationStyle(
        R.drawable.ic_passport_identification,
        R.string.passport_verification,
        false,
        PASSPORT_ANIMATION_NAME,
        listOf(
            VerificationState.SENDING_PASSPORT,
            VerificationState.PASSPORT_IN_QUEUE,
            VerificationState.OPERATOR_CHECKS_PASSPORT,
            VerificationState.ABOUT_TO_ANNOUNCE_RESULTS,
        ),
        FOR_TIMER_120_SEC,
        VerificationStyleType.PASSPORT_VERIFICATION
    ), Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<PassportVerification> {
            override fun createFromParcel(parcel: Parcel): PassportVerification {
                parcel.readInt()
                return PassportVerification()
            }

            override fun newArray(size: Int): Array<PassportVerification?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Passport counterpart of DataVerificationComplete: no steps, button enabled, passport success
     * icon and animation.
     */
    class PassportVerificationComplete : VerificationStyle(
        R.drawable.ic_passport_verification_complete,
        R.string.passport_verification_complete,
        true,
        PASSPORT_SUCCESSFULLY_ANIMATION_NAME,
        emptyList(),
        0,
        VerificationStyleType.PASSPORT_VERIFICATION_COMPLETE
    ), Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<PassportVerificationComplete> {
            override fun createFromParcel(parcel: Parcel): PassportVerificationComplete {
                parcel.readInt()
                return PassportVerificationComplete()
            }

            override fun newArray(size: Int): Array<PassportVerificationComplete?> {
                return arrayOfNulls(size)
            }
        }
    }

    class PassportProcessingVerification : VerificationStyle(
        R.drawable.ic_passport_identification,
        R.string.data_processing_verification,
        true,
        PASSPORT_ANIMATION_NAME,
        listOf(
            VerificationState.ABOUT_TO_ANNOUNCE_RESULTS_TIMEOUT,
        ),
        0,
        VerificationStyleType.PASSPORT_VERIFICATION_PROCESSING
    ), Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<PassportProcessingVerification> {
            override fun createFromParcel(parcel: Parcel): PassportProcessingVerification {
                parcel.readInt()
                return PassportProcessingVerification()
            }

            override fun newArray(size: Int): Array<PassportProcessingVerification?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The timer constants work out to 1000 * 60 = 60000 and 60000 * 2 = 120000. Of the four
     * animation file names, two are used by in-progress styles and two by complete styles, split
     * between the data group and the passport group.
     */
    companion object {
        private const val FOR_TIMER_60_SEC = 1000 * 60
        private const val FOR_TIMER_120_SEC = FOR_TIMER_60_SEC * 2
        private const val ANIMATION_NAME = "user_verification.json"
        private const val SUCCESSFULLY_ANIMATION_NAME = "successful_user_verification.json"
        private const val PASSPORT_ANIMATION_NAME = "passport_check.json"
        private const val PASSPORT_SUCCESSFULLY_ANIMATION_NAME = "successful_passport_check.json"
    }
}
