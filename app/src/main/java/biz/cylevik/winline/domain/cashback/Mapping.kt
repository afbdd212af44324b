/*
 * Converts cashback network responses into domain models, narrowing each percent field with
 * toInt().
 */
package biz.cylevik.winline.domain.cashback

import biz.cylevik.winline.data.network.responses.cashback.CashbackAccrualResponse
import biz.cylevik.winline.data.network.responses.cashback.CashbackDataResponse

fun CashbackAccrualResponse.toModel(): CashbackAccrual {
    return CashbackAccrual(
        date,
        percent.toInt(),
        sum
    )
}

fun CashbackDataResponse.toModel(): CashbackData {
    return CashbackData(
        cashbackPercent.toInt(),
        minBetForCashback,
        minDepositForCashback,
        cashbackDateTill,
        cashbackAccurals.map { it.toModel() },
        minPercent.toInt(),
        maxPercent.toInt()
    )
}
