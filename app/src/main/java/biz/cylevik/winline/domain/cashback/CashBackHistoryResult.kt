/*
 * Bundles one page of cashback history with a last-page flag and an optional not-verified message.
 */
package biz.cylevik.winline.domain.cashback

data class CashBackHistoryResult(
    val histories: List<CashBackHistory>,
    val isLastPage: Boolean,
    val notVerifiedMessage: HistoryNotVerifiedMessage?
)
