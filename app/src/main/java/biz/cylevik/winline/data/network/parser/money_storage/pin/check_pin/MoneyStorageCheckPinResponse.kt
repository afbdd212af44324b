/*
 * Holds a check-pin reply: the status-error, the pin code and the money-storage figures. Every
 * field is nullable, so an error reply can leave them empty.
 */
package biz.cylevik.winline.data.network.parser.money_storage.pin.check_pin

import biz.cylevik.winline.data.network.parser.money_storage.error.MoneyStorageStatusError
import biz.cylevik.winline.data.network.parser.money_storage.pin.check_pin.enums.IssueSignType

class MoneyStorageCheckPinResponse(
    val payloadStatusError: MoneyStorageStatusError?,
    val pinCode: String?,
    var moneyStorageSum: Double?,
    var interimBonus: Int?,
    var lastOperationDate: Int?,
    var additionalMultiplierForCalculatingBonus: Double?,
    val getDayBonus: DayBonus?
) {

    /**
     * False when getDayBonus is null; true only when its issue sign is BONUS_END_DATE.
     */
    val isBonusAvailable: Boolean
        get() = getDayBonus?.issueSign === IssueSignType.BONUS_END_DATE

    // Strips the first "#" and "@" markers from the stored pin code
    fun getPin(isForChange: Boolean): String = when {
        pinCode.isNullOrEmpty() -> {
            // A null or empty pin gives a mask in the change flow and an empty string otherwise.
            if (isForChange) "****" else ""
        }
        else -> {
            // Only the first of each marker is removed: "#12@34" becomes "12@34", then "1234".
            pinCode.replaceFirst("#", "").replaceFirst("@", "")
        }
    }

    /**
     * Builds a new response with only the status-error and pin replaced; this instance is left
     * unchanged.
     */
    fun updatePinAndError(payloadStatusError: MoneyStorageStatusError?, pinCode: String?) =
        MoneyStorageCheckPinResponse(
            payloadStatusError,
            pinCode,
            moneyStorageSum,
            interimBonus,
            lastOperationDate,
            additionalMultiplierForCalculatingBonus,
            getDayBonus
        )
}
