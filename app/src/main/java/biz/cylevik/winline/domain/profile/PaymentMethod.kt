/*
 * Holds one payment channel with input and output amount limits, duration and tax strings, icons
 * and status flags, and derives display states from errorStatus, the enabled flags, pinState and
 * maxOutput. Identity rests on techName alone: equals, hashCode and hash-based collections treat
 * two instances with the same techName as one, even after copy changes other fields. Instances
 * cross Android component boundaries through Parcelable, where writeToParcel and CREATOR must keep
 * the same field order.
 */
package biz.cylevik.winline.domain.profile

import android.os.Parcel
import android.os.Parcelable

class PaymentMethod(
    val title: String,

    val minInput: Double,
    val maxInput: Double,
    val minOutput: Double,
    val maxOutput: Double,

    val techName: String,
    val durationInput: String,
    val durationOutput: String,
    val taxInput: String,
    val taxOutput: String,
    val sort: Int,
    val enabled: Boolean,
    @PaymentError val errorStatus: String,
    val iconMini: Int,
    val iconBig: Int,
    val isCyberPlat: Boolean = false,
    val isTerminals: Boolean = false,
    val errorText: String,
    val isAppEnable: Boolean = true,
    @PinState val pinState: String
) : Parcelable {
    /**
     * The refill error is the one errorStatus value checked by content; any other non-blank status
     * falls into isAnotherChanelError below, so the two never hold at once.
     */
    val isRefillError get() = errorStatus == "RefillNeededBeforeWithdraw"

    /**
     * Only reports disabled when no error status is set: a blank errorStatus with enabled false
     * gives true, but a non-blank errorStatus gives false whatever the flags say, leaving that
     * case to the error properties.
     */
    val isMethodDisabled
        get() = errorStatus.isBlank() && (!isAppEnable || !enabled)

    val isAnotherChanelError get() = !isRefillError && errorStatus.isNotBlank()

    val isMoneyStorage get() = techName == MONEY_STORAGE

    val isMoneyStoragePinSet get() = pinState == "pin_set"

    /**
     * Compares maxOutput to exactly 0.0, so a limit of 0.01 is not suspended; the MONEY_STORAGE
     * method is never reported suspended, even with a zero limit.
     */
    val isOperationMethodSuspended get() = maxOutput == 0.0 && techName != MONEY_STORAGE

    fun copy(
        title: String = this.title,
        minInput: Double = this.minInput,
        maxInput: Double = this.maxInput,
        minOutput: Double = this.minOutput,
        maxOutput: Double = this.maxOutput,
        techName: String = this.techName,
        durationInput: String = this.durationInput,
        durationOutput: String = this.durationOutput,
        taxInput: String = this.taxInput,
        taxOutput: String = this.taxOutput,
        sort: Int = this.sort,
        enabled: Boolean = this.enabled,
        errorStatus: String = this.errorStatus,
        iconMini: Int = this.iconMini,
        iconBig: Int = this.iconBig,
        isCyberPlat: Boolean = this.isCyberPlat,
        isTerminals: Boolean = this.isTerminals,
        errorText: String = this.errorText,
        isAppEnable: Boolean = this.isAppEnable,
        @PinState pinState: String = this.pinState
    ) = PaymentMethod(
        title, minInput, maxInput, minOutput, maxOutput, techName, durationInput, durationOutput, taxInput, taxOutput,
        sort, enabled, errorStatus, iconMini, iconBig, isCyberPlat, isTerminals, errorText, isAppEnable, pinState
    )

    // Payment methods are identified by their technical name only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PaymentMethod

        if (techName != other.techName) return false

        return true
    }

    /**
     * Hashes techName only, matching equals, so instances that differ in other fields still share
     * a hash and compare equal in hash-based collections.
     */
    override fun hashCode(): Int {
        return techName.hashCode()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentMethod> {
            override fun createFromParcel(parcel: Parcel): PaymentMethod {
                // Reads must follow writeToParcel's order and types field by field; booleans come
                // back from ints, where any non-zero value means true, and the !! on each
                // readString throws if a null string was stored.
                return PaymentMethod(
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readDouble(),

                    parcel.readDouble(),
                    parcel.readDouble(),

                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<PaymentMethod?> = arrayOfNulls(size)
        }

        const val ALFA_CLICK = "ALFACLICK"
        const val BANK_ACCOUNT = "BANK_ACCOUNT"
        const val BEELINE = "BEELINE"
        const val CARD = "CARD"
        const val CARD_MIRPAY = "CARD_MIRPAY"
        const val MEGAFON = "MEGAFON"
        /**
         * MONEY_STORAGE is the techName that isMoneyStorage and isOperationMethodSuspended test
         * against.
         */
        const val MONEY_STORAGE = "VAULT"
        const val MTS = "MTS"
        const val QIWI = "QIWI"
        const val SBERPAY = "SBERPAY"
        const val SBP = "SBP"
        const val TELE2 = "TELE2"
        const val WALLET = "WALLET"
        const val YM = "YM"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in the constructor's parameter order, which createFromParcel reads back; booleans go
     * out as 1 or 0, and flags is ignored.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)

        out.writeDouble(minInput)
        out.writeDouble(maxInput)

        out.writeDouble(minOutput)
        out.writeDouble(maxOutput)

        out.writeString(techName)
        out.writeString(durationInput)
        out.writeString(durationOutput)
        out.writeString(taxInput)
        out.writeString(taxOutput)
        out.writeInt(sort)
        out.writeInt(if (enabled) 1 else 0)
        out.writeString(errorStatus)
        out.writeInt(iconMini)
        out.writeInt(iconBig)
        out.writeInt(if (isCyberPlat) 1 else 0)
        out.writeInt(if (isTerminals) 1 else 0)
        out.writeString(errorText)
        out.writeInt(if (isAppEnable) 1 else 0)
        out.writeString(pinState)
    }
}
