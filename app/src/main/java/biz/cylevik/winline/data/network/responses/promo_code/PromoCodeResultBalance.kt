/*
 * Plain holder of balance figures carried alongside a promo-code result.
 */
package biz.cylevik.winline.data.network.responses.promo_code

class PromoCodeResultBalance(
    val version: Int,
    val inGameValue: Double,
    val totalValue: Double,
    val bonuses: Int,
    val inputsCount: Double
)
