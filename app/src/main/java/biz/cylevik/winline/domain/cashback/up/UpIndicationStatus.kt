/*
 * Parcelable record of which cashback growth indication conditions have been shown and when the
 * next indication is due. update sets the shown flags and, once the first and second are both set,
 * clears them and moves the next time to the following day. The three flags and the time are
 * written and read in the same fixed order.
 */
package biz.cylevik.winline.domain.cashback.up

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime

/**
 * When the time is not passed, it defaults to today at hour 1 with second 1, keeping the current
 * minutes and nanoseconds. create relies on this default.
 */
class UpIndicationStatus private constructor(
    var firstConditionShown: Boolean = false,
    var secondConditionShown: Boolean = false,
    var thirdConditionShown: Boolean = false,
    var timeForNextIndication: LocalDateTime = LocalDateTime.now().withHour(1).withSecond(1)
) : Parcelable {

    companion object {
        /**
         * Starts with all flags cleared, then applies update. For example,
         * create(secondConditionSuccess = true) sets the first and second flags, which update
         * clears at once while setting the time to tomorrow.
         */
        fun create(firstConditionSuccess: Boolean = false, secondConditionSuccess: Boolean = false, thirdConditionSuccess: Boolean = false): UpIndicationStatus {
            return UpIndicationStatus(false, false, false).update(firstConditionSuccess, secondConditionSuccess, thirdConditionSuccess)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UpIndicationStatus> = Creator()
    }

    /**
     * Each higher condition also marks the lower ones as shown. As a result, any second or third
     * success triggers the reset, and a first success alone only sets the first flag. Mutates and
     * returns this same instance.
     */
    fun update(firstConditionSuccess: Boolean, secondConditionSuccess: Boolean, thirdConditionSuccess: Boolean): UpIndicationStatus{
        if (firstConditionSuccess)
            firstConditionShown = true
        if (secondConditionSuccess){
            firstConditionShown = true
            secondConditionShown = true
        }
        if (thirdConditionSuccess){
            firstConditionShown = true
            secondConditionShown = true
            thirdConditionShown = true
        }
        // thirdConditionShown is not cleared here and stays set once any update has set it.
        if (firstConditionShown && secondConditionShown) {
            firstConditionShown = false
            secondConditionShown = false
            // Only the hour is replaced, so the minutes and seconds of the current time carry over
            // into tomorrow's time.
            timeForNextIndication = LocalDateTime.now().plusDays(1).withHour(1)
        }

        return this
    }

    override fun toString(): String{
        return "firstShown = $firstConditionShown,  secondShown = $secondConditionShown,  timeForNextIndication = $timeForNextIndication"
    }

    override fun describeContents(): Int = 0

    /**
     * The order of these writes must match the reads in createFromParcel. Booleans travel as 1 or
     * 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(if(firstConditionShown) 1 else 0)
            writeInt(if(secondConditionShown) 1 else 0)
            writeInt(if(thirdConditionShown) 1 else 0)
            writeSerializable(timeForNextIndication)
        }
    }

    class Creator : Parcelable.Creator<UpIndicationStatus> {
        override fun createFromParcel(parcel: Parcel): UpIndicationStatus {
            return UpIndicationStatus(
                firstConditionShown = parcel.readInt() != 0,
                secondConditionShown = parcel.readInt() != 0,
                thirdConditionShown = parcel.readInt() != 0,
                timeForNextIndication = parcel.readSerializable() as LocalDateTime)
        }

        override fun newArray(size: Int): Array<UpIndicationStatus?> {
            return arrayOfNulls(size)
        }
    }
}
