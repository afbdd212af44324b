/*
 * Carries only the status-error payload from the SMS check reply; no other fields are decoded.
 */
package biz.cylevik.winline.data.network.parser.money_storage.sms.check

import biz.cylevik.winline.data.network.parser.money_storage.error.MoneyStorageStatusError

class MoneyStorageCheckSmsResponse(
    val payloadStatusError: MoneyStorageStatusError
)
