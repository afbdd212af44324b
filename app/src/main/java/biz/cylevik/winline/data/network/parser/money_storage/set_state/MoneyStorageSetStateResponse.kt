/*
 * Holds the parsed set-state reply: the status-error payload and the raw pin symbol string, which
 * getPinType turns into a PinType.
 */
package biz.cylevik.winline.data.network.parser.money_storage.set_state

import biz.cylevik.winline.data.network.parser.money_storage.error.MoneyStorageStatusError
import biz.cylevik.winline.data.network.parser.money_storage.pin.check_pin.enums.PinType

class MoneyStorageSetStateResponse(
    val payloadStatusError: MoneyStorageStatusError,
    val pinStatus: String?
) {
    /**
     * Matches only the bare symbol, unlike PinType.getTypeOfPin. A null value or any other string
     * yields EMPTY.
     */
    fun getPinType(): PinType = when (pinStatus) {
        "#" -> PinType.ONLY_PIN
        "@" -> PinType.PIN_WITH_PROTECTION
        else -> PinType.EMPTY
    }
}
