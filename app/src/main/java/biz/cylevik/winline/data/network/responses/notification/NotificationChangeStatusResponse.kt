/*
 * Holds one decoded notification status change: an integer type and an int-to-int field map, with
 * optional freebet deposit offer, cash-in/cash-out balance, cash-out success and INN payloads,
 * plus a non-null freebet and list of lottery updates.
 */
package biz.cylevik.winline.data.network.responses.notification

import biz.cylevik.winline.data.network.responses.freebet.FreebetResponse
import biz.cylevik.winline.data.network.responses.national_lottery.NationalLotteryUpdateResponse
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.ExtendedProfile

data class NotificationChangeStatusResponse(
    val type: Int,
    val listFields: Map<Int, Int>,
    val freebetDepositOffer: ExtendedProfile.FreebetDepositOffer?,
    val cashInOrCashOutBalanceUpdate: Balance.CashInOrCashOutUpdate?,
    val cashOutSuccessUpdate: Balance.CashOutSuccessUpdate?,
    val freeBet: FreebetResponse,
    val innString: String?,
    val lotteryUpdates: List<NationalLotteryUpdateResponse>
)
