/*
 * Holds the decoded reply to a money-storage operation. When the status is an error, every field
 * but the status and the type stays null.
 */
package biz.cylevik.winline.data.network.parser.money_storage.operation

import biz.cylevik.winline.data.network.parser.money_storage.error.MoneyStorageStatusError
import biz.cylevik.winline.data.network.parser.money_storage.pin.check_pin.DayBonus
import biz.cylevik.winline.data.network.parser.money_storage.pin.check_pin.enums.IssueSignType
import biz.cylevik.winline.domain.freebet.FreeBet

class MoneyStorageOperationResponse(
    val payloadStatusError: MoneyStorageStatusError?,
    val moneyStorageSum: Double?,
    val interimBonus: Int?,
    val lastOperationDate: Int?,
    val additionalMultiplierForCalculatingBonus: Double?,
    val getDayBonus: DayBonus?,
    val operationType: OperationType,
    val operationNumber: Int?,

    val balance: OperationBalance?,
    val freeBet: FreeBet?
) {

    /**
     * True only when a day bonus is present with the BONUS_END_DATE sign; a null day bonus gives
     * false.
     */
    fun isBonusAvailable() = getDayBonus?.issueSign == IssueSignType.BONUS_END_DATE

}
