/*
 * Account balance decoded from the operation reply, in wire order.
 */
package biz.cylevik.winline.data.network.parser.money_storage.operation

class OperationBalance(
    val version: Int?,
    val inGameSum: Double?,
    val sum: Double?,
    val bonuses: Int?
)
