package biz.cylevik.winline.domain.cashback

/**
 * Title and text shown on cashback history rows of a not verified client.
 */
data class HistoryNotVerifiedMessage(
    val title: String,
    val text: String
)
