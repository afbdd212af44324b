/*
 * Event wrapping a nullable money storage status error from a payload.
 */
package biz.cylevik.winline.data.money_storage

import biz.cylevik.winline.data.network.parser.money_storage.error.MoneyStorageStatusError

class TransactionSuccessEvent(
    val payloadStatusError: MoneyStorageStatusError?
)
