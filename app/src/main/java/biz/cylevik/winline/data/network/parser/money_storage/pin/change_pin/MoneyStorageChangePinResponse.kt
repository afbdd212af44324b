/*
 * Holds the result of a pin change: the new pin code, or null, plus the parsed status-error.
 */
package biz.cylevik.winline.data.network.parser.money_storage.pin.change_pin

import biz.cylevik.winline.data.network.parser.money_storage.error.MoneyStorageStatusError

class MoneyStorageChangePinResponse(
    val pinCode: String?,
    val payloadStatusError: MoneyStorageStatusError?
)
