/*
 * A page of cashback history entries, flagging whether it is the last page.
 */
package biz.cylevik.winline.data.network.responses.cashback

import biz.cylevik.winline.domain.cashback.CashBackHistory

class CashBackHistoryListResponse(
    val histories: List<CashBackHistory>,
    val isLastPage: Boolean,
)
