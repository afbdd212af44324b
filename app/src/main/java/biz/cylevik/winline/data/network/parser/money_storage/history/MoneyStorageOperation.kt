/*
 * One history entry. Its nullable fields are always filled by the history parser.
 */
package biz.cylevik.winline.data.network.parser.money_storage.history

import biz.cylevik.winline.data.network.parser.money_storage.operation.OperationType

class MoneyStorageOperation(
    val type: OperationType,
    val sum: Double?,
    val date: Int?,
    val number: Int?
)
