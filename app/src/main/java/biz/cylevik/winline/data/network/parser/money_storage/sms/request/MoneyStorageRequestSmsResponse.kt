/*
 * Carries only the status-error payload from the SMS request reply, nothing more.
 */
package biz.cylevik.winline.data.network.parser.money_storage.sms.request

import biz.cylevik.winline.data.network.parser.money_storage.error.MoneyStorageStatusError

class MoneyStorageRequestSmsResponse(
    val payloadStatusError: MoneyStorageStatusError
)
