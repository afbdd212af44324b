package biz.cylevik.winline.presentation.promo.faq

/**
 * One question of the promo FAQ with its answer text.
 */
data class PromoClubFaqItem(
    val question: String,
    val answer: String,
)
