/*
 * One loyalty history entry that cannot change after it is built: a bonus type with its sum,
 * monthly drop and result figures, and accrual and operation timestamps.
 */
package biz.cylevik.winline.data.network.responses.loyalty

import biz.cylevik.winline.presentation.loyalty_new.history.LoyaltyBonusType
import java.time.LocalDateTime

class LoyaltyHistoryItemResponse(
        val date: LocalDateTime,
        val type: LoyaltyBonusType,
        val bonusSum: Int,
        val ballsCount: Int,
        val dropByMonth: Int,
        val resultByMonth: Int,
        val dateOfAccrual: LocalDateTime,
        val operationSum: Int,
        val dateOfOperation: LocalDateTime
)
