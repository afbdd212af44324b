/*
 * Carries a promo code result from the caller into PromoCodeResultPopupActivity and sorts it into
 * popup outcomes or short panel texts. isSuccess marks three states as success, and
 * isPopupViewState marks the eight states that get a popup; getErrorTextForPanel returns an empty
 * string for exactly those eight and a message for the rest. Parceling is written by hand: the
 * state's enum name first, then each nullable field as a presence flag followed by its value, read
 * back in the same order.
 */
package biz.cylevik.winline.presentation.promotions.popups

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.promo_code.PromoCodeResultDeposit
import biz.cylevik.winline.data.network.responses.promo_code.PromoCodeResultState

class PromoCodeResultViewState(
    val state: PromoCodeResultState,
    val freeBetSum: Int?,
    val deposit: PromoCodeResultDeposit?,
    val errorStatus: Int?
) : Parcelable {

    /**
     * Decides the popup's icon, button label and whether its main button asks to open the live
     * section.
     */
    val isSuccess
        get() = state == PromoCodeResultState.FREE_BET ||
                state == PromoCodeResultState.DEPOSIT ||
                state == PromoCodeResultState.DEBUG_PROMO

    val isPopupViewState
        get() = popupViewStates.contains(state)

    companion object {
        // Matches the states setupView gives text to; any state outside this list should be shown
        // through getErrorTextForPanel instead.
        private val popupViewStates = listOf(
            PromoCodeResultState.FREE_BET,
            PromoCodeResultState.DEPOSIT,
            PromoCodeResultState.PROMO_USED,
            PromoCodeResultState.FUND_EMPTY,
            PromoCodeResultState.PROMOTION_CLOSED,
            PromoCodeResultState.DEBUG_PROMO,
            PromoCodeResultState.PROMOTION_STOPPED,
            PromoCodeResultState.NOT_ENOUGH_DROP
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<PromoCodeResultViewState> {
            // Reads must mirror writeToParcel exactly. For example, FREE_BET with sum 500 and no
            // deposit or error is written as "FREE_BET", 1, 500, 0, 0. An absent or unknown name
            // makes readString()!! or valueOf throw.
            override fun createFromParcel(parcel: Parcel) = PromoCodeResultViewState(
                state = PromoCodeResultState.valueOf(parcel.readString()!!),
                freeBetSum = if (parcel.readInt() != 0) parcel.readInt() else null,
                deposit = if (parcel.readInt() != 0) PromoCodeResultDeposit.CREATOR.createFromParcel(parcel) else null,
                errorStatus = if (parcel.readInt() != 0) parcel.readInt() else null
            )

            override fun newArray(size: Int): Array<PromoCodeResultViewState?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The when has no else, so every PromoCodeResultState constant must be listed; adding a
     * constant to the enum breaks compilation here until it gets a branch.
     */
    fun getErrorTextForPanel(context: Context): String = when (state) {
        PromoCodeResultState.DEBUG_PROMO,
        PromoCodeResultState.DEPOSIT,
        PromoCodeResultState.FREE_BET,
        PromoCodeResultState.PROMO_USED,
        PromoCodeResultState.NOT_ENOUGH_DROP,
        PromoCodeResultState.PROMOTION_CLOSED,
        PromoCodeResultState.PROMOTION_STOPPED,
        PromoCodeResultState.FUND_EMPTY -> {
            ""
        }

        PromoCodeResultState.TRY_LATER -> {
            context.getString(R.string.promo_code_try_later_title)
        }

        PromoCodeResultState.SERVER_ERROR -> {
            // When no error status was given, the state's own value is put into the message
            // instead.
            context.getString(R.string.promo_code_error_title, errorStatus ?: state.value)
        }

        PromoCodeResultState.TRY_AGAIN_AFTER_FIVE_MINUTES -> {
            context.getString(R.string.promo_code_five_minutes_later_title)
        }

        PromoCodeResultState.WRONG_PROMO -> {
            context.getString(R.string.promo_code_wrong_promo_title)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(state.name)

        if (freeBetSum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(freeBetSum)
        }

        if (deposit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The deposit writes itself through its own writeToParcel, which must stay in step
            // with PromoCodeResultDeposit.CREATOR used when reading.
            deposit.writeToParcel(parcel, flags)
        }

        if (errorStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(errorStatus)
        }
    }
}
