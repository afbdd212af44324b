/*
 * Holds one line of a special event, where only vx can change after construction.
 */
package biz.cylevik.winline.domain.special

data class SpecialBetLine(
    val idLine: Int,
    val eventId: Int,
    val playerName: String,
    val altPlayerName: String,
    var vx: Double,
    val isInCoupon: Boolean
)
