/*
 * Carries a transaction update with Double times, a nullable creation time and amount, a lottery
 * balance update and an isNew flag.
 */
package biz.cylevik.winline.data.network.responses.national_lottery

import biz.cylevik.winline.domain.profile.Balance

class NationalLotteryUpdateResponse(
    val id: Int,
    val transactionStatus: Int,
    val dateOfCreation: Double?,
    val transactionAmount: Double?,
    val refundAmount: Double,
    val returnTime: Double,
    val balance: Balance.LotteryBalanceUpdate,
    val isNew: Boolean
)
