/*
 * Carries an operation type, an integer sum and a PIN code for a money-storage operation.
 */
package biz.cylevik.winline.data.network.parser.money_storage.operation

class MoneyStorageOperationRequest(
    val operationType: OperationType,
    val operationSum: Int,
    val pinCode: String
)
