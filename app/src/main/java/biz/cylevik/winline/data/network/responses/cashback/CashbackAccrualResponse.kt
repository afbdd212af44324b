/*
 * One cashback accrual: when it happened, at what percent and for what sum.
 */
package biz.cylevik.winline.data.network.responses.cashback

import java.time.LocalDateTime

class CashbackAccrualResponse(
    val date: LocalDateTime,
    val percent: Byte,
    val sum: Int
)
